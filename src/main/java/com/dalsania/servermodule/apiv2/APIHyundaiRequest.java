package com.dalsania.servermodule.apiv2;

import com.dalsania.servermodule.model.cc.CCDealerResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface APIHyundaiRequest {

    /**
     * Suspend-style call. Retrofit fills both path segments, with maxCount as its decimal text,
     * and completes through the Continuation.
     */
    @Headers("Content-Type: application/json")
    @GET("{zip}/{maxCount}/json")
    Object getCCDealers(@Path("zip") String zip, @Path("maxCount") int maxCount,
                        Continuation<? super CCDealerResponse> continuation);
}
