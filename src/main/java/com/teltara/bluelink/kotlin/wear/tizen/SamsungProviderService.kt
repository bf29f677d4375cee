/*
 * Accessory agent that carries wear requests and responses. onCreate must run first: it builds the
 * MessageManager, subscribes to view-model responses and starts peer discovery. Found or updated
 * peers get connection requests, and incoming requests are accepted only when both vendor and
 * product ID equal "SAMSUNG". A successful connection hands its socket to the MessageManager.
 * Received text becomes a RequestBasicEvent inside an Intent for the view model, and its responses
 * go back through the same manager.
 */
package com.teltara.bluelink.kotlin.wear.tizen

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.android.sdk.accessory.SASocket
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.ResponseBasicEvent
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.wear.WearRequestViewModel
import com.teltara.commonlib.log.Logger
import org.jetbrains.anko.runOnUiThread

class SamsungProviderService(
    private val mContext: Context
) : SAAgentV2(TAG, mContext, SASOCKET_CLASS),
    TizenConnectionListener {
    private val wearRequestViewModel = WearRequestViewModel(SDMApplication.getInstance())

    /**
     * lateinit: any callback that reaches it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageManager: MessageManager


    private fun clear() {
        wearRequestViewModel.onCleared()
        wearRequestViewModel.getResponse().removeObserver(observer)
    }

    private val observer = Observer<ResponseBasicEvent> {
        // Sends the response's toString() text, which sendMessage drops while no socket is set.
        messageManager.sendMessage(it.toString())
    }

    override fun onConnectionLost() {
    }

    /**
     * Called by MessageManager for an unsupported vendor or device; it clears the view model and
     * unsubscribes from responses.
     */
    override fun stop() {
        clear()
    }

    fun onCreate() {
        messageManager = MessageManager(mContext.applicationContext, this, this)
        wearRequestViewModel.getResponse().observeForever(observer)
        findPeerAgents()
    }


    override fun onFindPeerAgentsResponse(
        peerAgents: Array<SAPeerAgent>?,
        result: Int) {
        Logger.debug(TAG, "onFindPeerAgentsResponse : result =" + result)
        // Only a result of 0 with a non-null array triggers connection requests, one per peer.
        if (result == 0 && peerAgents != null) {
            for (i in peerAgents.indices) {
                requestServiceConnection(peerAgents[i])
            }
        }
    }

    override fun onPeerAgentsUpdated(
        peerAgents: Array<SAPeerAgent>?,
        result: Int
    ) {
        super.onPeerAgentsUpdated(peerAgents, result)
        // Updates with any other result only reach the superclass call.
        if (result == 1 && peerAgents != null) {
            for (peer in peerAgents) {
                requestServiceConnection(peer)
            }
        }
    }

    override fun onReceiveMessage(message: String?) {
        mContext.runOnUiThread {
            // Both this method and startCommand reach the view model on the main thread.
            val event: RequestBasicEvent? = RequestBasicEvent.toEvent(message)
            val intent = Intent().apply {
                putExtra("RequestBasicEvent", event)
            }
            wearRequestViewModel.handleIntent(intent)
        }
    }

    override fun onServiceConnectionRequested(agentPeer: SAPeerAgent?) {
        val vendorId = agentPeer?.accessory?.vendorId
        val productId = agentPeer?.accessory?.productId
        Logger.debug(
            TAG, "onServiceConnectionRequested vendorId: " +
                    vendorId + " productId: " + productId
        )
        // A null peer or accessory gives null IDs, so it is rejected.
        if (vendorId == "SAMSUNG" && productId == "SAMSUNG") {
            // The manager's current socket is closed before the new connection is accepted.
            messageManager.acceptPeer(agentPeer)
            acceptServiceConnectionRequest(agentPeer)
        } else {
            rejectServiceConnectionRequest(agentPeer)
        }
    }

    override fun onServiceConnectionResponse(
        agentPeer: SAPeerAgent?,
        connectionSocket: SASocket?,
        result: Int
    ) {
        Logger.debug(TAG, "onServiceConnectionResponse result: $result")
        if (result == 0) {
            messageManager.setSocket(connectionSocket)
        } else if (result == 1029) {
            Logger.error(TAG, "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST")
        }
    }
    fun startCommand(intent: Intent?) {
        intent?.let { mContext.runOnUiThread { wearRequestViewModel.handleIntent(it) } }
    }

    companion object {
        const val TAG = "SamsungProviderService"
        private val SASOCKET_CLASS =
            ConnectionSocket::class.java
    }
}
