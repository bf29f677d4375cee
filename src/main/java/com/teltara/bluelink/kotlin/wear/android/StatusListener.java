/*
 * Declares one callback that reports a changed boolean state.
 */
package com.teltara.bluelink.kotlin.wear.android;

public interface StatusListener {
    void onStateChanged(boolean state);
}
