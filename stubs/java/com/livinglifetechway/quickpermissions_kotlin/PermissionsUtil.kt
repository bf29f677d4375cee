// Stand-in for QuickPermissions-Kotlin (not served by any registry here): only the members the app calls.
package com.livinglifetechway.quickpermissions_kotlin

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest
import java.util.concurrent.atomic.AtomicInteger

private val requestKeys = AtomicInteger()

/**
 * Runs callback at once when every permission is already granted; otherwise asks for them through
 * the activity's result registry and runs callback once they are granted. Returns callback's
 * result when it ran at once, else null.
 */
fun Activity?.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
): Any? {
    val activity = this ?: return null
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        return callback()
    }
    if (activity !is ComponentActivity) {
        // Only a ComponentActivity can deliver the answer back here.
        options.permissionsDeniedMethod?.invoke(QuickPermissionsRequest(permissions, permissions.toList(), emptyList()))
        return null
    }
    request(activity, permissions, options, callback)
    return null
}

private fun request(
    activity: ComponentActivity,
    permissions: Array<out String>,
    options: QuickPermissionsOptions,
    callback: () -> Unit
) {
    val key = "quick_permissions_" + requestKeys.incrementAndGet()
    var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
    // QuickPermissions itself asks through a headless fragment. This stub instead registers a
    // one-off launcher on the activity's result registry and unregisters it on the first answer.
    launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
        launcher?.unregister()
        val denied = permissions.filter { result[it] != true }
        if (denied.isEmpty()) {
            callback()
            return@register
        }
        val permanentlyDenied = denied.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        val req = QuickPermissionsRequest(permissions, denied, permanentlyDenied)
        when {
            permanentlyDenied.isNotEmpty() && options.handlePermanentlyDenied -> {
                val method = options.permanentDeniedMethod
                if (method != null) method(req) else showDialog(activity, options.permanentlyDeniedMessage, "Settings",
                    { activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))) },
                    { options.permissionsDeniedMethod?.invoke(req) })
            }
            permanentlyDenied.isEmpty() && options.handleRationale -> {
                val method = options.rationaleMethod
                if (method != null) method(req) else showDialog(activity, options.rationaleMessage, "Try again",
                    { request(activity, permissions, options, callback) },
                    { options.permissionsDeniedMethod?.invoke(req) })
            }
            else -> options.permissionsDeniedMethod?.invoke(req)
        }
    }
    launcher.launch(arrayOf(*permissions))
}

private fun showDialog(activity: Activity, message: String, positive: String, onPositive: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setCancelable(false)
        .show()
}
