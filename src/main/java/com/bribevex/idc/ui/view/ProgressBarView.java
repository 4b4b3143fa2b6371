/*
 * A view that draws a looping progress animation: an accent arc sweeps clockwise from the top
 * around a gray 120 px circle while gray rings spread outward. A 2-second animator from 0 to 1
 * sets the sweep angle and the number of rings, then invalidates. draw derives the ring count from
 * the view width. While start() is in effect, each finished run queues a restart 200 ms later, so
 * the animation repeats until stop() clears that queue and cancels it.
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

public class ProgressBarView extends View {

    int progress = 0;
    int total = 0;
    int arc = 0; //角度
    private Paint mPaint = new Paint();
    private Paint oPaint = new Paint();
    private Paint myPaint = new Paint();

    private RectF oval;
    private float currentValue;
    ValueAnimator anim;
    Handler handler;
    boolean running = false;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        oPaint.setAntiAlias(true);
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
        anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(2000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The ring count scales with animation progress. With total 3, value 0.5 gives
                // (int)1.5 = 1 ring and an arc of 180 degrees. total stays 0 until the first draw
                // sets it.
                progress = (int) (total * value);
                arc = (int) (value * 360);
                invalidate();
            }
        });
        handler = new Handler();
    }

    public void start(){
        running = true;
        anim.start();
    }

    public void stop(){
        running = false;
        // Pending restarts must be removed so a restart queued by draw does not start the
        // animation again after stopping.
        handler.removeCallbacksAndMessages(null);
        anim.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        int vW = getWidth(); //最好在xml里定死
        int vH = getHeight();
        int center_x = vW / 2;
        int center_y = vH / 2;
        // This is the number of 70 px rings that fit outside the 120 px circle across half the
        // width. A 720 px wide view has center_x 360, giving (360 - 120) / 70 = 3 rings with radii
        // 190, 260 and 330.
        int radius = (center_x - 120) / 70;
        total = radius;
        int r1 = 120;
        int perR = 70;
        oval = new RectF(center_x - 120, center_y - 120, center_x + 120, center_y + 120);

        //画外圈圆环
        if (progress > 0) {
            for (int i = 0; i < progress; i++) {
                canvas.drawCircle(center_x, center_y, (i + 1) * perR + r1, oPaint);
            }
        }
        canvas.drawCircle(center_x, center_y, 120, myPaint);

        //画进度条，起始角度根据需要设定
        canvas.drawArc(oval, 270, arc, false, mPaint);

        super.draw(canvas);
        // progress equals total only once the animator reaches value 1. Clearing callbacks before
        // posting keeps repeated draws during the 200 ms wait from queuing several restarts.
        if (running && progress==total && !anim.isRunning()){
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    anim.start();
                }
            },200);

        }
    }

}
