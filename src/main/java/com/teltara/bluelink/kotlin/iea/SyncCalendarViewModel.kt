/*
 * Builds and enqueues a one-time WorkManager request that runs CalendarWorker with the user name,
 * VIN and device token as its input data, after a 5-second delay and only while a network is
 * connected. Every request uses the unique name "Refresh Calendar", so a new enqueue replaces a
 * pending one, and cancelRefresh cancels by that same name.
 */
package com.teltara.bluelink.kotlin.iea

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**************************************************************************************************
 * The view model that enqueues synchronization work to the WorkManager
 *
 * @param context The context of the ViewModel
 * @see SyncCalendarLauncher.scheduleSync
 **************************************************************************************************/
class SyncCalendarViewModel(context: Context) : ViewModel() {
    /**
     * WorkManager.getInstance returns the process-wide singleton, so every instance of this class
     * enqueues into and cancels from the same queue.
     */
    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**********************************************************************************************
     * enqueue a work request given a username, selected vin, and device token
     *
     **********************************************************************************************/
    fun enqueueRefresh(userName: String?, selectedVIN: String?, deviceToken: String?) {
        // With CONNECTED, the work waits in the queue until some network connection is available.
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        // The three values travel under these string keys, so the worker has to read them by the
        // same names.
        val data = Data.Builder().
                putString("userName", userName).
                putString("selectedVIN", selectedVIN).
                putString("deviceToken", deviceToken).
                build()
        // The delay counts from enqueue. Because of REPLACE below, calls made within 5 seconds of
        // each other leave only the last request, with the last arguments.
        val request = OneTimeWorkRequest.Builder(CalendarWorker::class.java)
                .setInitialDelay(5L, TimeUnit.SECONDS)
                .setInputData(data)
                .setConstraints(constraints)
                .build()

        // REPLACE cancels any unfinished request with this name before this one is queued.
        workManager.enqueueUniqueWork("Refresh Calendar", ExistingWorkPolicy.REPLACE, request)
    }

    /**********************************************************************************************
     * Cancel synchronization work
     *
     **********************************************************************************************/
    fun cancelRefresh() {
        // Cancelling by the unique name reaches whatever request any instance last queued.
        workManager.cancelUniqueWork("Refresh Calendar")
    }
}
