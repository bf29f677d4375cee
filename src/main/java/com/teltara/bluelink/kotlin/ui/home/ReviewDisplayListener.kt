package com.teltara.bluelink.kotlin.ui.home

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.teltara.bluelink.appstate.AppRatingReminder
import com.teltara.bluelink.util.common.AnalyticsTracker

// Logs that the in-app review flow finished and postpones the next rating prompt.
internal object ReviewDisplayListener : OnCompleteListener<Void?> {
    /**
     * Called whether or not the flow succeeded, so the rating prompt is postponed either way.
     */
    override fun onComplete(task: Task<Void?>) {
        AnalyticsTracker.logEvent("GooglePlayInAppReviewDISPLAY")
        AppRatingReminder.INSTANCE.postponeAppRating()
    }
}
