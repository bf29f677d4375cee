package com.teltara.bluelink.util.features

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Sends broadcasts to update or clear home screen widgets.
 */
object WidgetUpdater {

    /**
     * Broadcast an intent to update all widgets.
     */
    fun sendUpdateAllBroadcast(context: Context) {
        val i = Intent()
        i.action = "com.teltara.bluelink.widget.UPDATE_ALL"
        // Lets receivers in a stopped package still receive the broadcast.
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        // From API 26, implicit broadcasts skip manifest-declared receivers unless this flag is
        // added.
        if (Build.VERSION.SDK_INT >= 26) {
            // FLAG_RECEIVER_INCLUDE_BACKGROUND, not exposed in the SDK
            i.addFlags(16777216)
        }
        context.sendBroadcast(i)
    }

    /**
     * Broadcast an intent to notify widgets of logout.
     */
    fun sendLogoutBroadcast(context: Context) {
        val i = Intent()
        i.action = "com.teltara.bluelink.widget.UPDATE_LOGOUT"
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        if (Build.VERSION.SDK_INT >= 26) {
            // FLAG_RECEIVER_INCLUDE_BACKGROUND, not exposed in the SDK
            i.addFlags(16777216)
        }
        context.sendBroadcast(i)
    }
}
