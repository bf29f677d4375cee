/*
 * Formatting helpers for display strings: null and empty checks, casing, thousands separators for
 * whole numbers and odometer readings, and mapping the ends of the temperature range to LO and HI
 * labels. Each function is stateless and independent of the others.
 */
package com.teltara.bluelink.util.common

import android.text.TextUtils
import java.text.DecimalFormat
import java.util.Locale

object TextFormatter {
    fun isNullOrEmpty(s: CharSequence?): Boolean {
        return null == s || s.isEmpty()
    }

    @JvmStatic
    fun isNotNullOrEmpty(s: CharSequence?): Boolean {
        return !isNullOrEmpty(s)
    }

    fun capitalize(orig: String?): String? {
        if (orig.isNullOrEmpty()) return orig
        // Lowercases the whole string, then uppercases only the first character;
        // e.g. "hELLO" becomes "Hello".
        val str = orig.lowercase(Locale.ENGLISH).toCharArray()
        str[0] = str[0].uppercaseChar()
        return String(str)
    }

    fun formatWithCommas(value: String?): String? {
        try {
            if (TextUtils.isEmpty(value)) {
                return null
            }

            // Non-numeric text throws NumberFormatException, which is caught below to return null;
            // toInt truncates the Double toward zero, so "1234567.8" becomes "1234567".
            val actualValue = value!!.toDouble()
            var result = actualValue.toInt().toString()

            val sb = StringBuilder(result)
            // Commas go in from the right every three digits: for "1234567", i is 4 then 1, giving
            // "1234,567" then "1,234,567".
            var i = result.length - 3

            while (i > 0) {
                sb.insert(i, ",")
                i -= 3
            }

            return sb.toString()
        } catch (e: Exception) {
            return null
        }
    }

    fun toTitleCase(stringToTransform: String?): String {
        val returnValue = StringBuilder()

        if (stringToTransform != null) {
            for (i in 0..<stringToTransform.length) {
                val currentChar = stringToTransform[i]

                // The first character is uppercased whatever it is; later letters are lowercased,
                // and anything that is not a letter or digit, such as a space, is dropped, so
                // "hELLO world" becomes "Helloworld".
                if (i == 0) returnValue.append(currentChar.uppercaseChar())
                else if (currentChar.isUpperCase()) returnValue.append(currentChar.lowercaseChar())
                else {
                    if (currentChar.isLowerCase() || Character.isDigit(currentChar)) returnValue.append(currentChar)
                }
            }
        }

        return returnValue.toString()
    }

    /**
     * Odometer - Format with no decimals and comma separators
     */
    fun formatOdometer(value: String): String {
        // The grouping symbol follows the default locale and any fraction is rounded away, so
        // "12345.6" gives "12,346" in an English locale; non-numeric input throws.
        return DecimalFormat(",###").format(value.toDouble())
    }

    /**
     * Maps the minimum and maximum temperature settings to "LO" and "HI" labels;
     * any other value is returned unchanged.
     */
    fun toHiLoLabel(inTempC: String?): String? {
        return when (inTempC) {
            "17", "62", "17°C", "62°F" -> "LO"
            "27", "82", "27°C", "82°F" -> "HI"
            else -> inTempC
        }
    }
}
