/*
 * Decodes a raw GIF resource with Movie, measures to the GIF's size and draws the current frame
 * scaled to fit and centred. While playing, each onDraw derives the frame time from the uptime
 * clock minus start and posts another frame. pause only clears the flag, and play shifts start so
 * the animation resumes from the frame where it stopped.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource in a loop, scaled to fit the view.
 */
public class GifView extends View {
    private Movie movie;
    private long start;
    private int time;
    /**
     * Starts true, so a newly set GIF animates without calling play.
     */
    private boolean playing = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws on a software canvas only
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            // decodeStream may return null. onMeasure and onDraw both check for that.
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
            // closing a raw resource stream is not expected to fail
        }
        // Resetting start to 0 makes the next draw restart from frame 0.
        start = 0;
        time = 0;
        requestLayout();
        invalidate();
    }

    public void play() {
        if (!playing) {
            playing = true;
            // Back-dates start by the frame time reached before the pause. Paused at 400 with
            // uptime now 10000, start becomes 9600 and the next draw computes 400 again.
            start = SystemClock.uptimeMillis() - time;
            invalidate();
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The GIF's own size is the wanted size, narrowed by resolveSize to what the parent
        // allows.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        if (playing) {
            long now = SystemClock.uptimeMillis();
            // A start of 0 means not started, so the first drawn frame fixes the start time.
            if (start == 0) {
                start = now;
            }
            // A duration of 0, as some still GIFs report, falls back to 1000 so the modulo never
            // divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // With a duration of 800 and 2500 ms elapsed, the time is 100, so the animation loops.
            time = (int) ((now - start) % duration);
        }
        movie.setTime(time);
        // The smaller ratio keeps the aspect: a 300x200 view and a 100x100 GIF give scale 2, with
        // offsets of 50 and 0 from the translate below.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            // Schedules the next frame, and stopping here is what ends the loop once paused.
            postInvalidateOnAnimation();
        }
    }
}
