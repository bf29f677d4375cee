package com.teltara.bluelink.kotlin.repository.aeris.apiv2;

import com.dalsania.servermodule.model.weather.CurrentWeatherResponse;
import com.dalsania.servermodule.model.weather.MinMaxWeatherResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface; both endpoints send the client id and secret as query parameters.
 */
public interface APIWeatherReqeust {
    /**
     * The leading slash makes Retrofit resolve this against the base URL's host, dropping any path
     * in the base URL.
     */
    @GET("/observations/{location}")
    Object getCurrentWeather(@Path("location") String location, @Query("client_id") String clientId, @Query("client_secret") String clientSecret, Continuation<? super CurrentWeatherResponse> continuation);

    /**
     * The limit value is sent unchanged as a query parameter.
     */
    @GET("/forecasts/closest")
    Object getMinMaxWeather(@Query("p") String place, @Query("limit") int limit, @Query("client_id") String clientId, @Query("client_secret") String clientSecret, Continuation<? super MinMaxWeatherResponse> continuation);
}
