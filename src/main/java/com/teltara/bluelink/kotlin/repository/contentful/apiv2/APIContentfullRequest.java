package com.teltara.bluelink.kotlin.repository.contentful.apiv2;

import com.teltara.bluelink.model.cc.headunit.CCVehicleHeadUnit;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * All three endpoints decode to CCVehicleHeadUnit; the content_type in each path selects which
 * entries come back.
 */
public interface APIContentfullRequest {
    /**
     * No leading slash, so Retrofit resolves the path relative to the base URL, including its
     * path.
     */
    @GET("spaces/YOUR_SPACE_ID/entries?content_type=4Q12wNv6Ao0e6QEEwCC6gG")
    Object getBlueLinks(@Query("access_token") String accessToken, Continuation<? super CCVehicleHeadUnit> continuation);

    @GET("spaces/YOUR_SPACE_ID/entries?content_type=5ZGGd1AZdSMYusckMMGCeq")
    Object getFAQ(@Query("access_token") String accessToken, Continuation<? super CCVehicleHeadUnit> continuation);

    /**
     * Year and model are sent as the fields.year and fields.model filters; include is passed
     * through as a string.
     */
    @GET("spaces/YOUR_SPACE_ID/entries?content_type=VS4ECmMnsYSOOIkCGc0I0")
    @Headers({"Content-Type: application/json"})
    Object getVehicleFromYearModel(@Query("fields.year") String year, @Query("fields.model") String model, @Query("access_token") String accessToken, @Query("include") String include, Continuation<? super CCVehicleHeadUnit> continuation);
}
