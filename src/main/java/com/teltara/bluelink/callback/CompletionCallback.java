/*
 * Has a single no-argument method, so a lambda can implement it.
 */
package com.teltara.bluelink.callback;

/**
 * Told when a dialog flow has finished, whichever button closed it.
 */
public interface CompletionCallback {
    void onComplete();
}
