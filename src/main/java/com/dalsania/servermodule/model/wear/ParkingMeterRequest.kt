/*
 * Holds a parking meter duration and optional note, and prints itself as JSON.
 */
package com.dalsania.servermodule.model.wear

import com.google.gson.Gson

class ParkingMeterRequest(
    var parkingMeterHours: Int = 0,
    var parkingMeterMins: Int = 0,
    var noteContent: String? = null
){
    override fun toString(): String {

        return Gson().toJson(this)
    }
}
