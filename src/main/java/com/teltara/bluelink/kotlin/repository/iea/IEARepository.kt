/*
 * Declares the two event-service calls the app makes through a repository: sending an event
 * payload and updating a VIN. Both suspend, and either the wrapper or the EventUploadResponse
 * inside it may come back null.
 */
package com.teltara.bluelink.kotlin.repository.iea

import com.dalsania.servermodule.model.response.iea.EventPayload
import com.dalsania.servermodule.model.response.iea.EventUploadResponse
import com.dalsania.servermodule.model.response.iea.IAEUpdateVinRequest
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse

/**
 * Results come wrapped in CommonResponse, unlike the bare types that IEAServiceRequest returns.
 */
interface IEARepository {

    suspend fun sendIAEPushRequest(eventPayload: EventPayload): CommonResponse<EventUploadResponse?>?
    suspend fun sendIAEUpdateVinRequest(vinRequest: IAEUpdateVinRequest): CommonResponse<EventUploadResponse?>?
}
