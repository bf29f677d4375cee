/*
 * Receives nearby-node connection changes and string data delivered under a key.
 */
package com.teltara.commonlib.wear

interface WearDataConnectClientCallback {
    fun onConnectionChanged(hasNodeNearby: Boolean)

    fun onStringDataReceived(key: String,data:String)

}
