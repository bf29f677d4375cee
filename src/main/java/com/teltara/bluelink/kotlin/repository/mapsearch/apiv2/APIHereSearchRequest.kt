/*
 * Retrofit interface for the HERE places and geocoder services. Places calls use paths relative to
 * the client's base URL. Reverse geocoding and the zip code lookups name absolute URLs, which
 * Retrofit sends as written and the HereApiProvider client may redirect. Suspend methods return
 * decoded bodies and throw on failure; autocomplete returns a Call instead.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.apiv2

import com.teltara.bluelink.model.here.HereGeoTotalResponse
import com.teltara.bluelink.model.here.HerePOIDetail
import com.teltara.bluelink.model.here.HerePOISearchResponse
import com.teltara.bluelink.model.here.HerePOITypeSearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * HERE endpoints. Every request carries app_code and app_id, and every places path fixes tf=plain
 * and pretty=true.
 */
interface APIHereSearchRequest {

    /**
     * Explore searches by category (cat) near the point in at, while search below uses free text
     * in q.
     */
    @GET("places/v1/discover/explore?tf=plain&pretty=true")
    suspend fun getPOISearchTypeRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("q") category: String?, @Query("cat") cat: String?, @Query("at") at: String?): HerePOITypeSearchResponse

    /**
     * Free-text search. It decodes into the same type as explore, so one parser serves both, and
     * any null argument is dropped from the query.
     */
    @GET("places/v1/discover/search?tf=plain&pretty=true")
    suspend fun getPOISearchRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("q") query: String?, @Query("at") at: String?): HerePOITypeSearchResponse

    /**
     * Returns an unexecuted Call, which the caller must execute or enqueue.
     */
    @GET("places/v1/autosuggest?tf=plain&pretty=true")
    fun getAutoListRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("q") query: String?, @Query("at") at: String?): Call<HerePOISearchResponse>

    /**
     * The absolute URL overrides the base URL; prox is the point being reverse-geocoded.
     */
    @GET("https://reverse.geocoder.api.here.com/6.2/reversegeocode.json?mode=retrieveAddresses")
    suspend fun getPOIDetailGeoRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("prox") prox: String?): HereGeoTotalResponse

    /**
     * Fetches a single place by its id; the fixed source=sharing goes with every lookup.
     */
    @GET("places/v1/places/lookup?source=sharing")
    suspend fun getPOIDetailRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("id") id: String?): HerePOIDetail

    /**
     * Both zip code lookups send identical requests restricted to country=USA and differ only in
     * name.
     */
    @GET("https://geocoder.api.here.com/6.2/geocode.json?country=USA")
    suspend fun getLocationFromZipcodeCallRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("postalcode") postalCode: String?): HereGeoTotalResponse

    /**
     * Rx-named twin of the lookup above. Both decode into the same HereGeoTotalResponse that
     * reverse geocoding returns.
     */
    @GET("https://geocoder.api.here.com/6.2/geocode.json?country=USA")
    suspend fun getLocationFromZipcodeCallRxRequest(@Query("app_code") appCode: String?, @Query("app_id") appId: String?, @Query("postalcode") postalCode: String?): HereGeoTotalResponse
}
