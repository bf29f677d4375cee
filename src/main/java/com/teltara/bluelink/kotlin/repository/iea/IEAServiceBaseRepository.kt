/*
 * Runs repository calls on the IO dispatcher and turns every outcome into a CommonResponse holding
 * data and error, rather than throwing. Subclasses pass their network work to requestCall as a
 * block.
 */
package com.teltara.bluelink.kotlin.repository.iea

import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class IEAServiceBaseRepository {

    /**
     * When an event name is given, the before-event is logged ahead of the block. A throw from
     * that log or from the block yields null data plus the converted error.
     */
    suspend fun <T> requestCall(event: String? = null, block: suspend () -> T): CommonResponse<T> = withContext(Dispatchers.IO) {
        try {
            event?.let {AnalyticsTracker.logBeforeEvent(it)}
            val response = block()
            // A failure after the call still keeps the received data
            try {
                event?.let {AnalyticsTracker.logAfterEvent(it)}
                CommonResponse(response, null)
            } catch (throwable: Exception) {
                CommonResponse(response, HMARepositoryFactory.toCommonError(throwable))
            }
        } catch (e: Exception) {
            return@withContext CommonResponse(null, HMARepositoryFactory.toCommonError(e))
        }
    }
}
