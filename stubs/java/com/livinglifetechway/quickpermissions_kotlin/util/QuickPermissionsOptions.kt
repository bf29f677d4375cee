// Stand-in for QuickPermissions-Kotlin (not served by any registry here): only the members the app calls.
package com.livinglifetechway.quickpermissions_kotlin.util

/**
 * How runWithPermissions treats a refusal. A method given here replaces the built-in dialog for
 * its case; permissionsDeniedMethod runs whenever the permissions end up refused.
 */
class QuickPermissionsOptions(
    var handleRationale: Boolean = true,
    var rationaleMessage: String = "",
    var handlePermanentlyDenied: Boolean = true,
    var permanentlyDeniedMessage: String = "",
    var rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null
)

/** The permissions asked for, and those refused in the last answer. */
class QuickPermissionsRequest(
    val permissions: Array<out String>,
    val deniedPermissions: List<String>,
    val permanentlyDeniedPermissions: List<String>
)
