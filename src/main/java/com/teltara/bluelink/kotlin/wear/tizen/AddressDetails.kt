/*
 * Turns an Address into JSON of the form {"mAddressLines":[line0]}, keeping only its first address
 * line.
 */
package com.teltara.bluelink.kotlin.wear.tizen

import android.location.Address
import org.json.JSONArray
import org.json.JSONObject

fun Address.getAddressDetails(): String{
    val jsonObject = JSONObject()
    val jsonArray = JSONArray()
    jsonArray.put(0, this.getAddressLine(0))
    jsonObject.put("mAddressLines", jsonArray)
    return jsonObject.toString()
}
