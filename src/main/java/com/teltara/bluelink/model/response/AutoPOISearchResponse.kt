/*
 * Holds the list of autocomplete place predictions, which is null by default.
 */
package com.teltara.bluelink.model.response

import com.teltara.bluelink.model.map.AutoCompletePlace

import java.util.ArrayList

class AutoPOISearchResponse (
    var predictions : ArrayList<AutoCompletePlace>? = null
)
