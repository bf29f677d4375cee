/*
 * Context helpers that show a long toast or hand a URL or coordinates to another app. The launch
 * helpers return early on blank input or swallow any exception, so a missing handler app does
 * nothing.
 */
package com.teltara.commonlib.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import java.util.Locale

/**
 * Show Toast message with text message
 */
fun Context.showToast(text: String?) {
    // Inside run, this is the string, so the outer context is named explicitly as the toast's
    // owner.
    text?.run {
        Toast.makeText(this@showToast, text, Toast.LENGTH_LONG).show()
    }
}

fun Context.openChromeTab(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        val intentBuilder = CustomTabsIntent.Builder()

        val customTabsIntent = intentBuilder.build()

        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (ignored: Exception) {
    }
}

fun Context.openBrowser(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (ignored: Exception) {
    }
}

fun Context.openGoogleMapNavigation(lat: Double?, lon: Double?) {
    try {
        // Locale.ENGLISH keeps the decimal point a dot, so the comma only separates latitude from
        // longitude; %f writes six decimals, so 52.5 becomes 52.500000.
        val hashMap = String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", lat, lon)
        val uri = Uri.parse(hashMap)
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limits the intent to the Google Maps app; if it isn't installed, startActivity throws
        // and the catch drops the exception.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    } catch (e: Exception) {
    }
}
