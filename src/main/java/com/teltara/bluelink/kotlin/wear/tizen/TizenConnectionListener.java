/*
 * Callbacks for lost connection, received string messages and stopping.
 */
package com.teltara.bluelink.kotlin.wear.tizen;

public interface TizenConnectionListener {
    void onConnectionLost();

    void onReceiveMessage(String message);

    void stop();
}
