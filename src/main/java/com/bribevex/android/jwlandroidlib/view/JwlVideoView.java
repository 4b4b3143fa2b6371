/*
 * SurfaceView that decodes incoming H.264 frames as they arrive. The decoder exists only once
 * play() has been called and while the Surface is alive; play, surfaceCreated and surfaceDestroyed
 * start or release it. They share the view's lock with addData, so decoding never races a Surface
 * change. Each addData call pushes one frame and drains every ready output frame to the screen;
 * getFrameCount and getDecodedCount compare frames received with frames shown.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bribevex.android.jwlandroidlib.use.LogHelper;

import java.nio.ByteBuffer;

/**
 * 门铃视频：addData 收到的 H.264 帧（Annex-B）用 MediaCodec 解码到 Surface 上
 * Surface 还没有时只计数，不解码
 */
public class JwlVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "JwlVideoView";
    /**
     * In microseconds, so each wait for an input buffer lasts at most 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * COUNT's initializer reads these once (640 × 480 × 2 = 614400), and startCodec reads them
     * again. Changing them later changes the decoder format but not COUNT.
     */
    public static int frame_width = 640;
    public static int frame_hight = 480;
    /**
     * 一帧数据的最大长度
     */
    public static int COUNT = frame_width * frame_hight * 2;

    private MediaCodec codec;
    private boolean playing;
    private boolean surfaceReady;
    private int frameCount;//收到的帧数
    private int decodedCount;//显示的帧数

    public JwlVideoView(Context context) {
        this(context, null);
    }

    public JwlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 开始显示
     */
    public synchronized void play() {
        playing = true;
        startCodec();
    }

    /**
     * 送入一帧 H.264 数据
     */
    public synchronized void addData(byte[] frame) {
        // Counted before the early return, so frames that arrive with no codec still advance the
        // count and the presentation time.
        frameCount++;
        if (!playing || codec == null) {
            return;
        }
        try {
            // Waits up to TIMEOUT_US for a free input buffer. If none frees up, the frame is
            // dropped, but output is still drained below.
            int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inIndex >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(inIndex);
                buffer.clear();
                // A frame larger than the buffer is cut to what fits rather than split.
                int length = Math.min(frame.length, buffer.remaining());
                buffer.put(frame, 0, length);
                // Presentation time grows by 66000 µs per received frame, e.g. frame 3 gets 198000
                // µs.
                codec.queueInputBuffer(inIndex, 0, length, frameCount * 66000L, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outIndex;
            // Timeout 0 makes this non-blocking; any negative return, such as try-again or a
            // format change, ends the drain.
            while ((outIndex = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                // Passing true renders the buffer onto the Surface.
                codec.releaseOutputBuffer(outIndex, true);
                decodedCount++;
            }
        } catch (IllegalStateException e) {
            LogHelper.print(TAG, "decode error " + e);
            // After the release, codec is null, so later frames return early until play or
            // surfaceCreated starts a new codec.
            releaseCodec();
        }
    }

    public synchronized int getFrameCount() {
        return frameCount;
    }

    public synchronized int getDecodedCount() {
        return decodedCount;
    }

    private void startCodec() {
        // Needs both play() and a ready Surface, so whichever of play or surfaceCreated comes
        // second creates the decoder; a running codec is never replaced.
        if (codec != null || !playing || !surfaceReady) {
            return;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, frame_width, frame_hight);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, COUNT);
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, getHolder().getSurface(), null, 0);
            codec.start();
        } catch (Exception e) {
            LogHelper.print(TAG, "no decoder " + e);
            releaseCodec();
        }
    }

    private void releaseCodec() {
        if (codec == null) {
            return;
        }
        try {
            // stop can throw if the codec is already in an error state; release and clearing the
            // field still run.
            codec.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        codec.release();
        codec = null;
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCodec();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The decoder renders into this Surface, so it is released along with it. A later
        // surfaceCreated starts a fresh decoder, since playing stays true.
        releaseCodec();
    }
}
