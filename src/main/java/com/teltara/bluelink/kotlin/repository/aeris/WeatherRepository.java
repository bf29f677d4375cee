package com.teltara.bluelink.kotlin.repository.aeris;

import com.dalsania.servermodule.model.weather.CurrentFinalWeather;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;

import kotlin.coroutines.Continuation;

public interface WeatherRepository {
    /**
     * The result arrives through the continuation, wrapped in CommonResponse; credentials are
     * passed on every call.
     */
    Object getWeatherByLocation(double latitude, double longitude, String clientId, String clientSecret, Continuation<? super CommonResponse<CurrentFinalWeather>> continuation);
}
