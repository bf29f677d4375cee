/*
 * Declares two Retrofit suspend calls to a weather service, each sending client_id and
 * client_secret as query parameters and resuming with the parsed body.
 */
package com.teltara.bluelink.kotlin.repository.aeris.apiv2

import com.dalsania.servermodule.model.weather.CurrentWeatherResponse
import com.dalsania.servermodule.model.weather.MinMaxWeatherResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface APIWeatherReqeust {

    /**
     * Retrofit rejects a null location because a path value cannot be null, whereas a null query
     * value such as clientId is simply left off the URL.
     */
    @GET("/observations/{location}")
    suspend fun getCurrentWeather(@Path("location") location: String?, @Query("client_id") clientId: String?, @Query("client_secret") clientSecret: String?): CurrentWeatherResponse

    @GET("/forecasts/closest")
    suspend fun getMinMaxWeather(@Query("p") place: String?, @Query("limit") limit: Int, @Query("client_id") clientId: String?, @Query("client_secret") clientSecret: String?): MinMaxWeatherResponse
}
