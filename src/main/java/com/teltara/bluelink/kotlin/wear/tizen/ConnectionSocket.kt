/*
 * Accessory socket that forwards received bytes and connection loss to a single replaceable
 * DataListener; errors are not passed on.
 */
package com.teltara.bluelink.kotlin.wear.tizen

import android.content.ServiceConnection
import com.samsung.android.sdk.accessory.SASocket

/**
 * App code does not build instances; the class is handed to SAAgentV2 as its socket type.
 */
class ConnectionSocket private constructor() :
    SASocket(ServiceConnection::class.java.name) {

    private var dataListener: DataListener? = null

    /**
     * Passing null detaches the listener, after which data and loss events go nowhere.
     */
    fun setDataListener(dataListener: DataListener?) {
        this.dataListener = dataListener
    }

    override fun onReceive(channelId: Int, bytes: ByteArray) {
        dataListener?.onDataReceived(channelId, bytes)
    }

    override fun onError(channelId: Int, errorMessage: String, errorCode: Int) {}

    override fun onServiceConnectionLost(reason: Int) {
        dataListener?.onConnectionLost(reason)
    }

    interface DataListener {
        fun onDataReceived(channelId: Int, data: ByteArray?)

        fun onConnectionLost(reason: Int)
    }
}
