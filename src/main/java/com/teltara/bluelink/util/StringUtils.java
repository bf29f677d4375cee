/*
 * Static text helpers: one turns a hexadecimal string into an int without throwing on bad digits,
 * the other builds a two-font SpannableString from a label and its text.
 */
package com.teltara.bluelink.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.teltara.commonlib.font.CustomTypefaceSpan;
import com.teltara.commonlib.font.FontsUtil;

public class StringUtils {

    /**
     * Reads a hexadecimal code such as "0A" (the part of a climate value before its "H") as a
     * number; 0 when it is not hexadecimal, which callers treat as out of range.
     */
    public static int hexToBinary(String hex) {
        try {
            // Surrounding spaces are trimmed first: " 0A " gives 10, "ff" gives 255, "-A" gives
            // -10; a null string throws from trim, as only parse errors are caught.
            return Integer.parseInt(hex.trim(), 16);
        } catch (NumberFormatException e) {
            // "0" also gives 0, so a zero code and bad input cannot be told apart.
            return 0;
        }
    }

    /**
     * The label in the bold sans font followed by the text in the regular one, e.g. "Note: " + note.
     */
    public static SpannableString toSpanString(Context context, String label, String text) {
        // A null text leaves just the styled label.
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(label + content);
        // For "Note: " the bold span covers characters 0 to 6 and the regular span the rest; with
        // empty text the second span has zero length.
        spannable.setSpan(new CustomTypefaceSpan("", FontsUtil.getSansBoldFontStyle(context)),
                0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", FontsUtil.getSansFontStyle(context)),
                label.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
