/*
 * Forwards a permission request to QuickPermissions' runWithPermissions. It spreads the array into
 * the varargs and returns the result untyped as Any?.
 */
package permission.request.dispatch

import android.app.Activity
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

/**
 * One entry point for the app's permission requests, handed to QuickPermissions.
 */
object PermissionDispatcher {
    fun request(activity: Activity?, permissions: Array<String>, options: QuickPermissionsOptions, callback: () -> Unit): Any? =
        activity.runWithPermissions(*permissions, options = options, callback = callback)
}
