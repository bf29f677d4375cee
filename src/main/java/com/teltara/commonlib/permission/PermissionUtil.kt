/*
 * Wraps the quickpermissions runWithPermissions call in Activity extension functions, each bound
 * to a fixed set of Android manifest permissions. A caller passes a callback and, optionally,
 * QuickPermissionsOptions. Each wrapper forwards both unchanged along with its own permission
 * list. The functions share no state and can be called in any order.
 */
package com.teltara.commonlib.permission

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

/**
 * This wrapper and the next four default to options with handleRationale and
 * handlePermanentlyDenied both false, so those two flags stay off unless the caller supplies its
 * own options. This one requests the fine and coarse location and external storage read and write
 * permissions together.
 */
fun Activity.runWithAllPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false), callback: () -> Unit) = runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,options = options, callback = callback)
fun Activity.runWithLocationPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false), callback: () -> Unit) = runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,options = options, callback = callback)
fun Activity.runWithCallPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false), callback: () -> Unit) = runWithPermissions(Manifest.permission.CALL_PHONE,options = options, callback = callback)
fun Activity.runWithCameraPermission(options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false), callback: () -> Unit) = runWithPermissions(Manifest.permission.CAMERA,options = options, callback = callback)
fun Activity.runWithFileReadAndWritePermission(options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false), callback: () -> Unit) = runWithPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,options = options, callback = callback)

/**
 * From here on the default is a plain QuickPermissionsOptions(), which keeps the library's own
 * flag defaults, unlike the wrappers above.
 */
fun Activity.runWithReadWriteContactPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(), callback: () -> Unit) = runWithPermissions(Manifest.permission.READ_CONTACTS,Manifest.permission.GET_ACCOUNTS ,options = options, callback = callback)

fun Activity.runWithSendSMSPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(), callback: () -> Unit) = runWithPermissions(Manifest.permission.SEND_SMS,options = options, callback = callback)

/**
 * Only this wrapper takes a FragmentActivity receiver, so a plain Activity cannot call it.
 */
fun FragmentActivity.runWithReadCalendarPermissions(options: QuickPermissionsOptions = QuickPermissionsOptions(), callback: () -> Unit) = runWithPermissions(Manifest.permission.READ_CALENDAR,options = options, callback = callback)
