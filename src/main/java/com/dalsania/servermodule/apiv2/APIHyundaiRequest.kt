/*
 * Declares one GET that returns a CCDealerResponse; the relative path is resolved against the
 * Retrofit base URL, which must end with a slash.
 */
package com.dalsania.servermodule.apiv2

import com.dalsania.servermodule.model.cc.CCDealerResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface APIHyundaiRequest {

    /**
     * Suspend call. Retrofit fills both path segments, with maxCount as its decimal text.
     */
    @Headers("Content-Type: application/json")
    @GET("{zip}/{maxCount}/json")
    suspend fun getCCDealers(@Path("zip") zip: String?, @Path("maxCount") maxCount: Int): CCDealerResponse
}
