/*
 * Draws a 4x1 home-screen widget that shows cached EV charging status for the signed-in vehicle
 * and turns taps into app screens. Every redraw goes through updateWidget. It builds a fresh
 * RemoteViews, binds tap codes in bindClicks, fills it in populateViews from UserInfo and the
 * cached vehicle status, then hands it to the AppWidgetManager. Tap codes come back to
 * handleAction, which opens the PIN, home or sign-in screen. The companion widgetIds set is shared
 * by all instances and is what refreshAll walks on broadcast refreshes: onUpdate adds IDs,
 * onDeleted removes them, and onReceive reloads the set when it is empty.
 */
package com.teltara.bluelink.kotlin.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter

class AECharge4X1Widget : SDMBaseAppWidgetProvider() {

    companion object {
        /**
         * Kept in the companion, so it starts empty when the process starts; onReceive refills it
         * from getWidgetIds before any broadcast refresh walks it.
         */
        private val widgetIds = HashSet<Int>()
    }

    /**
     * Read again from UserInfo on every populateViews call, where it picks the signed-out layout
     * and keys the cached status lookup.
     */
    private var vin: String? = null
    /**
     * Set by the logout broadcast and cleared once every widget has been redrawn with it.
     */
    private var logoutFlag = false

    /**
     * Picks one of three layouts: the sign-in prompt when there is no VIN or a logout redraw is
     * running, the engine message when no EV status applies, otherwise charging text and range
     * from the cached status.
     */
    private fun populateViews(context: Context, views: RemoteViews) {
        val formatter = VehicleStatusFormatter
        val evBased = formatter.isAnyEvStatus()
        vin = UserInfo.getInstance().vin

        if (TextUtils.isEmpty(vin) || logoutFlag) {
            views.setViewVisibility(R.id.group_connect_car, View.INVISIBLE)
            views.setViewVisibility(R.id.connect_car_status, View.VISIBLE)
            views.setTextViewText(R.id.widget_status_txt, context.resources?.getString(R.string.wg_connect_msg))
            views.setViewVisibility(R.id.widget_connect_car_btn, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.group_connect_car, View.VISIBLE)
            views.setViewVisibility(R.id.connect_car_status, View.INVISIBLE)
            if (evBased) {
                // Only cached status is read; nothing is fetched here. With no cache entry for
                // this VIN the refresh area stays hidden and the text views keep their layout
                // defaults.
                val vehicleStatus = PreferenceProvider.getSharePreference()
                    .getAEVehicleStatus(vin, null)
                views.setViewVisibility(R.id.widget_refresh_lyt, View.INVISIBLE)
                if (vehicleStatus != null) {
                    val isBatteryCharge = vehicleStatus.evStatus?.batteryCharge ?: false
                    val timeToChargeString = formatter.getRemainingChargeTime(vehicleStatus)
                    // For example, charging with a remaining time of "1h 20m" shows "1h 20m Left",
                    // charging with a null time shows "Charge Complete", and not charging shows
                    // the not-charging string.
                    val distance = if (isBatteryCharge) {
                        if (timeToChargeString == null) "Charge Complete" else timeToChargeString + " Left"
                    } else {
                        context.resources?.getString(R.string.ev_status_not_charging)
                    }
                    views.setTextViewText(R.id.disText, distance)

                    var drivingRangeText = ""
                    // Only the first drvDistance entry is read; if the list is null or empty, or
                    // its rangeByFuel is null, chargingDisText is not set and keeps its layout
                    // text.
                    val distances = vehicleStatus.evStatus?.drvDistance
                    if (distances != null && distances.isNotEmpty()) {
                        if (distances[0].rangeByFuel != null) {
                            drivingRangeText = formatter.formatUnitText(distances[0].rangeByFuel?.evModeRange)
                            views.setTextViewText(R.id.chargingDisText, drivingRangeText)
                        }
                    }
                    // Shown again only on this branch, so the refresh tap target appears just when
                    // cached status was drawn.
                    views.setViewVisibility(R.id.widget_refresh_lyt, View.VISIBLE)
                }
            } else {
                // Vehicles without EV status get the status panel with the engine message, and the
                // connect button is GONE rather than INVISIBLE so it takes no space.
                views.setViewVisibility(R.id.group_connect_car, View.INVISIBLE)
                views.setViewVisibility(R.id.connect_car_status, View.VISIBLE)
                views.setTextViewText(R.id.widget_status_txt, context.resources?.getString(R.string.wg_engin_msg))
                views.setViewVisibility(R.id.widget_connect_car_btn, View.GONE)
            }
        }
    }

