// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host that finds no accessory, only the members the app calls; a test plays the accessory side (SAPeerAgent send/received).
package com.samsung.android.sdk.accessory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One service connection to a peer: what is sent reaches the peer agent (the host's side), and what
 * the peer sends arrives through onReceive.
 */
public abstract class SASocket {
    private final String name;
    private volatile boolean open = true;
    SAPeerAgent peer;

    protected SASocket(String name) {
        this.name = name;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!open) throw new IOException("Socket " + name + " is closed");
        if (peer != null) peer.received.add(new String(data, StandardCharsets.UTF_8));
    }

    public void close() {
        open = false;
    }

    public abstract void onReceive(int channelId, byte[] data);

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onServiceConnectionLost(int reason);
}
