package com.teltara.bluelink.interfaces;

import com.teltara.bluelink.component.NoLineWheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnNoLineWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(NoLineWheelView wheel, int oldValue, int newValue);
}
