/*
 * Process-wide singleton whose one method logs a wear request event's toString at verbose level
 * under the ContentValues tag.
 */
package com.teltara.bluelink.communication;

import com.dalsania.servermodule.model.wear.RequestBasicEvent;
import com.teltara.bluelink.util.LogTool;

public class APISenderClient {

    /**
     * The JVM loads the holder class, and so creates the instance, on the first getInstance call,
     * which makes creation lazy and thread-safe.
     */
    private static class SingletonHolder {
        private final static APISenderClient INSTANCE = new APISenderClient();
    }

    public static APISenderClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void sendWearRequestEvent(RequestBasicEvent event) {
        LogTool.v("ContentValues", "sendRequestEvent Watch to phone:" + event.toString());
    }
}
