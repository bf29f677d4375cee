/*
 * Context helpers that open a view intent for a URL or a navigation target, or show a long toast.
 * Failures to start an intent are caught and ignored.
 */
package com.teltara.commonlib.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.util.Locale

fun Context.openBrowser(url: String?) {
    if (url.isNullOrBlank()) return

    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
    }
}

fun Context.openGoogleMapNavigation(lat: Double?, lng: Double?) {
    try {
        // Locale.ENGLISH keeps the decimal dot, so 12.5 gives 12.500000, not 12,500000, which
        // would break the coordinate pair.
        val url = String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", lat, lng)
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    } catch (e: Exception) {
    }
}

fun Context.showToast(message: String?) {
    message?.let {
        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
    }
}
