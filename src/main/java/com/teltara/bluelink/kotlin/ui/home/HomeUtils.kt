/*
 * Home screen helpers that start the Google Play in-app review flow, check for a running parking
 * timer and open touch PIN setup after a biometric prompt.
 */
package com.teltara.bluelink.kotlin.ui.home

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.SDMSetupTouchPINActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.BiometryFeatures
import java.security.Signature

fun requestInAppReview(currentActivity: Activity) {
    launchInAppReview(currentActivity)
}

/**
 * totalPakingTime is compared with the current clock in milliseconds, so the timer counts as
 * active only while that stored time is positive and still in the future; 0 or a past time returns
 * false.
 */
fun hasActiveParkingTimer(): Boolean {
    val totalParkingTime =
        ParkingTimerStore.getOrCreateParkingTimer(UserInfo.getInstance().vin).totalPakingTime
    return totalParkingTime > 0 && totalParkingTime - System.currentTimeMillis() > 0
}

/**
 * Requests review info first and launches the flow only when that request succeeds;
 * ReviewDisplayListener runs once the launched flow completes, and a failed request ends silently.
 */
private fun launchInAppReview(currentActivity: Activity) {
    val reviewManager = ReviewManagerFactory.create(
        currentActivity
    )
    val request = reviewManager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow =
                reviewManager.launchReviewFlow(currentActivity, reviewInfo)
            flow.addOnCompleteListener(ReviewDisplayListener)
        }
    }
}

/**
 * Opens the touch PIN setup screen only on biometric success; failure and lockout are ignored.
 */
fun startTouchPinSetup(context: FragmentActivity) {
    BiometryFeatures.promptPinTouchId(
        context,
        object : BiometryUtil.BiometryCallback {
            override fun onSuccess(signature: Signature?) {
                context.startActivity(
                    Intent(
                        context,
                        SDMSetupTouchPINActivity::class.java
                    )
                )
            }

            override fun onFailure() {
            }

            override fun onLockout() {
            }
        })
}
