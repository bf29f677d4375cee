/*
 * Provides two shared helpers for weather repositories: one turns coordinates into at most one
 * address with the platform Geocoder, and the other runs a suspend call on the IO dispatcher and
 * wraps its result or failure in a CommonResponse instead of throwing.
 */
package com.teltara.bluelink.kotlin.repository.aeris

import android.location.Address
import android.location.Geocoder
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class WeatherBaseRepository {
    fun reverseGeocode(lat: Double, lng: Double): List<Address>? {
        val geocoder = Geocoder(SDMApplication.getInstance().applicationContext, Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            // Geocoder errors, such as an unavailable service or out-of-range coordinates, are
            // logged and yield null, so callers must handle null as well as an empty list.
            addresses = geocoder.getFromLocation(lat, lng, 1)
        } catch (ex: Exception) {
            ex.printLogTrace(CommonLog.enabled)
        }
        return addresses
    }


    suspend fun <T> requestCall(label : String? = null, call: suspend () -> T?): CommonResponse<T> {
        return withContext(Dispatchers.IO) {
            val response: CommonResponse<T>

            var success: T? = null
            var error: CommonError? = null
            // Any Exception from call is turned into a CommonError and success stays null; the
            // after-event is logged only when call returns without throwing.
            try {
                label?.let { AnalyticsTracker.logBeforeEvent(label) }
                success = call()
                label?.let { AnalyticsTracker.logAfterEvent(label) }
            } catch (e: Exception) {
                error = HMARepositoryFactory.toCommonError(e)
            }
            response = CommonResponse(success, error)
            return@withContext response
        }
    }
}
