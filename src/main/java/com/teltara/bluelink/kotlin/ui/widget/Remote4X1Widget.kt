/*
 * Drives a 4x1 widget offering login, remote start, lock, unlock and car-finder buttons. Each
 * redraw builds fresh RemoteViews and binds every button to a broadcast tagged with action numbers
 * 11 to 15. It then shows either a vehicle-not-found text or the control row, depending on the
 * stored vin and the loggedOut flag. Taps return through the base class to handleAction: start,
 * lock and unlock share launchRemoteAction, which routes to sign-in or to the PIN screen with the
 * action name. Locate opens the map in car-finder mode. The companion id set is shared by all
 * instances and is refilled, extended and pruned like the other widgets' sets.
 */
package com.teltara.bluelink.kotlin.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.model.UserInfo

/**
 * Implementation of App Widget functionality.
 */
class Remote4X1Widget : SDMBaseAppWidgetProvider() {

    companion object {
        /**
         * Static so that UPDATE_ALL and UPDATE_LOGOUT reach every placed widget, not just the ids
         * carried in the current broadcast.
         */
        private val widgetIds = HashSet<Int>()
    }
    /**
     * Set by the logout broadcast. updateVisibility reads it but does not clear it; only
     * launchRemoteAction clears it, when it sends the user to sign-in.
     */
    private var loggedOut = false

    private fun updateVisibility(remoteViews: RemoteViews) {
        val userInfo = UserInfo.instance

        // Either condition hides the controls. Both views are set in each branch so the result
        // never depends on the layout's default visibility.
        if (TextUtils.isEmpty(userInfo.vin) || loggedOut) {
            remoteViews.setViewVisibility(R.id.widget_vehicle_notfound_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widget_control_vehicle_ll, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.widget_vehicle_notfound_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_control_vehicle_ll, View.VISIBLE)
        }
    }

    /**
     * Action numbers 11 to 15 do not overlap the other widgets' numbers. They travel in each
     * intent's data URI, which also keeps the five PendingIntents distinct.
     */
    private fun bindClickHandlers(context: Context, remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_login_btn, createPendingIntent(context,
            Remote4X1Widget::class.java, 11))
        remoteViews.setOnClickPendingIntent(R.id.widget_start_btn, createPendingIntent(context,
            Remote4X1Widget::class.java, 12))
        remoteViews.setOnClickPendingIntent(R.id.widget_lock_btn, createPendingIntent(context,
            Remote4X1Widget::class.java, 13))
        remoteViews.setOnClickPendingIntent(R.id.widget_unlock_btn, createPendingIntent(context,
            Remote4X1Widget::class.java, 14))
        remoteViews.setOnClickPendingIntent(R.id.widget_locate_btn, createPendingIntent(context,
            Remote4X1Widget::class.java, 15))
    }

    private fun launchRemoteAction(context: Context?, action: String) {
        val userInfo = UserInfo.instance
        // The check uses the stored vin, not the selected vehicle's, so a user with no stored vin
        // goes to sign-in even if a vehicle is selected.
        if (TextUtils.isEmpty(userInfo.vin)) {
            this.loggedOut = false
            val signInIntent = Intent(context, SDMSignInActivity::class.java)
            signInIntent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context?.startActivity(signInIntent)
        } else {
            if (blockIfNonConnected(context)) return
            val pinIntent = Intent(context, SDMWidgetPinActivity::class.java)
            val vehicleDetails = userInfo.selectedVehicleDetail?.vehicleDetails
            val vin = vehicleDetails?.vin
            // Copies the selected vehicle's vin into the stored vin before the PIN screen starts;
            // with no selected vehicle this stores null.
            userInfo.vin = vin
            pinIntent.putExtra("RemoteAction", action)
            pinIntent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(pinIntent)
        }
    }

    private fun updateAll(context: Context, manager: AppWidgetManager) {
        for (id in widgetIds) {
            updateWidget(context, manager, id)
        }
    }

    override fun handleAction(context: Context?, actionNr: Int) {
        when (actionNr) {
            11 -> {
                val signInIntent = Intent(context, SDMSignInActivity::class.java)
                signInIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context?.startActivity(signInIntent)

            }
            12 -> launchRemoteAction(context, "REMOTE_START")
            13 -> launchRemoteAction(context, "REMOTE_LOCK")
            14 -> launchRemoteAction(context, "REMOTE_UNLOCK")
            // Locate skips the vin check and only blocks non-connected vehicles. AEMode is true
            // when evStatus equals "E" in either case, and false when no vehicle is selected.
            15 -> if(!blockIfNonConnected(context)){
                val userInfo = UserInfo.instance
                val selectedVehicleDetail = userInfo.selectedVehicleDetail
                val vehicleDetails = selectedVehicleDetail?.vehicleDetails
                val ev = "E".equals(vehicleDetails?.evStatus, ignoreCase = true)
                val locate = Intent(context, SDMMapActivity::class.java)
                locate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                locate.putExtra("AEMode", ev)
                locate.putExtra("CarFinder", true)
                context?.startActivity(locate)
            }
        }
    }

    protected fun updateWidget(context: Context?, widgetManager: AppWidgetManager?, widgetId: Int) {
        val packageName = context?.getPackageName()
        val remoteViews = RemoteViews(packageName, R.layout.layout_widget_4x1)
        // Without a context no click handlers are bound, but visibility is still set and the views
        // are still pushed to the widget.
        context?.let { bindClickHandlers(it, remoteViews) }
        updateVisibility(remoteViews)
        widgetManager?.updateAppWidget(widgetId, remoteViews)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            widgetIds.remove(widgetId)
        }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Refills the static set when a new process starts with it empty while widgets remain
        // placed.
        if (widgetIds.isEmpty()) {
            widgetIds.addAll(getWidgetIds(context, Remote4X1Widget::class.java))
        }

        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            updateAll(context, manager)
        }

        if ("com.teltara.bluelink.widget.UPDATE_LOGOUT" == intent.action) {
            // The flag is raised before the redraw so that updateVisibility sees it for every
            // widget in the loop.
            loggedOut = true
            val manager = AppWidgetManager.getInstance(context)
            updateAll(context, manager)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
            widgetIds.add(widgetId)
        }
    }
}
