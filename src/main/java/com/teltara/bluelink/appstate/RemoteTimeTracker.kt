package com.teltara.bluelink.appstate

import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.UserInfo

/**
 * Tracks the time of the latest successful remote command for the current vehicle.
 */
class RemoteTimeTracker private constructor() {

    companion object {

        /**
         * SingletonHolder is initialised on first access, so the tracker is created once and then
         * reused.
         */
        val instance: RemoteTimeTracker = SingletonHolder.instance
    }

    private object SingletonHolder {

        val instance: RemoteTimeTracker = RemoteTimeTracker()
    }

    /**
     * Stale once the last recorded success for the current vin is more than 180000 ms (3 minutes)
     * old, e.g. success at t and now at t + 180001 gives true.
     */
    fun isRemoteStale(): Boolean {
        val remoteTimeTracker = PreferenceProvider.getSharePreference().getRemoteSuccessTime(UserInfo.instance.vin)
        val oldTimeStamp = System.currentTimeMillis() - 180000L
        return oldTimeStamp > remoteTimeTracker
    }

    fun recordRemoteSuccess() {
        // Save current time to remote services tracker
        val currentTimeMillis = System.currentTimeMillis()
        PreferenceProvider.getSharePreference()
                .setRemoteSuccessTime(UserInfo.instance.vin, currentTimeMillis)
    }
}
