/*
 * Kept as application lifecycle callbacks, it holds process-wide state in its companion: the class
 * name of the activity last created or resumed, a resumed counter and a started counter that
 * paired callbacks raise and lower, and a foreground flag that the callbacks never touch and only
 * setAppForeground changes.
 */
package com.teltara.bluelink.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        private var currentActivityName: String? = null
        private var foreground = false
        private var resumedCount = 0
        private var startedCount = 0

        fun isAppForeground(): Boolean = foreground

        fun hasResumedActivity(): Boolean = resumedCount > 0

        /**
         * Compares against the fully qualified class name taken from activity.javaClass.name, so
         * callers must pass that form, not a simple name.
         */
        fun isCurrentActivity(activityName: String): Boolean = activityName == currentActivityName

        fun setAppForeground(foreground: Boolean) {
            ActivityTracker.foreground = foreground
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivityName = activity.javaClass.name
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        currentActivityName = activity.javaClass.name
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }
}
