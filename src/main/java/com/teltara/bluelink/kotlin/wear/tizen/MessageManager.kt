/*
 * Links one accessory socket to a TizenConnectionListener. Construction initializes the accessory
 * SDK and sends unsupported-SDK errors to handleSdkError. setSocket then adopts a connected
 * ConnectionSocket and registers this object as its data listener. Incoming bytes are decoded and
 * passed to onReceiveMessage, and outgoing strings are written on a background thread over the
 * agent's first service channel. At most one socket is held; acceptPeer and onConnectionLost both
 * close and drop it, and a lost connection clears the socket before the listener is told.
 */
package com.teltara.bluelink.kotlin.wear.tizen

import android.content.Context
import com.samsung.android.sdk.SsdkUnsupportedException
import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.android.sdk.accessory.SASocket
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace
import java.io.IOException
import java.util.concurrent.Executors

class MessageManager(
    context: Context,
    private val mService: TizenConnectionListener,
    private val saAgent: SAAgentV2
) : ConnectionSocket.DataListener {
    /**
     * Null until setSocket receives a ConnectionSocket and again after any close; sendMessage does
     * nothing while it is null.
     */
    private var socket: ConnectionSocket? = null

    fun acceptPeer(agentPeer: SAPeerAgent?) {
        // One socket per manager: the accepted peer's new connection takes the place of the old one.
        Logger.info("SamsungAccessoriesContractImp", "---acceptPeer---" + agentPeer?.accessory?.vendorId)
        closeSocket()
    }

    init {
        val mAccessory = SA()
        try {
            mAccessory.initialize(context)
        } catch (e: SsdkUnsupportedException) {
            // try to handle SsdkUnsupportedException
            handleSdkError(e)
        } catch (e: Exception) {
            e.printLogTrace(Logger.enabled)
        }
    }

    /**
     * close the socket connection.
     */
    private fun closeSocket(): Boolean {
        // Does nothing if the socket is already dropped, and returns true in every case.
        socket?.close()
        socket = null
        return true
    }

    private fun handleSdkError(e: SsdkUnsupportedException): Boolean {
        e.printLogTrace(Logger.enabled)
        val errType = e.type
        // Example: DEVICE_NOT_SUPPORTED stops the listener and returns true,
        // LIBRARY_UPDATE_IS_RECOMMENDED only logs and returns false, and any other type falls
        // through to true.
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
            || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED
        ) {
            // Your application can not use Samsung Accessory SDK. You application should work smoothly without using this SDK, or you may want to notify user and close your application gracefully (release resources, stop Service threads, close UI thread, etc.)
            mService.stop()
        } else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
            Logger.error("SamsungAccessoriesContractImp", "You need to install Samsung Accessory SDK to use this application.")
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
            Logger.error("SamsungAccessoriesContractImp", "You need to update Samsung Accessory SDK to use this application.")
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
            Logger.error("SamsungAccessoriesContractImp", "We recommend that you update your Samsung Accessory SDK before using this application.")
            return false
        }
        return true
    }

    override fun onDataReceived(channelId: Int, data: ByteArray?) {
        if (data != null) {
            try {
                // Kotlin's String(ByteArray) decodes as UTF-8, which matches message.toByteArray()
                // in sendMessage.
                val message = String(data)
                Logger.info("SamsungAccessoriesContractImp", "---onReceive---$message")
                mService.onReceiveMessage(message)
            } catch (e: Exception) {
                e.printLogTrace(Logger.enabled)
            }
        }
    }

    override fun onConnectionLost(reason: Int) {
        closeSocket()
        mService.onConnectionLost()
    }

    fun setSocket(socket: SASocket?) {
        // A null socket, or one that is not a ConnectionSocket, leaves the field null, so later
        // sends are skipped.
        this.socket = socket as? ConnectionSocket
        this.socket?.setDataListener(this)
    }

    /**
     * send a message to the peer as a byte.
     */
    fun sendMessage(message: String) {
        if (socket == null) {
            return
        }

        Executors.newSingleThreadExecutor().execute {
            try {
                // The field is read again here because onConnectionLost may null it between the
                // check above and this task running.
                socket?.let {
                    // Index 0 picks the first channel of the agent's service profile.
                    val channelId = saAgent.getServiceChannelId(0)
                    it.send(channelId, message.toByteArray())
                }
            } catch (e: IOException) {
                e.printLogTrace(Logger.enabled)
            }
        }
    }

}
