/*
 * Builds a display name and address for an autocomplete entry from its comma-separated
 * description. splitDescription takes the first comma piece as the name and the second as the
 * address, then returns this. setNameColor colours the whole name gray and the first
 * case-insensitive match of the query orange.
 */
package com.teltara.bluelink.model.map

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.teltara.bluelink.R

class AutoCompletePlace(
    var name: SpannableString? = null,
    var address: String? = null,
    var place_id: String? = null,
    var src: String? = "Google",
    var description: String? = null,
    var terms: ArrayList<AutoCompleteTerm> = ArrayList()
) {
    
    /**
     * Only the first match is highlighted. For example, text "Main Street" and query "st" give
     * startPos 5 and endPos 7, so "St" is orange. Empty text gives -1 and no highlight.
     */
    private fun setNameColor(context: Context, query: String, text: String): SpannableString {
        val spannableString: SpannableString

        var stringColor: Int = ContextCompat.getColor(context, R.color.gray_search)
        var preColor: Int = ContextCompat.getColor(context, R.color.orange_cusp)

        // Matching ignores case character by character on the original text, so it does not
        // depend on the device locale and the indices fit the original text.
        var startPos: Int = text.indices.firstOrNull {
            text.regionMatches(it, query, 0, query.length, ignoreCase = true)
        } ?: -1
        val endPos: Int = startPos + query.length

        spannableString = SpannableString(text)
        // The gray span covers the whole text, and the orange span set afterward overlays the
        // matched part.
        spannableString.setSpan(
            ForegroundColorSpan(stringColor),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (startPos > -1) {
            spannableString.setSpan(
                ForegroundColorSpan(preColor),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString;
    }

    /**
     * Pass a null query to colour the name gray with no match search.
     */
    fun splitDescription(mContext: Context, query: String?): AutoCompletePlace {

        val str: List<String>? = description?.split(",")
        if (str?.isNotEmpty() == true) {
            // This replaces any name already set whenever the description is non-null.
            name = setNameColor(mContext, query ?: "", str[0])

            if (name == null) {
                for (item in terms) {
                    if (item.offset == 0) {
                        name = SpannableString(item.value);
                    }
                }
            }

            if (str.size > 1) {
                // Only the second piece is kept, and it is not trimmed. For "Cafe, 12 Main St,
                // Springfield" the address is " 12 Main St" and "Springfield" is dropped.
                address = str[1];
            }
        }

        // This is reached with a null name only when the description is null, and then the name
        // becomes an empty string; an existing name is left as it is.
        if (name == null) {
            name = setNameColor(mContext, query ?: "", description ?: "")
        }

        // Returning this lets the call be chained or used in a map over a list.
        return this;
    }
}
