/*
 * A latitude and longitude pair whose toString is its Gson JSON, for example
 * {"lat":1.5,"lon":2.0}.
 */
package com.dalsania.servermodule.model.wear

import com.google.gson.Gson

/**
 * Travels from the watch to the phone as the JSON payload of a GET_GEO_ADDRESS request.
 */
class GeoAddressRequest(
    var lat: Double = 0.0,
    var lon: Double = 0.0
){
    override fun toString(): String {

        return Gson().toJson(this)
    }
}
