/*
 * Holds the plumbing shared by the widget providers. createPendingIntent encodes a button number
 * into a broadcast back to the provider, and onReceive decodes it and calls the subclass's
 * handleAction. getWidgetIds lists a provider's placed widgets, and blockIfNonConnected stops
 * actions for non-connected vehicles with a toast. Subclasses must call super.onReceive so that
 * decoding still happens.
 */
package com.teltara.bluelink.kotlin.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.teltara.bluelink.R
import com.teltara.bluelink.model.UserInfo

/**
 * Base implementation of App Widget functionality with common logic.
 */
abstract class SDMBaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * Returns true, after showing a long toast, only when the selected vehicle is flagged
     * non-connected; with no selected vehicle it returns false.
     */
    protected fun blockIfNonConnected(context: Context?): Boolean {
        val userInfo = UserInfo.instance
        var isNonConnected = false
        val isNonConnectedVehicle = userInfo.selectedVehicleDetail?.isIsNonConnectedVehicle ?: false

        if (isNonConnectedVehicle) {
            isNonConnected = true
            val msg = context?.resources?.getString(R.string.not_supported_for_nc_vehicles)
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
        return isNonConnected
    }

    protected fun createPendingIntent(
        context: Context,
        intentClass: Class<*>,
        buttonId: Int
    ): PendingIntent {
            val intent = Intent()
            intent.setClass(context, intentClass)
            // The ALTERNATIVE category is the marker onReceive checks to tell button taps apart
            // from the framework's own widget broadcasts.
            intent.addCategory(Intent.CATEGORY_ALTERNATIVE)
            // Every button shares request code 0, so the data URI is what keeps the PendingIntents
            // apart, since intents that differ only in extras would match and share one. Example:
            // button 12 gives custom:12.
            intent.data = Uri.parse("custom:$buttonId")
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    protected fun getWidgetIds(context: Context?, clazz: Class<*>): HashSet<Int> {
        val manager = AppWidgetManager.getInstance(context)
        // The context must not be null here, because the !! throws on null. A null id array yields
        // an empty set.
        val appWidgetIds = manager.getAppWidgetIds(ComponentName(context!!, clazz))
        val set = HashSet<Int>()
        if (appWidgetIds != null) {
            for (id in appWidgetIds) {
                set.add(id)
            }
        }
        return set
    }

    protected abstract fun handleAction(context: Context?, actionNr: Int)

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass dispatches the standard widget actions, such as onUpdate and onDeleted,
        // before button taps are checked.
        super.onReceive(context, intent)
        if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
            val data = intent.data
            val schemeSpecificPart = data?.schemeSpecificPart
            // The scheme-specific part of custom:12 is 12. A missing URI gives -1, and a
            // non-numeric part makes toInt throw NumberFormatException.
            val parsedArgInt = schemeSpecificPart?.toInt() ?: -1
            handleAction(context, parsedArgInt)
        }
    }
}
