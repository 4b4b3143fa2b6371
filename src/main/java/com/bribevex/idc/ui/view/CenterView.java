/*
 * Draws a fixed target-like figure centred in the view: a small full circle plus two pairs of
 * opposing 90-degree arcs at radii 40 and 80, all stroked with the accent paint. A three-second
 * ValueAnimator, run by start() and stop(), maps its 0..1 fraction to the fields i and arc and
 * requests a redraw on each frame. draw() recomputes num from the current width, and later
 * animation frames scale that value.
 */
package com.bribevex.idc.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.bribevex.idc.R;

public class CenterView extends View {
    private RectF oval;
    private RectF oval1;
    private RectF oval2;
    private Paint mPaint, oPaint, myPaint;
    int i = 0;
    int num = 0;
    int arc = 0;
    ValueAnimator anim;
    Handler handler;

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        oPaint = new Paint();
        oPaint.setAntiAlias(true);
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        oPaint.setColor(getResources().getColor(R.color.gray));
        myPaint.setColor(getResources().getColor(R.color.gray));
        mPaint.setStyle(Paint.Style.STROKE);
        oPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStyle(Paint.Style.STROKE);
        oPaint.setStrokeWidth(5);
        mPaint.setStrokeWidth(10);
        myPaint.setStrokeWidth(15);
        // The fraction runs from 0 to 1 over 3000 ms; with num = 3 and a fraction of 0.5, the
        // listener sets i = 1 and arc = 180.
        anim = ValueAnimator.ofFloat(0,1.0f) ;
        anim.setDuration(3000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                i = (int) (num * cVal);
                arc = (int) (360 * cVal);
                invalidate();
            }
        });
        handler = new Handler();
    }

    public void start() {
        anim.start();
    }

    public void stop() {
        anim.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        int w = screenWidth / 2;
        // Integer division: a 720-pixel-wide view gives w = 360 and num = (360 - 120) / 70 = 3,
        // while narrow views give zero or negative counts.
        num = (w - 120) / 70;
        oval = new RectF(w - 20, screenHeight / 2 - 20, w + 20, screenHeight / 2 + 20);
        oval1 = new RectF(w - 80, screenHeight / 2 - 80, w + 80, screenHeight / 2 + 80);
        oval2 = new RectF(w - 40, screenHeight / 2 - 40, w + 40, screenHeight / 2 + 40);
        canvas.drawArc(oval, 360, 360, false, mPaint);
        // Android angles run clockwise from three o'clock, so a start of 315 with a sweep of 90
        // spans the right-hand quarter and a start of 135 the left-hand one, leaving gaps at the
        // top and bottom.
        canvas.drawArc(oval1, 315, 90, false, mPaint);
        canvas.drawArc(oval1, 135, 90, false, mPaint);
        canvas.drawArc(oval2, 315, 90, false, mPaint);
        canvas.drawArc(oval2, 135, 90, false, mPaint);

        super.draw(canvas);
    }
}
