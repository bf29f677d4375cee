/*
 * Wraps a WearDataConnectClient. The constructor registers this object as the client's listener,
 * connect() starts the link, and sendEvent() pushes a response event's toString() text under a
 * fixed path and data key. Connection state changes are passed on to the optional StatusListener,
 * and incoming messages are ignored.
 */
package com.teltara.bluelink.kotlin.wear.android

import android.content.Context
import com.dalsania.servermodule.model.wear.ResponseBasicEvent
import com.teltara.commonlib.wear.WearDataConnectClient
import com.teltara.commonlib.wear.WearDataListener

class WearDataSender(private val context: Context, private val listener: StatusListener?) :
    WearDataListener {
    private val client = WearDataConnectClient(context)

    init {
        client.setListener(this)
    }

    override fun onStatusChanged(state: Boolean) {
        listener?.onStateChanged(state)
    }

    override fun onMessageReceived(key: String?, value: String?) {

    }

    fun connect() {
        client.connect()
    }

    fun sendEvent(respEventWrapper: ResponseBasicEvent) {
        client.send(
            "/bus_outbound_path",
            "bus_outbound_data_key",
            respEventWrapper.toString()
        )
    }
}
