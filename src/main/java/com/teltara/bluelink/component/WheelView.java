/*
 * Draws the parent's wheel first, then two 1dp grey lines across the full width that frame the
 * centre row.
 */
package com.teltara.bluelink.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The wheel with divider lines: NoLineWheelView's wheel, with a line drawn above and below the
 * centre row.
 */
public class WheelView extends NoLineWheelView {
    // The same row height as NoLineWheelView: 20sp text with 1.8 line spacing.
    private static final float ROW_HEIGHT_SP = 20f * 1.8f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Computed from the sp constant, so it scales the same way as the parent's itemHeight(). If
     * the parent's text size or spacing changes, these lines no longer match the row.
     */
    private final float mRowHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ROW_HEIGHT_SP,
                getResources().getDisplayMetrics());
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super puts the lines on top of the text.
        super.onDraw(canvas);
        // The lines sit half a row above and below the centre: height 360 with 72px rows puts them
        // at 144 and 216, the edges of the parent's centre row.
        float top = getHeight() / 2f - mRowHeight / 2f;
        float bottom = top + mRowHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }
}
