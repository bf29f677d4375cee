/*
 * Drives a 4x3 home-screen widget that shows the selected vehicle's battery level, plug and
 * charging state and EV range, with buttons that open PIN-entry, sign-in or home screens. Android
 * calls onUpdate and onReceive; widget ids go into a shared set, and each redraw builds a fresh
 * RemoteViews in updateWidget, which wires click intents and then binds status from the vehicle
 * status cached in preferences. Clicks come back as integer action codes to handleAction, which
 * either starts an activity or calls requestWidgetRefresh. A refresh marks the widgets as
 * refreshing, redraws them, fetches status, caches any response under the VIN and redraws again
 * with the resulting state.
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
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AECharge4X3Widget : SDMBaseAppWidgetProvider() {
    /**
     * Coroutines run on the main dispatcher, so the displayState writes and the redraws before and
     * after the status fetch all happen on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Set on every bindVehicleStatus call and later used by requestWidgetRefresh as the preference
     * key for the fetched status.
     */
    private var vin: String? = null
    private var loggedOut = false
    /**
     * Selects which status-row variant bindVehicleStatus shows; requestWidgetRefresh moves it
     * between the three DISPLAY_ values.
     */
    private var displayState = DISPLAY_INITIAL

    companion object {
        /**
         * Battery bands for the progress bars: 0 to KN_CHARGE_LOW is red, up to KN_CHARGE_MED is
         * yellow, above that up to KN_CHARGE_MAX is green.
         */
        private const val KN_CHARGE_MAX = 100
        private const val KN_CHARGE_LOW = 20
        private const val KN_CHARGE_MED = 40

        private const val DISPLAY_INITIAL = 1
        private const val DISPLAY_REFRESHING = 2
        private const val DISPLAY_FAILED = 3

        /**
         * Kept in the companion so the ids are shared by every provider instance in the process;
         * onUpdate and onReceive add to it, onDeleted removes from it, and redrawAllWidgets
         * redraws exactly these ids.
         */
        private val widgetIds = HashSet<Int>()
    }

    /**
     * Returns an empty string when timestamp is zero or negative. Otherwise it compares MM/dd/yy
     * strings, so the match is by calendar day in the default time zone: a reading from earlier
     * today gives "Last updated: " plus the hh:mm a time and the today string, one from yesterday
     * uses the yesterday string, and any older one is followed by its own MM/dd/yy date.
     */
    private fun formatLastUpdated(context: Context?, timestamp: Long): String {
        var value = ""
        if (timestamp <= 0) {
            return value
        }

        val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val dateTime = Date(timestamp)
        val time = timeFormat.format(dateTime)
        val sdf = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
        val today = Calendar.getInstance()
        // Calendar.add rolls across month and year boundaries, so on the first day of a year this
        // lands on the last day of the previous year.
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val compare = Calendar.getInstance().apply {
            this.time = dateTime
        }

        val todayFormatted = sdf.format(today.time)
        val yesterdayFormatted = sdf.format(yesterday.time)
        val compareFormatted = sdf.format(compare.time)
        val from = when (compareFormatted) {
            todayFormatted -> "$time ${context?.resources?.getString(R.string.today)}"
            yesterdayFormatted -> "$time ${context?.resources?.getString(R.string.yesterday)}"
            else -> "$time $compareFormatted"
        }

        value = "Last updated: $from"
        return value
    }

    /**
     * Fills the views with one of three screens: a login prompt when there is no VIN or a logout
     * is being drawn, an EV-only notice for non-EV vehicles, or the cached charge details. The
     * login and non-EV branches return early; every other path ends with the status row chosen by
     * displayState.
     */
    private fun bindVehicleStatus(context: Context, views: RemoteViews) {
        val isEvVehicle = VehicleStatusFormatter.isAnyEvStatus()

        vin = UserInfo.getInstance().vin
        // loggedOut is set only while a logout broadcast redraws every widget, so each of them is
        // forced into this branch.
        if (TextUtils.isEmpty(vin) || loggedOut) {
            views.setViewVisibility(R.id.vw_ae_displayer, View.INVISIBLE)
            views.setViewVisibility(R.id.vw_no_plugin, View.VISIBLE)
            views.setTextViewText(R.id.txt_no_plugin_msg, context.resources?.getString(R.string.toast_please_login))
            views.setViewVisibility(R.id.btn_login, View.VISIBLE)
            return
        }

        views.setViewVisibility(R.id.vw_ae_displayer, View.VISIBLE)
        views.setViewVisibility(R.id.vw_no_plugin, View.INVISIBLE)

        // Unlike the login branch, this hides the login button with GONE, and it undoes the
        // visibility set just above.
        if (!isEvVehicle) {
            views.setViewVisibility(R.id.vw_ae_displayer, View.INVISIBLE)
            views.setViewVisibility(R.id.vw_no_plugin, View.VISIBLE)
            views.setTextViewText(R.id.txt_no_plugin_msg, context.resources?.getString(R.string.toast_only_ev))
            views.setViewVisibility(R.id.btn_login, View.GONE)
            return
        }

        val pref = PreferenceProvider.getSharePreference()
        // Status written by requestWidgetRefresh; null means nothing is cached for this VIN yet,
        // so the content area stays hidden while the status row is still bound.
        val vehStatus = pref.getAEVehicleStatus(vin, null)

        // Content stays hidden until every field below is set and is shown again only at the end
        // of the non-null branch.
        views.setViewVisibility(R.id.vw_content, View.INVISIBLE)
        if (vehStatus != null) {
            val model = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.series ?: ""
            // Uses the nickname if present, then the model year, and only then the series with a
            // leading space.
            val nickname = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName ?: UserInfo.getInstance()
                .selectedVehicleDetail?.vehicleDetails?.modelYear ?: " $model"
            views.setTextViewText(R.id.txtVehicleName, nickname)

            val plugin = vehStatus.evStatus?.batteryPlugin
            val updateTime = VehicleStatusFormatter.getTimestampMillis(vehStatus.dateTime)
            val charging = vehStatus.evStatus?.batteryCharge ?: false
            val percent = vehStatus.evStatus?.batteryStatus ?: 0
            val voltage = VehicleStatusFormatter.getUnitLabel(plugin)
            val level = "$percent%"
            val remain = VehicleStatusFormatter.getRemainingChargeTime(vehStatus)
            var pluginText = String.format("Plugged In %s", voltage)
            // Charging needs batteryCharge true and a plug value that is null or non-zero; for
            // example batteryCharge true with batteryPlugin 0 is treated as not charging.
            val isEvCharging = charging && (plugin == null || plugin != 0)
            val statusText = if (isEvCharging) {
                // While charging, a null remaining time is shown as complete instead of a
                // countdown.
                if (remain == null) {
                    "Charge Complete"
                } else {
                    String.format("%s %s Left", context.getString(R.string.calculating), remain)
                }
            } else {
                context.getString(R.string.no_charging_txt)
            }
            views.setTextViewText(R.id.txtChargingStatus, statusText)
            views.setTextViewCompoundDrawablesRelative(R.id.txtChargingStatus, if (isEvCharging) {
                R.drawable.aecharge_stat_on
            } else {
                R.drawable.aecharge_stat_off
            }, 0, 0, 0)

            // The "0V" label from getUnitLabel is taken to mean the car is not plugged in, for
            // both the text and the icon.
            if ("0V" == voltage) {
                pluginText = "Not Plugged In"
            }
            views.setTextViewText(R.id.txtPlugStatus, pluginText)
            views.setTextViewCompoundDrawablesRelative(R.id.txtPlugStatus, if ("0V" != voltage) R.drawable.aecharge_stat_on else R.drawable.aecharge_stat_off, 0, 0, 0)

            views.setTextViewText(R.id.txt_charge_pct, level)
            val toggleText = if (isEvCharging) {
                R.string.bt_stop_charge
            } else {
                R.string.bt_start_charge
            }
            views.setTextViewText(R.id.btn_start_stop_charge, context.getString(toggleText))
            views.setTextViewCompoundDrawablesRelative(R.id.btn_start_stop_charge, if (isEvCharging) {
                R.drawable.aecharge_stat_charge_stop
            } else {
                R.drawable.aecharge_stat_charge_start
            }, 0, 0, 0)

            // 110 stops charging, 109 starts it
            val action = if (isEvCharging) {
                110
            } else {
                109
            }
            // This replaces the fixed 109 click that bindClickIntents set on the same button,
            // because updateWidget binds click intents before status and the later RemoteViews
            // action wins.
            views.setOnClickPendingIntent(
                R.id.btn_start_stop_charge,
                createPendingIntent(context, AECharge4X3Widget::class.java, action)
            )

            // For example, percent 35 falls in 21..40, so only the yellow bar shows, filled to 35
            // of 100. A value outside 0..100 matches no branch and leaves the bars as the layout
            // has them.
            when {
                percent in 0..KN_CHARGE_LOW -> {
                    views.setViewVisibility(R.id.vw_charge_red, View.VISIBLE)
                    views.setViewVisibility(R.id.vw_charge_yellow, View.INVISIBLE)
                    views.setViewVisibility(R.id.vw_charge_green, View.INVISIBLE)
                    views.setProgressBar(R.id.vw_charge_red, KN_CHARGE_MAX, percent, false)
                }
                percent in (KN_CHARGE_LOW + 1)..KN_CHARGE_MED -> {
                    views.setViewVisibility(R.id.vw_charge_red, View.INVISIBLE)
                    views.setViewVisibility(R.id.vw_charge_yellow, View.VISIBLE)
                    views.setViewVisibility(R.id.vw_charge_green, View.INVISIBLE)
                    views.setProgressBar(R.id.vw_charge_yellow, KN_CHARGE_MAX, percent, false)
                }
                percent in (KN_CHARGE_MED + 1)..KN_CHARGE_MAX -> {
                    views.setViewVisibility(R.id.vw_charge_red, View.INVISIBLE)
                    views.setViewVisibility(R.id.vw_charge_yellow, View.INVISIBLE)
                    views.setViewVisibility(R.id.vw_charge_green, View.VISIBLE)
                    views.setProgressBar(R.id.vw_charge_green, KN_CHARGE_MAX, percent, false)
                }
            }

            views.setTextViewText(R.id.txt_last_charge_updated, formatLastUpdated(context, updateTime))
            // Keys on batteryCharge alone, whereas statusText above also requires the plug check.
            val msg = when (charging) {
                true -> if (remain == null) "Charge Complete" else "$remain Left"
                else -> context.resources?.getString(R.string.recent_nocharging)
            }
            views.setTextViewText(R.id.txt_last_charge_msg, msg)

            val driveDistance = vehStatus.evStatus?.drvDistance
            // The EV range text is set only when the first drvDistance entry has rangeByFuel;
            // otherwise the view keeps its previous text.
            if (!driveDistance.isNullOrEmpty() && driveDistance[0].rangeByFuel != null) {
                val fuelRange = driveDistance[0].rangeByFuel
                val evRange = fuelRange?.evModeRange
                views.setTextViewText(R.id.txt_evrange_phev, VehicleStatusFormatter.formatUnitText(evRange))
            }

            views.setViewVisibility(R.id.vw_content, View.VISIBLE)
        }

        // Status row: the initial state offers tap-to-update, refreshing shows the blackbox
        // overlay, and failed shows the try-again button.
        val id: Int
        when (displayState) {
            DISPLAY_INITIAL -> {
                views.setViewVisibility(R.id.blackbox, View.GONE)
                views.setViewVisibility(R.id.btn_update_status, View.VISIBLE)
                id = R.string.tap_to_update
            }

            DISPLAY_REFRESHING -> {
                views.setViewVisibility(R.id.blackbox, View.VISIBLE)
                views.setViewVisibility(R.id.btn_update_status, View.GONE)
                id = R.string.updating_status
            }

            // Returns before the shared lines below, so try-again stays visible and the failure
            // text is not overwritten.
            DISPLAY_FAILED -> {
                views.setViewVisibility(R.id.blackbox, View.GONE)
                views.setViewVisibility(R.id.btn_update_status, View.GONE)
                views.setTextViewText(R.id.txt_update_status, context.getString(R.string.toast_failed_update))
                views.setViewVisibility(R.id.btn_try_again, View.VISIBLE)
                return
            }

            else -> {
                return
            }
        }
        // Reached only from the initial and refreshing states, which both hide try-again.
        views.setTextViewText(R.id.txt_update_status, context.getString(id))
        views.setViewVisibility(R.id.btn_try_again, View.GONE)
    }

    /**
     * Each control gets a PendingIntent carrying an action code, and handleAction receives that
     * code. The start/stop charge button gets 109 here and is rebound in bindVehicleStatus once
     * status is known.
     */
    private fun bindClickIntents(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(
            R.id.aec_lock, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                111
            )
        )
        views.setOnClickPendingIntent(
            R.id.aec_unlock, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                112
            )
        )
        views.setOnClickPendingIntent(
            R.id.vw_content, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                113
            )
        )

        views.setOnClickPendingIntent(
            R.id.btn_login, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                114
            )
        )
        views.setOnClickPendingIntent(
            R.id.txt_update_status, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                120
            )
        )
        views.setOnClickPendingIntent(
            R.id.btn_try_again, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                121
            )
        )
        views.setOnClickPendingIntent(
            R.id.btnCKStart, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                115
            )
        )
        views.setOnClickPendingIntent(
            R.id.btn_start_stop_charge, createPendingIntent(
                context,
                AECharge4X3Widget::class.java,
                109
            )
        )
    }

    /**
     * The first redraw shows the refreshing overlay before the fetch. An error sets FAILED, and a
     * response is cached and sets INITIAL; if both are present, the response is handled second and
     * wins. If the response object is null, displayState stays REFRESHING for the second redraw.
     * context!! throws when no context is passed.
     */
    private fun requestWidgetRefresh(context: Context?, isForce: Boolean) {
        scope.launch {
            displayState = DISPLAY_REFRESHING

            val appWidgetManager = AppWidgetManager.getInstance(context)
            redrawAllWidgets(context, appWidgetManager)

            val responseVo = HMARepositoryFactory.createOthersRepository().getVehicleStatus(
                UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context!!), isForce
            )
            val err = responseVo?.error
            val res = responseVo?.response
            if (err != null) {
                displayState = DISPLAY_FAILED
            }
            res?.let {
                // Stored under the vin that the last bindVehicleStatus read, which
                // bindVehicleStatus then reads back on the redraw below.
                PreferenceProvider.getSharePreference().setAEVehicleStatus(vin, it.vehicleStatus)
                displayState = DISPLAY_INITIAL
            }

            val appWidgetManager2 = AppWidgetManager.getInstance(context)
            redrawAllWidgets(context, appWidgetManager2)
        }
    }

    /**
     * Redraws only ids already recorded in widgetIds; with an empty set nothing is drawn.
     */
    private fun redrawAllWidgets(context: Context?, appWidgetManager: AppWidgetManager) {
        for (i in widgetIds) {
            updateWidget(context, appWidgetManager, i)
        }
    }

    /**
     * Maps the codes from bindClickIntents and bindVehicleStatus to screens. Remote commands open
     * SDMWidgetPinActivity with a RemoteAction extra. Codes 114 and 115 skip the
     * blockIfNonConnected check that the other codes run first. FLAG_ACTIVITY_NEW_TASK is needed
     * because the context is not an activity.
     */
    override fun handleAction(context: Context?, action: Int) {
        when (action) {
            111 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                val intent = Intent(context, SDMWidgetPinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("RemoteAction", "REMOTE_LOCK")
                context?.startActivity(intent)
            }
            112 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                val intent = Intent(context, SDMWidgetPinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("RemoteAction", "REMOTE_UNLOCK")
                context?.startActivity(intent)
            }
            114 -> {
                val intent = Intent(context, SDMSignInActivity::class.java)
                // Clearing the task makes sign-in the only screen in its task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context?.startActivity(intent)
            }
            113 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                val intent = Intent(context, SDMHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context?.startActivity(intent)
            }
            120 -> {
                // Only refresh when no other update is shown
                if (blockIfNonConnected(context) || displayState != DISPLAY_INITIAL) {
                    return
                }
                requestWidgetRefresh(context, true)
            }
            // Try-again is shown only in the failed state, so it skips the displayState check that
            // 120 makes.
            121 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                requestWidgetRefresh(context, true)
            }
            115 -> {
                val intent = Intent(context, SDMWidgetPinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Sends the climate variant when the EV type is unset or the vehicle is an OSEV,
                // and the plain start command otherwise.
                intent.putExtra(
                    "RemoteAction", if (VehicleStatusFormatter.isVehicleEvUnset() || VehicleStatusFormatter.isOsevVehicle()) {
                        "REMOTE_CLIMATE_START"
                    } else {
                        "REMOTE_START"
                    }
                )
                context?.startActivity(intent)
            }
            109 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                val intent = Intent(context, SDMWidgetPinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("RemoteAction", "REMOTE_START_CHARGE")
                context?.startActivity(intent)
            }
            110 -> {
                if (blockIfNonConnected(context)) {
                    return
                }
                val intent = Intent(context, SDMWidgetPinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("RemoteAction", "REMOTE_STOP_CHARGE")
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Click intents are bound before status so that the charge-button binding in bindVehicleStatus
     * overrides the default. With a null context, the views are still pushed, with no bindings.
     */
    protected fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        val views = RemoteViews(context?.packageName, R.layout.widget_ecocharge_4x3)
        if (context != null) {
            bindClickIntents(context, views)
            bindVehicleStatus(context, views)
        }
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }

    /**
     * Drops removed ids so later redraws skip them.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            widgetIds.remove(id)
        }
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Because the id set is static, it is empty in a fresh process; it is refilled from
     * getWidgetIds on the first broadcast, before any UPDATE_ALL or logout redraw.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (widgetIds.isEmpty()) {
            getWidgetIds(context, AECharge4X3Widget::class.java).let { widgetIds.addAll(it) }
        }
        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            redrawAllWidgets(context, appWidgetManager)
        }

        if ("com.teltara.bluelink.widget.UPDATE_LOGOUT" == intent.action) {
            // The redraw runs synchronously between these two writes, so the flag is set for
            // exactly that pass.
            loggedOut = true
            val appWidgetManager = AppWidgetManager.getInstance(context)
            redrawAllWidgets(context, appWidgetManager)
            loggedOut = false
        }
    }

    /**
     * Each widget is drawn and then recorded so that later refreshes and broadcasts redraw it.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
            widgetIds.add(appWidgetId)
        }
    }
}
