/*
 * Sends app analytics to Flurry: initFlurry builds the agent with the API key from string
 * resources and SDK logging off, and the other methods log named events. Each logged event carries
 * a "time" parameter holding the current wall-clock milliseconds as a string. Remote vehicle
 * commands are tracked in pairs: logRemoteAction records a "Before" event when a menu action is
 * chosen, and logRemoteServiceType records the matching "After" event for a service result, so
 * both share a suffix such as "RemoteLock". startTrace and stopTrace bracket a Flurry timed event
 * keyed by name, and startSession and endSession pass straight to the agent's session calls.
 */
package com.teltara.bluelink.util.common

import android.content.Context
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryAgentListener
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.OfflineDataHelper.RemoteServiceDataType
import com.teltara.bluelink.model.remote.EnumRemoteAction
import java.util.HashMap

object AnalyticsTracker {

    /**
     * Listener handed to the builder; its session-start callback does nothing.
     */
    private object EmptySessionListener : FlurryAgentListener {
        override fun onSessionStarted() {}
    }

    @JvmStatic
    fun initFlurry(context: Context) {
        FlurryAgent.Builder()
            .withListener(EmptySessionListener)
            .withLogEnabled(false)
            .build(context, context.getString(R.string.flurryApiKey))
    }

    /**
     * Logs eventName unchanged, unlike logAfterEvent and logBeforeEvent, which add a prefix.
     */
    @JvmStatic
    fun logEvent(eventName: String) {
        val params = HashMap<String, String>()
        params["time"] = System.currentTimeMillis().toString()
        FlurryAgent.logEvent(eventName, params)
    }

    /**
     * Prefixes "After", so "RemoteLock" is logged as "AfterRemoteLock"; logBeforeEvent does the
     * same with "Before".
     */
    fun logAfterEvent(eventName: String) {
        val params = HashMap<String, String>()
        params["time"] = System.currentTimeMillis().toString()
        FlurryAgent.logEvent("After$eventName", params)
    }

    fun logBeforeEvent(eventName: String) {
        val params = HashMap<String, String>()
        params["time"] = System.currentTimeMillis().toString()
        FlurryAgent.logEvent("Before$eventName", params)
    }

    /**
     * Times a piece of work as a Flurry timed event; stopTrace with the same name ends it.
     */
    fun startTrace(traceName: String) {
        val params = HashMap<String, String>()
        params["time"] = System.currentTimeMillis().toString()
        // Passing true marks the event as timed, and the start "time" parameter is attached as
        // with the other events.
        FlurryAgent.logEvent(traceName, params, true)
    }

    fun stopTrace(traceName: String) {
        FlurryAgent.endTimedEvent(traceName)
    }

    /**
     * Only six menu actions map to Before events; null and any other action log nothing.
     */
    fun logRemoteAction(action: EnumRemoteAction?) {
        when (action) {
            EnumRemoteAction.MENU_ACTION_DOOR_LOCK -> logBeforeEvent("RemoteLock")
            EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK -> logBeforeEvent("RemoteUnlock")
            EnumRemoteAction.MENU_ACTION_FLASH -> logBeforeEvent("RemoteFlashLight")
            EnumRemoteAction.MENU_ACTION_FLASH_HORN -> logBeforeEvent("RemoteHornLight")
            EnumRemoteAction.MENU_ACTION_STOP -> logBeforeEvent("RemoteStop")
            EnumRemoteAction.MENU_ACTION_START -> logBeforeEvent("RemoteStart")
            else -> {
            }
        }
    }

    /**
     * Covers more types than logRemoteAction: trunk, sunroof and window results get After events
     * with no Before counterpart, and null or unlisted types log nothing.
     */
    fun logRemoteServiceType(type: RemoteServiceDataType?) {
        when (type) {
            RemoteServiceDataType.LOCK -> logAfterEvent("RemoteLock")
            RemoteServiceDataType.UNLOCK -> logAfterEvent("RemoteUnlock")
            RemoteServiceDataType.HORN_AND_LIGHT -> logAfterEvent("RemoteHornLight")
            RemoteServiceDataType.LIGHTS_ONLY -> logAfterEvent("RemoteFlashLight")
            RemoteServiceDataType.START -> logAfterEvent("RemoteStart")
            RemoteServiceDataType.STOP -> logAfterEvent("RemoteStop")
            RemoteServiceDataType.TRUNK_OPEN -> logAfterEvent("RemoteTrunkOpen")
            RemoteServiceDataType.TRUNK_CLOSE -> logAfterEvent("RemoteTrunkClose")
            RemoteServiceDataType.SUNROOF_OPEN -> logAfterEvent("RemoteSunroofOpen")
            RemoteServiceDataType.SUNROOF_CLOSE -> logAfterEvent("RemoteSunroofClose")
            RemoteServiceDataType.WINDOW_OPEN -> logAfterEvent("RemoteWindowOpen")
            else -> {
            }
        }
    }


    fun endSession(context: Context) {
        FlurryAgent.onEndSession(context)
    }

    fun startSession(context: Context) {
        FlurryAgent.onStartSession(context)
    }
}
