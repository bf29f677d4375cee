// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host with no accessory link, only the members the app calls.
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {
    /** Succeeds for any context: this stand-in needs no accessory service to be installed. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) throw new IllegalArgumentException("context is null");
    }
}
