/*
 * Retrofit declarations for three content queries, each sending an access token as a query
 * parameter and decoding into the same CCVehicleHeadUnit type, so callers must take the entries
 * they need out of that shared shape.
 */
package com.teltara.bluelink.kotlin.repository.contentful.apiv2

import com.teltara.bluelink.model.cc.headunit.CCVehicleHeadUnit
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * All three endpoints decode to CCVehicleHeadUnit; the content_type in each path selects which
 * entries come back.
 */
interface APIContentfullRequest {

    /**
     * No leading slash, so Retrofit resolves the path relative to the base URL, including its
     * path.
     */
    @GET("spaces/YOUR_SPACE_ID/entries?content_type=4Q12wNv6Ao0e6QEEwCC6gG")
    suspend fun getBlueLinks(@Query("access_token") accessToken: String?): CCVehicleHeadUnit

    /**
     * As in getBlueLinks, the fixed content_type is part of the path string, and Retrofit adds the
     * access_token parameter onto that existing query string.
     */
    @GET("spaces/YOUR_SPACE_ID/entries?content_type=5ZGGd1AZdSMYusckMMGCeq")
    suspend fun getFAQ(@Query("access_token") accessToken: String?): CCVehicleHeadUnit

    /**
     * Year and model are sent as the fields.year and fields.model filters; include is passed
     * through as a string.
     */
    @GET("spaces/YOUR_SPACE_ID/entries?content_type=VS4ECmMnsYSOOIkCGc0I0")
    @Headers("Content-Type: application/json")
    suspend fun getVehicleFromYearModel(@Query("fields.year") year: String?, @Query("fields.model") modelName: String?, @Query("access_token") accessToken: String?, @Query("include") modelsort: String?): CCVehicleHeadUnit
}
