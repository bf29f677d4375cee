/*
 * Runs blocking work on the IO dispatcher for map search repositories that extend this open class.
 * doGeocode turns coordinates into one address through the platform Geocoder and returns null on
 * failure. requestCall runs a caller's suspend block and wraps the result in a CommonResponse. Any
 * exception is converted through HMARepositoryFactory into a CommonError, so callers read the
 * error instead of catching.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch

import android.location.Address
import android.location.Geocoder
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class MapSearchBaseRepository {

    /**
     * 地址检索
     */
    suspend fun doGeocode(latitude: Double, longitude: Double): Address? = withContext(Dispatchers.IO) {
        val context = SDMApplication.getInstance().applicationContext
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            // Requests at most one result and takes index 0, so an empty list throws and ends in
            // the null branch below.
            geocoder.getFromLocation(latitude, longitude, 1)[0]
        } catch (e: Exception) {
            e.printLogTrace(CommonLog.enabled)
            null
        }
    }

    /**
     * 请求处理
     */
    suspend fun <T : Any?> requestCall(
        block: suspend () -> T
    ): CommonResponse<T> = withContext(Dispatchers.IO) {
        var response: T? = null
        var error: CommonError? = null
        try {
            response = block()
        } catch (e: Exception) {
            error = HMARepositoryFactory.toCommonError(e)
        }
        // On success the error stays null; on failure the response stays null and the error holds
        // the mapped exception.
        return@withContext CommonResponse(response, error)
    }
}
