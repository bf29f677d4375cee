package com.teltara.bluelink.kotlin.iea

import android.content.Context

/**************************************************************************************************
 * Object that launches and cancels synchronization work
 *
 **************************************************************************************************/
object SyncCalendarLauncher {

    /**********************************************************************************************
     * Schedule synchronization work given the context, username, vin and device token
     *
     * @param context The context
     * @param userName the username
     * @param selectedVIN The current VIN for the car
     * @param deviceToken The current device token
     **********************************************************************************************/
    fun scheduleSync(context: Context, userName : String?, selectedVIN: String?, deviceToken : String?) {
        // A new view model is built on each call and never tied to a lifecycle. It holds no state
        // beyond the WorkManager instance, so all scheduling state stays in WorkManager.
        SyncCalendarViewModel(context).enqueueRefresh(userName, selectedVIN, deviceToken)
    }
    /**********************************************************************************************
     * Cancel synchronization work
     *
     * @param context The context
     **********************************************************************************************/
    fun cancelSync(context: Context) {
        // Cancels by unique name, so it stops the work enqueued by any earlier scheduleSync call,
        // pending or running.
        SyncCalendarViewModel(context).cancelRefresh()
    }

}
