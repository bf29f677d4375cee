/*
 * Keeps a push token, a flag for whether the token reached the server, and a registration time in
 * Hawk. clearAll deletes all three keys.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk

class GCMPreferenceModel {
    companion object {
        private const val GCM_TOKEN = "GCMToken"
        private const val TOKEN_TO_SERVER = "TokenToServer"
        private const val GCM_REGISTER_TIME = "GCMRegisterTime"
    }

    /**
     * With nothing stored, the getter returns the current time, so two reads of an unset value can
     * differ.
     */
    var GCMRegisterTime: Long
        get() = Hawk.get(GCM_REGISTER_TIME, System.currentTimeMillis())
        set(mills) { Hawk.put(GCM_REGISTER_TIME, mills) }

    var GCMToken: String
        get() = Hawk.get(GCM_TOKEN, "")
        set(token) { Hawk.put(GCM_TOKEN, token) }

    var isTokenToServer: Boolean
        get() = Hawk.get(TOKEN_TO_SERVER, false)
        set(boolean) { Hawk.put(TOKEN_TO_SERVER, boolean) }

    fun clearAll() {
        Hawk.delete(GCM_REGISTER_TIME)
        Hawk.delete(GCM_TOKEN)
        Hawk.delete(TOKEN_TO_SERVER)
    }
}
