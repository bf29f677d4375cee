/*
 * Contract for fetching the current weather at a latitude and longitude, with the client id and
 * secret supplied by the caller.
 */
package com.teltara.bluelink.kotlin.repository.aeris

import com.dalsania.servermodule.model.weather.CurrentFinalWeather
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse

interface WeatherRepository {
    /**
     * The result arrives through the continuation, wrapped in CommonResponse; credentials are
     * passed on every call.
     */
    suspend fun sendCurrentWeather(latitude: Double, longitude: Double, clientId: String, clientSecret: String): CommonResponse<CurrentFinalWeather>?
}
