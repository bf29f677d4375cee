/*
 * A TypefaceSpan that draws and measures its range with a given Typeface instead of a font family.
 */
package com.teltara.commonlib.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its range with a Typeface loaded from assets; TypefaceSpan itself only takes a family
 * name before API 28.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        // The family passed up plays no part in drawing or measuring, since both update methods
        // are overridden.
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same face keeps line widths matched to the drawn glyphs.
        applyCustomTypeFace(paint, newType);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        // Keep the bold or italic the surrounding text asked for; fake it where the face lacks it.
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Only styles the old face had and the new one lacks are faked: old BOLD with a normal
        // face gives fake bold, old BOLD_ITALIC with a BOLD face gives only the skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
