// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host that finds no accessory, only the members the app calls; a test plays the accessory side (SAPeerAgent send/received).
package com.samsung.android.sdk.accessory;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An agent on an accessory (a watch). Its send and received are the host's side of the connection:
 * what the watch would send, and what it got.
 */
public class SAPeerAgent {
    private final SAPeerAccessory accessory;
    final List<String> received = new CopyOnWriteArrayList<>();
    SASocket socket;

    public SAPeerAgent(SAPeerAccessory accessory) {
        this.accessory = accessory;
    }

    public SAPeerAccessory getAccessory() {
        return accessory;
    }

    /** Sends a message to the agent this peer is connected to; false while it has no connection. */
    public boolean send(String message) {
        if (socket == null) return false;
        socket.onReceive(0, message.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** The messages the connected agent has sent to this peer. */
    public List<String> received() {
        return received;
    }
}
