/*
 * Holds an hour and minute; subclasses set the protected fields this exposes.
 */
package com.teltara.bluelink.model;

public class TimeSystem {

    protected int mHour;

    protected int mMinute;

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }
}
