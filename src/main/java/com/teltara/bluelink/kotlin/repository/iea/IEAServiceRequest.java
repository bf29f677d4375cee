package com.teltara.bluelink.kotlin.repository.iea;

import com.dalsania.servermodule.model.response.iea.EventUploadResponse;
import com.dalsania.servermodule.model.response.iea.IEBaseRequest;
import com.dalsania.servermodule.model.response.iea.IEBaseResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoints for event upload and query. Each method takes a Continuation, so it suspends,
 * and its Object return carries the result or the suspension marker.
 */
public interface IEAServiceRequest {
    /**
     * JSON posts all send IEBaseRequest. Upload and VIN update decode to EventUploadResponse,
     * while list and detail decode to IEBaseResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("api/pushMessage")
    Object postIEventToServer(@Body IEBaseRequest payloadMessages, Continuation<? super EventUploadResponse> $completion);

    @Headers("Content-Type: application/json")
    @POST("query/event")
    Object postIAEList(@Body IEBaseRequest payloadMessages, Continuation<? super IEBaseResponse> $completion);

    @Headers("Content-Type: application/json")
    @POST("query/getEventById")
    Object postIAEDetail(@Body IEBaseRequest payloadMessages, Continuation<? super IEBaseResponse> $completion);

    @Headers("Content-Type: application/json")
    @POST("api/updateVin")
    Object postIEventUpdateVin(@Body IEBaseRequest payloadMessages, Continuation<? super EventUploadResponse> $completion);

    /**
     * No Content-Type header is set, since the multipart body supplies its own with the boundary.
     * The caller must close the raw ResponseBody.
     */
    @Multipart
    @POST("pushApn/upload")
    Object postIELog(@Part MultipartBody.Part file, Continuation<? super ResponseBody> $completion);
}
