/*
 * Fetches current weather for a coordinate pair and fills a CurrentFinalWeather with the
 * observation fields and a reverse-geocoded address; it runs inside requestCall, so any exception
 * becomes a CommonError response.
 */
package com.teltara.bluelink.kotlin.repository.aeris

import com.dalsania.servermodule.model.weather.CurrentFinalWeather
import com.teltara.bluelink.util.common.AnalyticsTracker
import java.util.Locale

class WeatherDataRepository: WeatherBaseRepository(), WeatherRepository {
    override suspend fun sendCurrentWeather(
        lat: Double,
        lng: Double,
        filter: String,
        format: String
    ) = requestCall  {
        AnalyticsTracker.logBeforeEvent("GetWeather")
        val weatherService = WeatherApiFactory().createApi()
        // Locale.ENGLISH keeps the decimal separator a dot, and %f gives six decimals, so 37.5 and
        // 127.0 become "37.500000,127.000000".
        val latLong = String.format(Locale.ENGLISH, "%f,%f", lat, lng)
        val response = weatherService.getCurrentWeather(latLong, filter, format)

        val addresses = reverseGeocode(lat, lng)
        val weather = CurrentFinalWeather()

        // When the service reports failure, the icon, temperature and weather text are not
        // assigned, but the address is still filled in.
        if (response.success) {
            AnalyticsTracker.logAfterEvent("GetWeather")
            weather.icon = response.response?.ob?.icon
            weather.tempF = response.response?.ob?.tempF
            weather.weather = response.response?.ob?.weather
        }

        if (addresses != null && addresses.isNotEmpty()) {
            val address = addresses[0]
            var tempAddress = address.getAddressLine(0)
            // With no first address line, the code falls back to the feature name and street
            // joined by a space, such as "12 Main St"; if both are null, the address is an empty
            // string.
            if (tempAddress == null) {
                val line = StringBuilder()
                if (address.featureName != null) {
                    line.append(address.featureName)
                    line.append(" ")
                }
                if (address.thoroughfare != null) {
                    line.append(address.thoroughfare)
                }
                tempAddress = line.toString()
            }

            weather.mAddress = tempAddress
            weather.mState = address.adminArea
            weather.mCityName = address.locality
        }
        weather
    }
}
