/*
 * Holds the optional PIN, start time, temperature and content text of a remote action, and prints
 * itself as JSON.
 */
package com.dalsania.servermodule.model.wear

import com.google.gson.Gson

class RemoteActionRequest(
    var pin: String? = null,
    var remoteStartTime: String?= null,
    var tempFValue: String? = null,
    var content: String? = null
) {
    override fun toString(): String {

        return Gson().toJson(this)

    }
}
