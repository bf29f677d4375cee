/*
 * Extension functions that ask for fixed groups of Android runtime permissions. Each one hands its
 * receiver, a hard-coded permission array, the caller's options and the callback to
 * PermissionDispatcher.request. The receiver is nullable and is forwarded unchanged.
 */
package com.teltara.commonlib.permissions

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import permission.request.dispatch.PermissionDispatcher

/**
 * This is the only helper with no default options, so every caller must supply them.
 */
fun Activity?.requestCallPhone(options: QuickPermissionsOptions, callback: () -> Unit) =
    PermissionDispatcher.request(this, arrayOf(Manifest.permission.CALL_PHONE), options, callback)

/**
 * Storage and location default to options that turn off rationale and permanently-denied handling.
 */
fun Activity?.requestStorage(
    options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false),
    callback: () -> Unit
) = PermissionDispatcher.request(
    this,
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
    options,
    callback
)

fun Activity?.requestLocation(
    options: QuickPermissionsOptions = QuickPermissionsOptions(handleRationale = false, handlePermanentlyDenied = false),
    callback: () -> Unit
) = PermissionDispatcher.request(
    this,
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    options,
    callback
)

/**
 * Only this helper takes a FragmentActivity receiver, so it cannot be called on a plain Activity.
 */
fun FragmentActivity?.requestCalendar(
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) = PermissionDispatcher.request(
    this,
    arrayOf(Manifest.permission.READ_CALENDAR),
    options,
    callback
)

/**
 * GET_ACCOUNTS is requested together with READ_CONTACTS in the same call.
 */
fun Activity?.requestContacts(
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) = PermissionDispatcher.request(
    this,
    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS),
    options,
    callback
)

fun Activity?.requestSendSms(
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) = PermissionDispatcher.request(
    this,
    arrayOf(Manifest.permission.SEND_SMS),
    options,
    callback
)
