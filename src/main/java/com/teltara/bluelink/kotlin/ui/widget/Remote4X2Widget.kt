/*
 * Drives a four-by-two home-screen widget with login, start, lock, unlock, refresh, voice and
 * locate buttons. updateWidget binds each button to an action number with createPendingIntent,
 * then shows either the vehicle controls or a not-found message. handleAction maps each number
 * back to an activity launch. Start, lock and unlock all pass through launchRemoteAction, which
 * routes to sign-in or to the PIN screen. Widget ids are kept in a set shared by all instances:
 * onUpdate adds ids, onDeleted removes them, and the UPDATE_ALL and UPDATE_LOGOUT broadcasts
 * re-render every recorded id.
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
class Remote4X2Widget : SDMBaseAppWidgetProvider() {

    companion object {
        /**
         * In the companion, so every instance of this provider shares one set. A duplicate id is
         * stored once.
         */
        private val widgetIds: MutableSet<Int> = HashSet()
    }

    /**
     * Set to true only for the UPDATE_LOGOUT pass in onReceive, forcing the not-found layout even
     * while userInfo.vin is still set.
     */
    private var loggedOut = false

    /**
     * Example: with userInfo.vin equal to "" or null, the not-found text is shown and the control
     * row is hidden. With a VIN set and loggedOut false, the reverse happens.
     */
    private fun updateVisibility(remoteViews: RemoteViews) {
        val userInfo = UserInfo.instance

        if (TextUtils.isEmpty(userInfo.vin) || loggedOut) {
            remoteViews.setViewVisibility(R.id.widget_vehicle_notfound_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widget_control_vehicle_ll, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.widget_vehicle_notfound_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_control_vehicle_ll, View.VISIBLE)
        }
    }

    /**
     * Each button gets its own number: 111 login, 112 start, 113 lock, 114 unlock, 110 refresh,
     * 109 voice and 115 locate. handleAction switches on these same numbers, so a new button needs
     * a number on both sides.
     */
    private fun bindClickHandlers(context: Context, remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_login_btn, createPendingIntent(context,
            Remote4X2Widget::class.java, 111))
        remoteViews.setOnClickPendingIntent(R.id.widget_start_btn, createPendingIntent(context,
            Remote4X2Widget::class.java, 112))
        remoteViews.setOnClickPendingIntent(R.id.widget_lock_btn, createPendingIntent(context,
            Remote4X2Widget::class.java, 113))
        remoteViews.setOnClickPendingIntent(R.id.widget_unlock_btn, createPendingIntent(context,
            Remote4X2Widget::class.java, 114))
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_imgbtn, createPendingIntent(context,
            Remote4X2Widget::class.java, 110))
        remoteViews.setOnClickPendingIntent(R.id.widget_input_typeicon_imgbtn, createPendingIntent(context,
            Remote4X2Widget::class.java, 109))
        remoteViews.setOnClickPendingIntent(R.id.widget_locate_btn, createPendingIntent(context,
            Remote4X2Widget::class.java, 115))
    }

    /**
     * Decides by the selected vehicle's VIN. With no VIN it opens sign-in as a fresh task. If
     * blockIfNonConnected returns true it does nothing. Otherwise it opens the PIN screen with the
     * command name as the RemoteAction extra.
     */
    private fun launchRemoteAction(context: Context?, action: String) {
        val userInfo = UserInfo.instance
        val selectedVehicleDetail = userInfo.selectedVehicleDetail
        val vehicleDetails = selectedVehicleDetail?.vehicleDetails
        val vin = vehicleDetails?.vin
        if (TextUtils.isEmpty(vin)) {
            val signInIntent = Intent(context, SDMSignInActivity::class.java)
            signInIntent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context?.startActivity(signInIntent)
        } else {
            if (blockIfNonConnected(context)) return
            val pinIntent = Intent(context, SDMWidgetPinActivity::class.java)
            // Copies the selected vehicle's VIN into userInfo.vin, which updateVisibility reads,
            // so later renders show the controls.
            userInfo.vin = userInfo.selectedVehicleDetail?.vehicleDetails?.vin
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

    override fun handleAction(context: Context?, actionId: Int) {
        // Only the locate branch reads userInfo.
        val userInfo = UserInfo.instance
        when (actionId) {
            // Login tap. It opens sign-in without the connection check the other actions run.
            111 -> {
                val signInIntent = Intent(context, SDMSignInActivity::class.java)
                signInIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context?.startActivity(signInIntent)
            }
            112 -> launchRemoteAction(context, "REMOTE_START")
            113 -> launchRemoteAction(context, "REMOTE_LOCK")
            114 -> launchRemoteAction(context, "REMOTE_UNLOCK")
            // Refresh opens the map in POI search mode. CLEAR_TOP with NEW_TASK reuses an existing
            // map activity in that task instead of stacking another one.
            110 -> {
                if (blockIfNonConnected(context)) return
                val mapIntent = Intent(context, SDMMapActivity::class.java)
                mapIntent.putExtra("FromWidget", true)
                mapIntent.putExtra("POISearchIn", true)
                mapIntent.flags =
                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(mapIntent)
            }
            // Same launch as refresh, plus IsWidgetVoice set to true.
            109 -> {
                if (blockIfNonConnected(context)) return
                val mapIntent = Intent(context, SDMMapActivity::class.java)
                mapIntent.putExtra("FromWidget", true)
                mapIntent.putExtra("POISearchIn", true)
                mapIntent.putExtra("IsWidgetVoice", true)
                mapIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(mapIntent)
            }
            // Inverts the connection check instead of returning early, with the same effect:
            // nothing launches when blocked.
            115 -> if (!blockIfNonConnected(context)) {
                val selectedVehicleDetail = userInfo.selectedVehicleDetail
                val vehicleDetails = selectedVehicleDetail?.vehicleDetails
                // Compares case-insensitively. For example, "E" and "e" give AEMode true, while a
                // null status or any other value gives false.
                val ev = "E".equals(vehicleDetails?.evStatus, ignoreCase = true)
                val locate = Intent(context, SDMMapActivity::class.java)
                // Unlike the map launches above, this sets NEW_TASK without CLEAR_TOP.
                locate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                locate.putExtra("AEMode", ev)
                locate.putExtra("CarFinder", true)
                context?.startActivity(locate)
            }
        }
    }

    protected fun updateWidget(context: Context?, widgetManager: AppWidgetManager?, widgetId: Int) {
        val packageName = context?.packageName
        val remoteViews =
            RemoteViews(packageName, R.layout.layout_widget_4x2)

            // With a null context, no buttons are bound, but visibility is still set and pushed.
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
        // Refills only an empty set, so ids already recorded are not fetched again on each
        // broadcast.
        if (widgetIds.isEmpty()) {
            widgetIds.addAll(getWidgetIds(context, Remote4X2Widget::class.java))
        }

        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            updateAll(context, manager)
        }

        // loggedOut wraps just this one updateAll, so the next UPDATE_ALL renders from userInfo
        // again.
        if ("com.teltara.bluelink.widget.UPDATE_LOGOUT" == intent.action) {
            loggedOut = true
            val manager = AppWidgetManager.getInstance(context)
            updateAll(context, manager)
            loggedOut = false
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
            // Recorded after rendering, so later UPDATE_ALL and UPDATE_LOGOUT broadcasts reach
            // this id too.
            widgetIds.add(widgetId)
        }
    }
}
