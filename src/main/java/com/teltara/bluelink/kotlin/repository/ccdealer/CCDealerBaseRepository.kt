/*
 * Runs repository calls on the IO dispatcher and folds the outcome into a CommonResponse that
 * carries either a result or an error.
 */
package com.teltara.bluelink.kotlin.repository.ccdealer

import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class CCDealerBaseRepository {
    suspend fun <T> requestCall(block: suspend () -> T?) : CommonResponse<T> {
        return withContext(Dispatchers.IO) {
            var error: CommonError? = null
            var result: T? = null
            // Any Exception from block is converted by HMARepositoryFactory.toCommonError and
            // leaves result null. A block that returns null without throwing gives a response with
            // both fields null.
            try { result = block() } catch (e: Exception) { error = (e.let { HMARepositoryFactory.toCommonError(e) }) }
            CommonResponse(result, error)
        }
    }
}
