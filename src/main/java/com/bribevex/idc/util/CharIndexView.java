/*
 * Draws CHARS in equal-height rows down the view, bolding the one under the finger. A touch maps
 * its y to a row, clamped into range, and reports a row change to both listener methods. Lifting
 * or cancelling clears the highlight and sends null to onCharIndexSelected.
 */
package com.bribevex.idc.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index A-Z and #. Touching a letter reports it; lifting the finger reports null
 * to onCharIndexSelected.
 */
public class CharIndexView extends View {
    /**
     * Twenty-seven entries with '#' last, the same order CNPinyin sorts by.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char c);

        void onCharIndexSelected(String value);
    }

    private OnCharIndexChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current = -1;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height. Adding a third of the text size to the
        // slice centre puts the baseline roughly at mid-row.
        float h = (float) getHeight() / CHARS.length;
        for (int i = 0; i < CHARS.length; i++) {
            paint.setFakeBoldText(i == current);
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a height of 540, each of the 27 rows is 20 high, so y = 45 gives 2.25, which
        // truncates to 2, 'C'. A view of height 0 maps to row 0.
        int index = getHeight() == 0 ? 0 : (int) (event.getY() / getHeight() * CHARS.length);
        // Clamps touches above or below the view to 'A' or '#'.
        index = Math.max(0, Math.min(CHARS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row fires, so moving within one letter does not repeat
                // callbacks.
                if (index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onCharIndexChanged(CHARS[index]);
                        listener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                    invalidate();
                }
                // Returning true on DOWN is needed to keep receiving the MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 means no row is highlighted.
                current = -1;
                if (listener != null) {
                    listener.onCharIndexSelected(null);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
