// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host with no accessory link, only the members the app calls.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

/**
 * One service connection to a peer. There is no accessory transport in this stand-in, so data
 * sent on an open socket goes nowhere and nothing is received.
 */
public abstract class SASocket {
    private final String name;
    private volatile boolean open = true;

    protected SASocket(String name) {
        this.name = name;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!open) throw new IOException("Socket " + name + " is closed");
    }

    public void close() {
        open = false;
    }

    public abstract void onReceive(int channelId, byte[] data);

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onServiceConnectionLost(int reason);
}
