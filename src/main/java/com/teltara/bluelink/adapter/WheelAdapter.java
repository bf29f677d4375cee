package com.teltara.bluelink.adapter;

/**
 * Both string adapters here return null for an out-of-range index instead of throwing.
 */
public interface WheelAdapter {

    /**
     * Gets wheel items count
     *
     * @return the wheel items count
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     *
     * @return the maximum item length or -1
     */
    int getMaximumLength();
}
