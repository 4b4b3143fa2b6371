/*
 * Plays raw PCM chunks from the static list on its own thread. start launches one thread that
 * opens a streaming AudioTrack, removes and writes the oldest chunk over and over, and sleeps
 * briefly while the list is empty. close stops the loop and drops queued audio.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 播放门铃传来的音频：8kHz 单声道 16 位 PCM，数据由 UDP 线程放进 list
 */
public class AudioPlay {

    /**
     * Shared by every instance and fed from outside. close clears it so stale packets are not
     * played after the next start.
     */
    public static List<byte[]> list = Collections.synchronizedList(new ArrayList<byte[]>());

    private volatile boolean playing;
    private volatile Thread thread;

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
        thread.start();
    }

    public void close() {
        playing = false;
        list.clear();
    }

    private void play() {
        int minSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            playing = false;
            return;
        }
        AudioTrack track;
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, 2 * minSize, AudioTrack.MODE_STREAM);
            track.play();
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            return;
        }
        // The thread check lets an older loop exit when close and start run in quick succession:
        // start replaces thread, so the old loop finds it is no longer current.
        while (playing && Thread.currentThread() == thread) {
            byte[] data;
            // The lock spans isEmpty and remove, so no other thread can empty the list between the
            // two calls.
            synchronized (list) {
                data = list.isEmpty() ? null : list.remove(0);
            }
            if (data == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            track.write(data, 0, data.length);
        }
        track.stop();
        track.release();
    }
}
