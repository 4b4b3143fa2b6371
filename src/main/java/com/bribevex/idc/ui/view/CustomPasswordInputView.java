/*
 * EditText set to numeric password input, capped at LENGTH characters by a LengthFilter, with no
 * cursor and a transparent background. onDraw replaces the text drawing entirely, since it does
 * not call super: it draws LENGTH stroked boxes and fills one dot per typed character from the
 * left.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit PIN field: draws one box per digit and a dot for each digit typed.
 */
public class CustomPasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomPasswordInputView(Context context) {
        this(context, null);
    }

    public CustomPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces any filters set from XML with this length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 600 gives 100 per cell. Each box is inset 1 pixel on every side,
        // leaving a 2-pixel gap between neighbours.
        float cell = getWidth() / (float) LENGTH;
        int h = getHeight();
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, h - 1, boxPaint);
            if (i < typed) {
                // The dot is centred in its cell with a radius of a sixth of the smaller side: a
                // 100-wide cell that is 80 high gives about 13.3.
                canvas.drawCircle(i * cell + cell / 2, h / 2f, Math.min(cell, h) / 6, dotPaint);
            }
        }
    }
}
