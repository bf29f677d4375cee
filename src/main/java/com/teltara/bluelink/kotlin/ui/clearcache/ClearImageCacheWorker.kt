/*
 * Background job that empties the image caches behind GlideImageLoader, clearing memory first on
 * the main thread and then the disk cache.
 */
package com.teltara.bluelink.kotlin.ui.clearcache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.teltara.commonlib.image.GlideImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearImageCacheWorker(
    val context: Context,
    workerParams: WorkerParameters
): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        // The memory cache has to be cleared on the main thread
        withContext(Dispatchers.Main) {
            GlideImageLoader.clearMemory(context)
        }
        // After withContext returns, this runs on the worker's own dispatcher, off the main
        // thread, so clearing the disk does not block the UI.
        GlideImageLoader.clearDiskCache(context)
        return ListenableWorker.Result.success()
    }
}
