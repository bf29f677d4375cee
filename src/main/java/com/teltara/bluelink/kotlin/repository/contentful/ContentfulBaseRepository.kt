/*
 * Runs a repository call on the IO dispatcher and folds its outcome into a CommonResponse, so
 * exceptions do not escape to the caller.
 */
package com.teltara.bluelink.kotlin.repository.contentful

import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ContentfulBaseRepository {

    suspend fun <T> executeRequest(block: suspend () -> T): CommonResponse<T> =
            withContext(Dispatchers.IO) {
                var error: CommonError? = null
                var response: T? = null
                try {
                    response = block.invoke()
                } catch (e: Exception) {
                    error = HMARepositoryFactory.toCommonError(e)
                }
                return@withContext CommonResponse(response, error)
            }

}
