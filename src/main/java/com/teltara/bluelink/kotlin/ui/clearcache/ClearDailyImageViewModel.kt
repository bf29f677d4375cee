/*
 * Schedules ClearImageCacheWorker to run once a day, with the first run one day after scheduling.
 */
package com.teltara.bluelink.kotlin.ui.clearcache

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class ClearDailyImageViewModel(application: Application): AndroidViewModel(application) {

    private val workManager: WorkManager = WorkManager.getInstance(application)

    fun scheduleDailyClear() {
        val cacheImgRequest: PeriodicWorkRequest =
            PeriodicWorkRequestBuilder<ClearImageCacheWorker>(1, TimeUnit.DAYS)
                .setInitialDelay(1, TimeUnit.DAYS)
                .addTag("CLEAR_IMG_TAG")
                .build()
        // Because the work has a unique name and the KEEP policy, calling this again while the job
        // exists leaves the current schedule alone and does not restart the one-day delay.
        workManager.enqueueUniquePeriodicWork("CLEAR_IMG_TAG", ExistingPeriodicWorkPolicy.KEEP, cacheImgRequest)
    }
}
