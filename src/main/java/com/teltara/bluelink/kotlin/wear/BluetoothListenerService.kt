/*
 * Listens for Wearable Data Layer callbacks and turns inbound data items into local requests. Most
 * callbacks only log and then defer to WearableListenerService. onDataChanged is the one path that
 * does work. Each changed item at "/bus_inbound_path" has its "bus_inbound_data_key" string parsed
 * into a RequestBasicEvent. That event is put in an Intent under "RequestBasicEvent" and handed to
 * WearJobService.handleIntent with the application context. Parse or dispatch failures are logged
 * per item, so one bad item does not stop the rest of the batch.
 */
package com.teltara.bluelink.kotlin.wear

import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.common.data.FreezableUtils
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.wear.android.WearJobService
import com.teltara.commonlib.CommonLog

class BluetoothListenerService : WearableListenerService() {

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
        CommonLog.verbose("BluetoothListenerService", "onCapabilityChanged(): ${capabilityInfo.name}")
    }

    override fun onConnectedNodes(list: List<Node>) {
        super.onConnectedNodes(list)
        for (node in list) {
            CommonLog.verbose("BluetoothListenerService", "onConnectedNodes(): node: ${node.displayName} / ${node.id}")
        }
    }

    override fun onCreate() {
        CommonLog.verbose("BluetoothListenerService", "*****BluetoothListenerService onCreate*****")
        super.onCreate()
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        CommonLog.debug("BluetoothListenerService", "*****BluetoothListenerService onDataChanged*****")
        super.onDataChanged(dataEvents)
        // freezeIterable copies every event into a frozen list, so the items can still be read
        // independently of the live buffer that is released at the end.
        val events = FreezableUtils.freezeIterable(dataEvents)
        for (currentEvent in events) {
            // Only TYPE_CHANGED events are handled; deleted items (TYPE_DELETED) fall through and
            // are ignored.
            if (currentEvent.type == DataEvent.TYPE_CHANGED) {
                val uri = currentEvent.dataItem.uri
                val itemPath = uri.path
                // The literal is on the left, so an item whose URI has no path simply fails the
                // match.
                if ("/bus_inbound_path" == itemPath) {
                    val dataMapItem = DataMapItem.fromDataItem(currentEvent.dataItem)
                    val dataString = dataMapItem.dataMap.getString("bus_inbound_data_key")
                    // TextUtils.isEmpty covers both a missing key (null) and an empty string, so
                    // items without a payload are skipped without an attempt to parse them.
                    if (!TextUtils.isEmpty(dataString)) {
                        // The try covers both parsing and dispatch for this one item, so an
                        // exception from either is logged and the loop continues with the next
                        // event.
                        try {
                            val requestBasicEvent = RequestBasicEvent.toEvent(dataString)
                            val intent = Intent().apply {
                                // The Intent carries no action or component; it only transports
                                // the event under the same "RequestBasicEvent" key that
                                // WearRequestViewModel.handleIntent looks up.
                                putExtra("RequestBasicEvent", requestBasicEvent)
                            }
                            WearJobService.handleIntent(SDMApplication.getAppContext(), intent)
                        } catch (e: Exception) {
                            CommonLog.warnWithThrowable("BluetoothListenerService", e.message, e)
                        }
                    }
                }
            }
        }
        // The buffer is released once the loop is done.
        dataEvents.release()
    }

    override fun onDestroy() {
        CommonLog.verbose("BluetoothListenerService", "*****BluetoothListenerService onDestroy*****")
        super.onDestroy()
    }

    /**
     * Messages are only logged here; no message path is handled by this service.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        CommonLog.verbose("BluetoothListenerService", "*****BluetoothListenerService onMessageReceived*****")
        super.onMessageReceived(messageEvent)
    }

    override fun onPeerConnected(peer: Node) {
        CommonLog.verbose("BluetoothListenerService", "*****BluetoothListenerService onPeerConnected*****")
        super.onPeerConnected(peer)
    }

    override fun onPeerDisconnected(peer: Node) {
        CommonLog.verbose("BluetoothListenerService", "*****BluetoothListenerService onPeerDisconnected*****")
        super.onPeerDisconnected(peer)
    }
}
