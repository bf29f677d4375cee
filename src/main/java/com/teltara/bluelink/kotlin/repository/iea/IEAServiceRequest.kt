/*
 * Retrofit turns this interface into HTTP calls: four JSON posts and one multipart log upload.
 * Every path is relative to the base URL of the Retrofit instance that creates it. The suspend
 * methods return only a decoded body. They throw on a transport failure or a non-2xx status, so a
 * caller that wants a result object must catch those exceptions.
 */
package com.teltara.bluelink.kotlin.repository.iea

import com.dalsania.servermodule.model.response.iea.EventUploadResponse
import com.dalsania.servermodule.model.response.iea.IEBaseRequest
import com.dalsania.servermodule.model.response.iea.IEBaseResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit endpoints for event upload and query. Each method suspends until its reply arrives.
 */
interface IEAServiceRequest {

    /**
     * JSON posts all send IEBaseRequest. Upload and VIN update decode to EventUploadResponse,
     * while list and detail decode to IEBaseResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("api/pushMessage")
    suspend fun postIEventToServer(@Body payloadMessages: IEBaseRequest?): EventUploadResponse

    @Headers("Content-Type: application/json")
    @POST("query/event")
    suspend fun postIAEList(@Body payloadMessages: IEBaseRequest?): IEBaseResponse

    @Headers("Content-Type: application/json")
    @POST("query/getEventById")
    suspend fun postIAEDetail(@Body payloadMessages: IEBaseRequest?): IEBaseResponse

    @Headers("Content-Type: application/json")
    @POST("api/updateVin")
    suspend fun postIEventUpdateVin(@Body payloadMessages: IEBaseRequest?): EventUploadResponse

    /**
     * No Content-Type header is set, since the multipart body supplies its own with the boundary.
     * The caller must close the raw ResponseBody.
     */
    @Multipart
    @POST("pushApn/upload")
    suspend fun postIELog(@Part file: MultipartBody.Part?): ResponseBody
}
