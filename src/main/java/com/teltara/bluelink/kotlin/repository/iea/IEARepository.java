package com.teltara.bluelink.kotlin.repository.iea;

import com.dalsania.servermodule.model.response.iea.EventPayload;
import com.dalsania.servermodule.model.response.iea.EventUploadResponse;
import com.dalsania.servermodule.model.response.iea.IAEUpdateVinRequest;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;

import kotlin.coroutines.Continuation;

/**
 * Results come wrapped in CommonResponse, unlike the bare types that IEAServiceRequest returns.
 */
public interface IEARepository {
    Object uploadEvent(EventPayload payloads, Continuation<? super CommonResponse<EventUploadResponse>> $completion);
    Object updateVin(IAEUpdateVinRequest payloads, Continuation<? super CommonResponse<EventUploadResponse>> $completion);
}
