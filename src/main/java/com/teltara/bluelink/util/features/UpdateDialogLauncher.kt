package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.teltara.bluelink.kotlin.ui.auth.SDMGCMUpdateDialogActivity

/**
 * Launches update/fatal/warn dialogs via SDMGCMUpdateDialogActivity.
 */
object UpdateDialogLauncher {

    /**
     * Show an update dialog with FATAL or WARN type and an error message.
     *
     * @param context the activity context
     * @param isFatal true for FATAL type, false for WARN
     * @param errorMsg the error message to display
     */
    fun showUpdateDialog(context: Activity, isFatal: Boolean, errorMsg: String?) {
        // A null or empty message launches nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            val i = Intent(context.applicationContext, SDMGCMUpdateDialogActivity::class.java)
            i.putExtra("Type", if (isFatal) "FATAL" else "WARN")
            i.putExtra("ErrorMsg", errorMsg)
            // Started for result so the calling activity can pick out the outcome by request code
            // 273 in onActivityResult.
            context.startActivityForResult(i, 273)
        }
    }

    /**
     * Show an error dialog with a specific type and message, launched from any context.
     *
     * @param context the application or activity context
     * @param typeDialog the dialog type string
     * @param errorMsg the error message to display
     */
    fun showErrorDialog(context: Context, typeDialog: String?, errorMsg: String?) {
        // Both the type and the message must be non-empty.
        if (!TextUtils.isEmpty(typeDialog) && !TextUtils.isEmpty(errorMsg)) {
            val i = Intent(context.applicationContext, SDMGCMUpdateDialogActivity::class.java)
            // NEW_TASK is required because the context may not be an Activity. Starting an
            // activity from such a context without it throws.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                      Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            i.putExtra("Type", typeDialog)
            i.putExtra("ErrorMsg", errorMsg)
            context.startActivity(i)
        }
    }
}
