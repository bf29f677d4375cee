/*
 * Works out each wheel label from its index on demand instead of storing a list. With min 0, max
 * 59 and step 5 there are 12 items, and index 3 reads "15".
 */
package com.teltara.bluelink.adapter;

import java.util.Locale;

/**
 * Numbers from minValue to maxValue in steps of step, each written with format ("%d").
 */
public class WheelViewNumAdapter implements WheelAdapter {
    private final int mMinValue;
    private final int mMaxValue;
    private final int mStep;
    private final String mFormat;

    public WheelViewNumAdapter(int minValue, int maxValue, int step, String format) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mStep = step;
        this.mFormat = format;
    }

    @Override
    public int getItemsCount() {
        // Integer division drops a partial last step, so maxValue is shown only when it falls on a
        // step.
        return (mMaxValue - mMinValue) / mStep + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.format(Locale.US, mFormat, mMinValue + index * mStep);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(mMaxValue), Math.abs(mMinValue));
        int length = Integer.toString(max).length();
        // One extra character is counted for a minus sign when the range goes below zero: -12 to 5
        // gives 3.
        return mMinValue < 0 ? length + 1 : length;
    }
}
