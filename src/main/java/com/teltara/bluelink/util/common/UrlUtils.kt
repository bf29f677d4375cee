package com.teltara.bluelink.util.common

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

object UrlUtils {
    @JvmStatic
    fun addHttpPrefix(url: String): String {
        if (!url.lowercase(Locale.ENGLISH).startsWith("http://")
                && !url.lowercase(Locale.ENGLISH).startsWith("https://")
        ) return "http://$url"

        return url
    }

    @JvmStatic
    fun isValidUrl(input: String?): Boolean {
        if (input == null) return false

        val value = input.trim { it <= ' ' }
        if ("" == value) return false

        // Rejects the literal text "null" in any case, which would otherwise parse as a host once
        // prefixed.
        if ("null" == value.lowercase(Locale.ENGLISH)) return false

        try {
            URL(addHttpPrefix(input))
        } catch (e: MalformedURLException) {
            return false
        }

        return true
    }
}
