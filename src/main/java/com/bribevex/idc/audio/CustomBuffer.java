package com.bribevex.idc.audio;

import java.util.LinkedList;

/**
 * Thread-safe queue of audio chunks between the camera SDK's callback and AudioPlayer.
 */
public class CustomBuffer {
    private final LinkedList<CustomBufferData> queue = new LinkedList<>();

    public synchronized void addData(CustomBufferData data) {
        queue.addLast(data);
    }

    /** The oldest chunk, or null when the queue is empty. */
    public synchronized CustomBufferData RemoveData() {
        return queue.isEmpty() ? null : queue.removeFirst();
    }

    public synchronized void ClearAll() {
        queue.clear();
    }
}
