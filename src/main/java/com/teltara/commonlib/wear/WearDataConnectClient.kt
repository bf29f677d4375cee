/*
 * Wraps the Wearable data and node clients. send writes one string under a key at a path as an
 * urgent data item. onDataChanged passes each registered key's string, from changed items on the
 * receive path, to both the callback and the listener. register attaches the data listener and
 * runs connect, whose node lookup reports nearby-node state to the same two receivers. Events are
 * filtered against the path and keys as they stand when each event arrives.
 */
package com.teltara.commonlib.wear

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.teltara.commonlib.log.Logger

/**
 * Sends and receives string values over the Wearable data layer. A value is one key of a data item
 * on a path; received items are read only on the path set by setDataReceivePath, and only the keys
 * added with putKey are passed on.
 */
class WearDataConnectClient(context: Context) : DataClient.OnDataChangedListener {
    private val dataClient = Wearable.getDataClient(context)
    private val nodeClient = Wearable.getNodeClient(context)
    /**
     * putKey keeps this list free of duplicates, and values are delivered in the order the keys
     * were added.
     */
    private val keys = ArrayList<String>()
    /**
     * Matched by exact equality with a changed item's URI path, so a trailing slash or a different
     * case counts as another path.
     */
    private var dataReceivePath: String? = null
    private var callback: WearDataConnectClientCallback? = null
    private var listener: WearDataListener? = null

    fun setCallback(callback: WearDataConnectClientCallback?) {
        this.callback = callback
    }

    fun setListener(listener: WearDataListener?) {
        this.listener = listener
    }

    fun setDataReceivePath(path: String) {
        dataReceivePath = path
    }

    fun putKey(key: String) {
        if (!keys.contains(key)) {
            keys.add(key)
        }
    }

    /**
     * Starts receiving data items and reports whether a node is nearby.
     */
    fun register() {
        dataClient.addListener(this)
        connect()
    }

    fun unregister() {
        dataClient.removeListener(this)
    }

    /**
     * Looks up the connected nodes and reports whether one of them is nearby.
     */
    fun connect() {
        nodeClient.connectedNodes
            .addOnSuccessListener { nodes -> notifyConnection(nodes.any { it.isNearby }) }
            .addOnFailureListener { e ->
                Logger.warn("WearDataConnectClient", "connectedNodes failed: ${e.message}")
                // A failed lookup is reported as no nearby node, so the receivers hear once per
                // connect either way.
                notifyConnection(false)
            }
    }

    private fun notifyConnection(hasNodeNearby: Boolean) {
        callback?.onConnectionChanged(hasNodeNearby)
        listener?.onStatusChanged(hasNodeNearby)
    }

    /**
     * Puts the value under key in the data item at path. Urgent, so it is synced to the other side
     * at once instead of being batched.
     */
    fun send(path: String, key: String, data: String) {
        val request = PutDataMapRequest.create(path)
        request.dataMap.putString(key, data)
        dataClient.putDataItem(request.asPutDataRequest().setUrgent())
            .addOnFailureListener { e -> Logger.warn("WearDataConnectClient", "putDataItem failed: ${e.message}") }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        for (event in dataEvents) {
            // Deleted items and items on other paths are ignored.
            if (event.type != DataEvent.TYPE_CHANGED || event.dataItem.uri.path != dataReceivePath) {
                continue
            }
            val dataMap = DataMapItem.fromDataItem(event.dataItem).dataMap
            for (key in keys) {
                // getString gives null for an absent key, so keys missing from this item are
                // skipped rather than sent as null.
                val value = dataMap.getString(key) ?: continue
                callback?.onStringDataReceived(key, value)
                listener?.onMessageReceived(key, value)
            }
        }
    }
}