    /**
     * Each tap target gets a pending intent carrying a code that handleAction matches: 111 lock,
     * 112 unlock, 113 refresh area to open the app, 114 sign in, 115 remote or climate start.
     */
    private fun bindClicks(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.btnLock,
            createPendingIntent(context, AECharge4X1Widget::class.java, 111))
        views.setOnClickPendingIntent(R.id.btnUnlock,
            createPendingIntent(context, AECharge4X1Widget::class.java, 112))
        views.setOnClickPendingIntent(R.id.widget_refresh_lyt,
            createPendingIntent(context, AECharge4X1Widget::class.java, 113))
        views.setOnClickPendingIntent(R.id.btnRClimate,
            createPendingIntent(context, AECharge4X1Widget::class.java, 115))
        views.setOnClickPendingIntent(R.id.widget_connect_car_btn,
            createPendingIntent(context, AECharge4X1Widget::class.java, 114))
    }

    private fun refreshAll(context: Context, manager: AppWidgetManager) {
        widgetIds.forEach { id ->
            updateWidget(context, manager, id)
        }
    }

    /**
     * Every code except sign-in returns early when blockIfNonConnected is true; sign-in skips that
     * check. Unknown codes return without starting anything.
     */
    override fun handleAction(context: Context?, action: Int) {
        var intent: Intent? = null
        when (action) {
            // lock
            111 -> {
                if (blockIfNonConnected(context))
                    return
                // Lock and unlock both open the PIN screen and differ only in the RemoteAction
                // extra.
                intent = Intent(context, SDMWidgetPinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("RemoteAction", "REMOTE_LOCK")
                }
            }
            // unlock
            112 -> {
                if (blockIfNonConnected(context))
                    return
                intent = Intent(context, SDMWidgetPinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("RemoteAction", "REMOTE_UNLOCK")
                }
            }
            // open the app
            113 -> {
                if (blockIfNonConnected(context))
                    return
                // NEW_TASK with CLEAR_TASK starts the home screen as the root of a fresh task,
                // dropping any activities already in that task.
                intent = Intent(context, SDMHomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            // sign in
            114 -> {
                intent = Intent(context, SDMSignInActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            // remote start / climate start
            115 -> {
                if (blockIfNonConnected(context))
                    return
                intent = Intent(context, SDMWidgetPinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val instance = VehicleStatusFormatter
                // Climate start is chosen when the EV flag is unset or the vehicle is OSEV; every
                // other vehicle gets remote start.
                intent.putExtra("RemoteAction", if (instance.isVehicleEvUnset() || instance.isOsevVehicle())  "REMOTE_CLIMATE_START" else "REMOTE_START")
            }
            else -> return
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
        // each branch that reaches here sets.
        context?.startActivity(intent)
    }

    /**
     * A new RemoteViews is built on each call, so clicks and content are set again every time.
     * With a null context an unfilled layout is still pushed to the manager.
     */
    protected fun updateWidget(context: Context?, manager: AppWidgetManager?, widgetId: Int) {
        val views = RemoteViews(context?.packageName, R.layout.widget_layout_aeev)
        if (context != null) {
            bindClicks(context, views)
            populateViews(context, views)
        }
        manager?.updateAppWidget(widgetId, views)
    }

    /**
     * Removing the IDs keeps refreshAll from redrawing widgets the host has already removed.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        appWidgetIds.forEach { widgetIds.remove(it) }
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * super.onReceive runs first. An empty ID set is then refilled, so the two broadcast redraws
     * below reach every widget of this class even after a process start.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (widgetIds.isEmpty()) {
            widgetIds.addAll(getWidgetIds(context, AECharge4X1Widget::class.java))
        }

        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            refreshAll(context, manager)
        }

        if ("com.teltara.bluelink.widget.UPDATE_LOGOUT" == intent.action) {
            logoutFlag = true
            val manager = AppWidgetManager.getInstance(context)
            refreshAll(context, manager)
            logoutFlag = false
        }
    }

    /**
     * Draws each requested widget and records its ID so later broadcast redraws include it.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            updateWidget(context, appWidgetManager, id)
            widgetIds.add(id)
        }
    }
}
