/*
 * Retrofit interface for Google place search, autocomplete, details and geocoding. Place calls
 * carry the API key in key, while geocode calls identify themselves with client. Each geocode
 * lookup also has a @Url form that takes a fully built, signed URL. Suspend methods return the
 * decoded body and throw on failure. Call methods leave running the request to the caller, who may
 * also run it on the current thread with execute.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.apiv2

import com.teltara.bluelink.model.response.AutoPOISearchResponse
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.model.response.POIGeoDetailResponse
import com.teltara.bluelink.model.response.POISearchResultResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Google Places and Geocoding endpoints. Every path resolves against the Retrofit base URL (the
 * maps API root), so the geocode calls follow the google.baseUrl setting too.
 */
interface APIGoogleSearchRequest {


    /**
     * The radius is fixed in the path and callers cannot change it. Retrofit leaves out any query
     * parameter passed as null.
     */
    @GET("place/textsearch/json?radius=16100")
    suspend fun getPOISearchRequest(@Query("location") location: String?, @Query("query") query: String?, @Query("types") types: String?, @Query("key") key: String?): POISearchResultResponse

    /**
     * Returns an unexecuted Call, which the caller must execute or enqueue.
     */
    @GET("place/autocomplete/json?radius=16100")
    fun getAutoListRequest(@Query("location") location: String?, @Query("input") input: String?, @Query("types") types: String?, @Query("key") key: String?): Call<AutoPOISearchResponse>

    // Google POI Detail
    @GET("place/details/json")
    suspend fun getPOIDetailRequest(@Query("placeid") placeId: String?, @Query("key") key: String?): POIDetailResponse


    /**
     * The caller passes the whole URL, including any signature. Nothing is appended, so it is sent
     * as given.
     */
    @GET
    suspend fun getPOIDetailGeoRequestSigned(@Url url: String?): POIGeoDetailResponse

    /**
     * This returns a Call, while the signed variant above suspends.
     */
    @GET("geocode/json")
    fun getPOIDetailGeoRequest(@Query("language") language: String?, @Query("latlng") latLng: String?, @Query("client") client: String?): Call<POIGeoDetailResponse>


    /**
     * This sends the same request as the Call version below, but it suspends instead.
     */
    @GET("geocode/json")
    suspend fun getLocationFromZipcodeCallRxRequest(@Query("components") components: String?, @Query("client") client: String?): POISearchResultResponse

    /**
     * Nothing is appended to the given URL, so the caller must include the components and
     * signature in it.
     */
    @GET
    suspend fun getLocationFromZipcodeCallRxRequestSigned(@Url url: String?): POISearchResultResponse

    /**
     * Call form of the zip code lookup. The reply decodes into the place search result model, not
     * the geocode model that reverse lookups use.
     */
    @GET("geocode/json")
    fun getLocationFromZipcodeCallRequest(@Query("components") components: String?, @Query("client") client: String?): Call<POISearchResultResponse>

    /**
     * Sends the given URL unchanged, so given the same URL it issues the same request as the Rx
     * signed variant above.
     */
    @GET
    suspend fun getLocationFromZipcodeCallRequestSigned(@Url url: String?): POISearchResultResponse
}
