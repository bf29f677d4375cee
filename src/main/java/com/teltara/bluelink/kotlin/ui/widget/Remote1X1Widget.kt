/*
 * Drives a one-by-one home-screen widget that shows a start button when a vehicle VIN is known and
 * a login button otherwise. onUpdate renders each widget id it is handed and records it in a set
 * shared by every instance of this provider. The UPDATE_ALL and UPDATE_LOGOUT broadcasts re-render
 * all recorded ids, and onDeleted drops ids. Taps come back through createPendingIntent as the
 * numbers 1 and 2. handleAction turns them into either the sign-in screen or the PIN screen,
 * depending on whether the selected vehicle has a VIN.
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
import com.teltara.bluelink.model.UserInfo

/**
 * Implementation of App Widget functionality.
 */
class Remote1X1Widget : SDMBaseAppWidgetProvider() {

    companion object {
        /**
         * Lives in the companion, so each provider instance reads and writes the same ids. Being a
         * set, an id recorded by several onUpdate calls is kept once.
         */
        private val widgetIds = HashSet<Int>()
    }
    /**
     * Is true only inside the UPDATE_LOGOUT pass in onReceive, where it forces the login layout
     * even while UserInfo still holds a VIN.
     */
    private var loggedOut = false


    /**
     * Re-renders every recorded id from the current UserInfo state. An empty set updates nothing.
     */
    private fun updateAll(context: Context, manager: AppWidgetManager) {
        for (id in widgetIds) {
            updateWidget(context, manager, id)
        }
    }

    override fun handleAction(context: Context?, actionNr: Int) {
        when (actionNr) {
            // Start tap. TextUtils.isEmpty is true both for "" and for a null VIN, and the VIN is
            // null whenever any link in the chain is null, so each of these cases goes to sign-in.
            1 -> {
                val userInfo = UserInfo.instance
                val selectedVehicleDetail = userInfo.selectedVehicleDetail
                val vehicleDetails = selectedVehicleDetail?.vehicleDetails
                val vin = vehicleDetails?.vin
                if (TextUtils.isEmpty(vin)) {
                    val signInIntent = Intent(context, SDMSignInActivity::class.java)
                    // The three flags start sign-in as the only activity of a new task, since the
                    // call comes from a widget rather than from an activity.
                    signInIntent.flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context?.startActivity(signInIntent)
                } else {
                    // When blockIfNonConnected returns true, nothing is launched.
                    if (blockIfNonConnected(context)) return
                    val pinIntent = Intent(context, SDMWidgetPinActivity::class.java)
                    pinIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Tells the PIN screen which command the tap asked for.
                    pinIntent.putExtra("RemoteAction", "REMOTE_START")
                    context?.startActivity(pinIntent)
                }
            }
            2 -> {
                val signInIntent = Intent(context, SDMSignInActivity::class.java)
                signInIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context?.startActivity(signInIntent)
            }
        }
    }

    /**
     * With a null context, no click handlers are bound and RemoteViews gets a null package name.
     * With a null manager, the views are built but never pushed to the widget.
     */
    protected fun updateWidget(context: Context?, widgetManager: AppWidgetManager?, widgetId: Int) {
        val packageName = context?.getPackageName()
        val remoteViews = RemoteViews(packageName, R.layout.layout_widget_1x1)

        context?.let {
            // The numbers 1 and 2 are the ones handleAction switches on, so changing one side
            // means changing the other.
            remoteViews.setOnClickPendingIntent(R.id.widget_1x1_start_btn, createPendingIntent(it,
                Remote1X1Widget::class.java, 1))
            remoteViews.setOnClickPendingIntent(R.id.wgt_login_btn, createPendingIntent(it,
                Remote1X1Widget::class.java, 2))
        }

        val userInfo = UserInfo.instance

        // Checks userInfo.vin, while the start tap checks the selected vehicle's VIN, so the shown
        // layout and the tap outcome can come from different values.
        if (TextUtils.isEmpty(userInfo.vin) || loggedOut) {
            remoteViews.setViewVisibility(R.id.wgt_login_btn, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetHorizontalLayOut, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.wgt_login_btn, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetHorizontalLayOut, View.VISIBLE)
        }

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
        // Refills only an empty set, so ids already recorded are not fetched again on every
        // broadcast.
        if (widgetIds.isEmpty()) {
            widgetIds.addAll(getWidgetIds(context, Remote1X1Widget::class.java))
        }

        if ("com.teltara.bluelink.widget.UPDATE_ALL" == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            updateAll(context, manager)
        }

        // The flag wraps just this one pass. The next UPDATE_ALL renders from UserInfo alone.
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
            // Recording after rendering means a later UPDATE_ALL also reaches this id.
            widgetIds.add(widgetId)
        }
    }
}
