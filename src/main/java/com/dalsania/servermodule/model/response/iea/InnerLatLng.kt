package com.dalsania.servermodule.model.response.iea

/**
 * Last location the calendar sync ran at, kept in preferences (Hawk stores it as JSON).
 */
class InnerLatLng(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
