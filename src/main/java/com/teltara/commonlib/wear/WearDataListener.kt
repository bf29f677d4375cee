/*
 * WearDataConnectClient calls it with the nearby-node state and with each matched key and its
 * string value.
 */
package com.teltara.commonlib.wear

/**
 * Listener form used by the phone's sender: connection state and each string value received with
 * its key.
 */
interface WearDataListener {
    fun onStatusChanged(state: Boolean)

    fun onMessageReceived(key: String?, value: String?)
}
