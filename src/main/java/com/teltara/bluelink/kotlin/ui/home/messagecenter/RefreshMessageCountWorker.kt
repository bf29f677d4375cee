/*
 * A WorkManager job that fetches the inbox once and posts the capped unread count on the event bus
 * for the home screen.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.teltara.bluelink.kotlin.model.entity.home.RefreshMessageEvent
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.model.UserInfo
import com.teltara.commonlib.eventbus.EventBus

/**
 * Reads the inbox again after the message centre changed it and posts the new unread count, which
 * SDMHomeViewModel shows on the menu badge (capped at 99, as the home screen does).
 */
class RefreshMessageCountWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        val result = HMARepositoryFactory.createOthersRepository().getMessages(UserInfo.getInstance())
        // A null result, response, body or count ends the work as failed, and WorkManager does not
        // retry a failed result, so no event is posted.
        val unreadCount = result?.response?.responseString?.unreadCount ?: return ListenableWorker.Result.failure()
        // For example 150 unread posts 99 and 7 posts 7.
        EventBus.post(RefreshMessageEvent(if (unreadCount > 99) 99 else unreadCount))
        return ListenableWorker.Result.success()
    }
}
