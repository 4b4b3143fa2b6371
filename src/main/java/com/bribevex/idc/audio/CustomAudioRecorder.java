/*
 * StartRecord spawns RecordThread, which opens an AudioRecord and then, while recording stays
 * true, reads chunks of up to 640 bytes. It passes a fresh copy of each chunk to the
 * AudioRecordResult callback on that thread. StopRecord clears the flag and waits for the thread,
 * after which StartRecord may be called again.
 */
package com.bribevex.idc.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone (8000 Hz mono 16-bit PCM, as AudioPlayer plays) on its own thread and
 * hands each chunk to AudioRecordResult.
 */
public class CustomAudioRecorder {
    private static final int SAMPLE_RATE = 8000;
    /** 40 ms of audio. */
    private static final int CHUNK = 640;

    public interface AudioRecordResult {
        void AudioRecordData(byte[] buf, int len);
    }

    private final AudioRecordResult result;
    private volatile boolean recording = false;
    private Thread recordThread = null;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.result = result;
    }

    public synchronized void StartRecord() {
        // A second StartRecord while recording is ignored, so the running thread is not replaced.
        if (recording) return;
        recording = true;
        recordThread = new Thread(new RecordThread());
        recordThread.start();
    }

    public synchronized void StopRecord() {
        if (!recording || recordThread == null) return;
        recording = false;
        try {
            // Unless interrupted, the join means the AudioRecord has been stopped and released by
            // the time StopRecord returns.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
    }

    class RecordThread implements Runnable {
        @Override
        public void run() {
            int minBuf = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = null;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, CHUNK) * 2);
                record.startRecording();
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (record != null) record.release();
                recording = false;
                return;
            }
            byte[] buffer = new byte[CHUNK];
            while (recording) {
                int len = record.read(buffer, 0, CHUNK);
                if (len > 0) {
                    // A new array per chunk lets the callback keep the data while buffer is reused
                    // for the next read.
                    byte[] chunk = new byte[len];
                    System.arraycopy(buffer, 0, chunk, 0, len);
                    result.AudioRecordData(chunk, len);
                }
            }
            record.stop();
            record.release();
        }
    }
}
