/*
 * Captures microphone audio on its own thread and, while audioBoo is set, sends it in packets of
 * up to 500 bytes through UdpManager. start spawns the recorder thread once. close only clears the
 * flag; the thread stops and releases the recorder after its current read returns. If the mic
 * cannot start, recorderFail is called and nothing is sent.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.bribevex.android.jwlandroidlib.use.UdpManager;

/**
 * 对讲录音：8kHz 单声道 16 位，audioBoo 为 true 时通过 UdpManager 发给门锁
 */
public class MyAudioRecord {

    /**
     * At 16-bit mono this is 250 samples, about 31 ms of sound at 8000 Hz.
     */
    private static final int SIZE = 500;//每包音频字节数

    private OpenRecordInter recordInter;
    private volatile boolean recording;
    private volatile boolean audioBoo;

    public interface OpenRecordInter {
        void recorderFail();
    }

    public MyAudioRecord(OpenRecordInter recordInter) {
        this.recordInter = recordInter;
    }

    public void setAudioBoo(boolean audioBoo) {
        this.audioBoo = audioBoo;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }).start();
    }

    public void close() {
        recording = false;
    }

    private void record() {
        AudioRecord audioRecord = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SIZE) * 2);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                // Thrown so that a mic that never started takes the same failure path below.
                throw new IllegalStateException("record not started");
            }
        } catch (Exception e) {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            // Runs on the recording thread, not on the thread that called start.
            recordInter.recorderFail();
            return;
        }
        byte[] buffer = new byte[SIZE];
        while (recording) {
            int length = audioRecord.read(buffer, 0, SIZE);
            // Recording goes on while audioBoo is false, and that data is dropped. recording is
            // checked again so a read that finished after close is not sent.
            if (length > 0 && audioBoo && recording) {
                byte[] data = new byte[length];
                // Copies only the bytes read into a fresh array, because the next read overwrites
                // buffer.
                System.arraycopy(buffer, 0, data, 0, length);
                UdpManager.getinstance().sendAudio(data);
            }
        }
        audioRecord.stop();
        audioRecord.release();
    }
}
