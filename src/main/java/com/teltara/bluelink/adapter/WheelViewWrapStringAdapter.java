/*
 * Wraps a string array as a WheelAdapter by copying it into a list. Indices run from 0 to the last
 * element, and getMaximumLength reports -1, which the WheelAdapter contract defines as "no maximum
 * length".
 */
package com.teltara.bluelink.adapter;

import java.util.ArrayList;
import java.util.List;

public class WheelViewWrapStringAdapter implements WheelAdapter {
    private List<String> mStrLst = new ArrayList<>();
    private int mMinValue;
    private int mMaxValue;

    public WheelViewWrapStringAdapter(String[] arrStr) {
        // A null array becomes an empty list, so mMaxValue is 0 and getItem(0) on it would still
        // call get on an empty list.
        this.mStrLst = array2List(arrStr);
        this.mMinValue = 0;

        if (this.mStrLst.isEmpty()) {
            this.mMaxValue = 0;
        } else {
            this.mMaxValue = this.mStrLst.size() - 1;
        }
    }

    private List<String> array2List(String[] arrData) {
        List<String> lstRet = new ArrayList<>();
        if (arrData != null) {
            for (String data : arrData) {
                lstRet.add(data);
            }
        }

        return lstRet;
    }

    @Override
    public int getItemsCount() {
        return mStrLst.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to mMaxValue returns null.
        if (index >= mMinValue && index <= mMaxValue) {
            return mStrLst.get(index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
