/*
 * Draws a 4x2 home-screen widget with EV charging, plug, battery and last-update status for the
 * signed-in vehicle, and can fetch fresh status itself. updateWidget builds each RemoteViews by
 * binding default taps in bindClicks, then filling content in populateCharging from the cached
 * status, which may rebind the charge button. handleAction turns tap codes into PIN or sign-in
 * screens, or into requestRefresh. That method fetches status on a main-dispatcher coroutine,
 * stores it in preferences, and redraws all widgets before and after through the shared widgetIds
 * set. The state field links these: requestRefresh sets it, and populateCharging draws a progress,
 * done or failed footer from it.
 */
package com.teltara.bluelink.kotlin.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AECharge4X2Widget : SDMBaseAppWidgetProvider() {

    companion object {
        /**
         * Shared by all instances in the process and empty at process start; onUpdate and
         * onReceive fill it, onDeleted prunes it, and refreshAllWidgets walks it.
         */
        private val widgetIds = HashSet<Int>()
    }

    /**
     * The refresh coroutine is launched on the main dispatcher, so its state writes and redraws
     * run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Set from UserInfo in populateCharging and reused by requestRefresh as the key for storing
     * fetched status, so it holds the VIN seen by the last draw.
     */
    private var vin: String? = null
    /**
     * True only during the logout redraw in onReceive; while it is set, populateCharging draws the
     * sign-in prompt whatever the VIN.
     */
    private var loggedOut = false

    /**
     * handleAction starts a refresh from the footer tap only while this is 1.
     */
    private var state = 1 // state for loading animation: 1 up to date, 2 loading, 3 failed

    /**
     * For EV vehicles it draws only from cached status, and it draws the footer from state even
     * when no cached status exists.
     */
    private fun populateCharging(context: Context, views: RemoteViews) {
        val formatter = VehicleStatusFormatter
        val evBased = formatter.isAnyEvStatus()
        vin = UserInfo.getInstance().vin

        if (TextUtils.isEmpty(vin) || loggedOut) {
            views.setViewVisibility(R.id.group_connect_car, View.INVISIBLE)
            views.setViewVisibility(R.id.connect_car_status, View.VISIBLE)
            views.setTextViewText(R.id.widget_status_txt, context.resources?.getString(R.string.wg_connect_msg))
            views.setViewVisibility(R.id.widget_connect_car_btn, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.group_connect_car, View.VISIBLE)
            views.setViewVisibility(R.id.connect_car_status, View.INVISIBLE)
            if (evBased) {
                val vehicleStatus = PreferenceProvider.getSharePreference().getAEVehicleStatus(vin, null)
                if (vehicleStatus != null) {
                    val plug = vehicleStatus.evStatus?.batteryPlugin
                    val isCharging = vehicleStatus.evStatus?.batteryCharge ?: false
                    val batteryProgress = vehicleStatus.evStatus?.batteryStatus ?: 0
                    val plugType = formatter.getUnitLabel(plug)
                    val batteryPers = "$batteryProgress%"
                    val estimateChargeTime = formatter.getRemainingChargeTime(vehicleStatus)
                    // A plug label L gives "Plugged In L"; a label of exactly "0V" is shown as
                    // "Not Plugged In" below instead.
                    val plugVoltage = String.format("Plugged In %s",plugType)

                    // car name
                    val vehicleSeries = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.series ?: ""
                    // Falls back from nickname to model year to the series with a leading space,
                    // e.g. no nickname or year and series "X" gives " X"; a null series gives " ".
                    val vehicleName = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName ?:
                        UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.modelYear ?: " $vehicleSeries"
                    views.setTextViewText(R.id.vehicle_name_txt, vehicleName)

                    //charging status
                    if (isCharging && (plug == null || !(plug == 0))) {
                        // A remaining time T gives "<charge label> T Left"; a null time shows
                        // "Charge Complete".
                        estimateChargeTime?.let { stringTimeToCharge ->
                            val line = String.format(
                                "%s %s Left",
                                context.getString(R.string.ev_status_charge_label),
                                stringTimeToCharge)
                            views.setTextViewText(R.id.charging_status_txt, line)
                        } ?:
                        run {
                            views.setTextViewText(R.id.charging_status_txt, "Charge Complete")
                        }
                    } else {
                        views.setTextViewText(R.id.charging_status_txt, context.getString(R.string.no_charging_txt))
                    }
                    views.setTextViewCompoundDrawablesRelative(R.id.charging_status_txt,
                        if (isCharging && (plug == null || !(plug == 0))) R.drawable.blue_dot else R.drawable.black_dot,
                        0, 0, 0)

                    // charger plugin
                    views.setTextViewText(R.id.plugin_text,
                        if (TextUtils.equals("0V", plugType)) "Not Plugged In" else plugVoltage)
                    // Plug text and dot follow only whether the label equals "0V", independent of
                    // batteryCharge.
                    views.setTextViewCompoundDrawablesRelative(R.id.plugin_text,
                        if (TextUtils.equals("0V", plugType)) R.drawable.black_dot else R.drawable.blue_dot,
                        0, 0, 0)

                    // battery charge progress
                    views.setTextViewText(R.id.battery_pers_txt, batteryPers)

                    //charge start/stop
                    val chargeStartStopLine =
                        if (isCharging && (plug == null || !(plug == 0)))
                            context.getString(R.string.common_stop_charging)
                        else context.getString(R.string.common_start_charging)
                    views.setTextViewText(R.id.charge_start_stop_txt, chargeStartStopLine)

                    views.setTextViewCompoundDrawablesRelative(R.id.charge_start_stop_txt,
                        if (isCharging && (plug == null || !(plug == 0))) R.drawable.stop else R.drawable.button_start,
                        0, 0, 0)
                    // This binding replaces the fixed 109 set in bindClicks, which runs first in
                    // updateWidget; without it the button would always send start charging.
                    val command = if (isCharging && (plug == null || !(plug == 0))) 110 else 109
                    views.setOnClickPendingIntent(R.id.charge_start_stop_txt, createPendingIntent(context, AECharge4X2Widget::class.java, command))

                    // Battery percent picks one of three bars: 0-20 pr1, 21-40 pr2, 41-100 pr3.
                    // For example, 35 shows pr2 at 35 of 100. A null batteryStatus counts as 0 and
                    // shows pr1 empty; values below 0 or above 100 match no branch and leave the
                    // bars as the layout draws them.
                    when {
                        (batteryProgress in 0..20) -> {
                            views.setViewVisibility(R.id.pr1, View.VISIBLE)
                            views.setViewVisibility(R.id.pr2, View.INVISIBLE)
                            views.setViewVisibility(R.id.pr3, View.INVISIBLE)
                            views.setProgressBar(R.id.pr1, 100, batteryProgress, false)
                        }
                        (batteryProgress in 21..40) -> {
                            views.setViewVisibility(R.id.pr1, View.INVISIBLE)
                            views.setViewVisibility(R.id.pr2, View.VISIBLE)
                            views.setViewVisibility(R.id.pr3, View.INVISIBLE)
                            views.setProgressBar(R.id.pr2, 100, batteryProgress, false)
                        }
                        (batteryProgress in 41..100) -> {
                            views.setViewVisibility(R.id.pr1, View.INVISIBLE)
                            views.setViewVisibility(R.id.pr2, View.INVISIBLE)
                            views.setViewVisibility(R.id.pr3, View.VISIBLE)
                            views.setProgressBar(R.id.pr3, 100, batteryProgress, false)
                        }
                    }
                }
                // Each branch sets all three footer views and the update text, so a redraw
                // replaces whatever the previous state showed; the failed view is bound to the
                // retry code.
                when (state) {
                    2 -> {
                        views.setViewVisibility(R.id.widget_battery_pers_txt_progress, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_refresh_battery_pers_image, View.GONE)
                        views.setTextViewText(R.id.last_update_txt, context.getString(R.string.wg_status_update_progress))
                        views.setViewVisibility(R.id.widget_battery_pers_txt_failed, View.GONE)
                    }

                    1 -> {
                        views.setViewVisibility(R.id.widget_battery_pers_txt_progress, View.GONE)
                        views.setViewVisibility(R.id.widget_refresh_battery_pers_image, View.VISIBLE)
                        views.setTextViewText(R.id.last_update_txt, context.getString(R.string.wg_status_update))
                        views.setViewVisibility(R.id.widget_battery_pers_txt_failed, View.GONE)
                    }

                    3 -> {
                        views.setViewVisibility(R.id.widget_battery_pers_txt_progress, View.GONE)
                        views.setViewVisibility(R.id.widget_refresh_battery_pers_image, View.GONE)
                        views.setTextViewText(R.id.last_update_txt, context.getString(R.string.wg_status_update_failed))
                        views.setViewVisibility(R.id.widget_battery_pers_txt_failed, View.VISIBLE)
                    }
                }
            } else {
                views.setViewVisibility(R.id.group_connect_car, View.INVISIBLE)
                views.setViewVisibility(R.id.connect_car_status, View.VISIBLE)
                views.setTextViewText(R.id.widget_status_txt, context.resources?.getString(R.string.wg_engin_msg))
                views.setViewVisibility(R.id.widget_connect_car_btn, View.GONE)
            }
        }
    }

    /**
     * Default taps: 114 sign in, 120 refresh from the footer text, 121 retry from the failed view,
     * and 109 start charging, which populateCharging replaces when it draws cached status.
     */
    private fun bindClicks(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.widget_connect_car_btn,
            createPendingIntent(context, AECharge4X2Widget::class.java, 114))
        views.setOnClickPendingIntent(R.id.last_update_txt,
            createPendingIntent(context, AECharge4X2Widget::class.java, 120))
        views.setOnClickPendingIntent(R.id.widget_battery_pers_txt_failed,
            createPendingIntent(context, AECharge4X2Widget::class.java, 121))
        views.setOnClickPendingIntent(R.id.charge_start_stop_txt,
            createPendingIntent(context, AECharge4X2Widget::class.java, 109))
    }

    private fun refreshAllWidgets(context: Context?, manager: AppWidgetManager) {
        widgetIds.forEach { id ->
            updateWidget(context, manager, id)
        }
    }

    /**
     * Sets state 2 and redraws so the footer shows progress, then fetches status with isForce
     * passed through and redraws again. An error sets 3 and a status sets 1 and is stored under
     * vin; when both are present the status wins because it is checked last, and when neither is,
     * state stays 2. context must be non-null, since it is dereferenced with !! for the logger
     * header.
     */
    private fun requestRefresh(context: Context?, isForce: Boolean) {
        scope.launch {
            state = 2
            val manager = AppWidgetManager.getInstance(context)
            refreshAllWidgets(context, manager)
            val repository = HMARepositoryFactory.createOthersRepository()
            val commonResponse = repository.getVehicleStatus(UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context!!), isForce)
            val error = commonResponse?.error
            val status = commonResponse?.response as VehicleStatusRes?
            if (error != null) {
                state = 3
            }
            if (status != null) {
                // Stored before the final redraw so populateCharging reads the fresh status from
                // preferences.
                PreferenceProvider.getSharePreference().setAEVehicleStatus(vin, status.vehicleStatus)
                state = 1
            }
            refreshAllWidgets(context, AppWidgetManager.getInstance(context))
        }

    }

    /**
     * Charge and refresh codes return early when blockIfNonConnected is true; sign-in skips the
     * check. Refresh codes start the fetch themselves and return without opening an activity.
     */
    override fun handleAction(context: Context?, action: Int) {
        var intent: Intent? = null
        when (action) {
            // start charging
            109 -> {
                if (blockIfNonConnected(context))
                    return
                intent = Intent(context, SDMWidgetPinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("RemoteAction", "REMOTE_START_CHARGE")
                }
            }
            // stop charging
            110 -> {
                if (blockIfNonConnected(context))
                    return
                intent = Intent(context, SDMWidgetPinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("RemoteAction", "REMOTE_STOP_CHARGE")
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
            // refresh, only when no refresh is running or failed
            120 -> {
                // A running fetch leaves state at 2, so repeated footer taps do not start another
                // fetch until it ends.
                if (!blockIfNonConnected(context) && state == 1) {
                    requestRefresh(context,true)
                }
                return
            }
            // retry after a failed refresh
            121 -> {
                // Unlike 120, this does not check state.
                if (!blockIfNonConnected(context)) {
                    requestRefresh(context,true)
                }
                return
            }
            else -> return
        }
        context?.startActivity(intent)
    }

    /**
     * Each call builds a new RemoteViews; bindClicks must run before populateCharging so the
     * charge button binding chosen from cached status is the one kept.
     */
    protected fun updateWidget(context: Context?, manager: AppWidgetManager?, widgetId: Int) {
        val views = RemoteViews(context?.packageName, R.layout.ae_charge_4x2)
        if (context != null) {
            bindClicks(context, views)
            populateCharging(context, views)
        }
        manager?.updateAppWidget(widgetId, views)
    }

    /**
     * Removing the IDs keeps refreshAllWidgets and requestRefresh from redrawing widgets the host
     * has removed.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        appWidgetIds.forEach { widgetIds.remove(it) }
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * super.onReceive runs first. An empty ID set is then refilled from getWidgetIds, so the
     * broadcast redraws below reach every widget of this class even after a process start.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (widgetIds.isEmpty()) {
            widgetIds.addAll(getWidgetIds(context, AECharge4X2Widget::class.java))
        }

        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            refreshAllWidgets(context, manager)
        }

        if ("com.teltara.bluelink.widget.UPDATE_LOGOUT" == intent.action) {
            // Must be set before the redraw. It is cleared once every widget has been redrawn.
            loggedOut = true
            val manager = AppWidgetManager.getInstance(context)
            refreshAllWidgets(context, manager)
            loggedOut = false
        }
    }

    /**
     * Draws each requested widget with the current state and records its ID for later broadcast
     * and refresh redraws.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            updateWidget(context, appWidgetManager, id)
            widgetIds.add(id)
        }
    }
}
