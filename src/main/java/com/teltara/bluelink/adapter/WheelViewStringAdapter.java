/*
 * Adapts a caller-supplied string list to WheelAdapter, with indices valid from 0 to the last
 * index as it was at construction.
 */
package com.teltara.bluelink.adapter;

import java.util.ArrayList;
import java.util.List;

public class WheelViewStringAdapter implements WheelAdapter {
    private List<String> mStrLst = new ArrayList<>();
    private int mMaxValue;
    private int mMinValue;
    private int mTemp = 1;

    public WheelViewStringAdapter(List<String> strData) {
        // The caller's list is kept by reference, while mMaxValue is fixed from its size at this
        // moment; an empty list gives mMaxValue 0.
        this.mStrLst = strData;
        this.mMinValue = 0;

        if (this.mStrLst.isEmpty()) {
            this.mMaxValue = 0;
        } else {
            this.mMaxValue = this.mStrLst.size() - 1;
        }
    }

    @Override
    public int getItemsCount() {
        return mStrLst.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside the range gives null instead of throwing.
        if (index >= mMinValue && index <= mMaxValue) {
            return mStrLst.get(index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Counts the digits of the largest index, since mMinValue is 0 and mTemp is 1; for
        // example, 12 items give mMaxValue 11 and a length of 2.
        int max = Math.max(Math.abs(mMaxValue), Math.abs(mMinValue));
        int value = max / mTemp;
        int length = Integer.toString(value).length();
        return mMinValue < 0 ? length + 1 : length;
    }

    public int getItemIndex(String item) {
        if (item == null || mStrLst.isEmpty()) {
            return -1;
        }

        // Returns -1 when the item is null, the list is empty, or the item is absent; otherwise it
        // returns the first matching index.
        return mStrLst.indexOf(item);
    }
}
