package com.teltara.bluelink.kotlin.repository.mapsearch.apiv2;

import com.teltara.bluelink.model.here.HereGeoTotalResponse;
import com.teltara.bluelink.model.here.HerePOIDetail;
import com.teltara.bluelink.model.here.HerePOISearchResponse;
import com.teltara.bluelink.model.here.HerePOITypeSearchResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * HERE endpoints. Every request carries app_code and app_id, and every places path fixes tf=plain
 * and pretty=true.
 */
public interface APIHereSearchRequest {
    /**
     * Explore searches by category (cat) near the point in at, while search below uses free text
     * in q.
     */
    @GET("places/v1/discover/explore?tf=plain&pretty=true")
    Object getPOISearchTypeRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("q") String category, @Query("cat") String cat, @Query("at") String at, Continuation<? super HerePOITypeSearchResponse> $completion);

    @GET("places/v1/discover/search?tf=plain&pretty=true")
    Object getPOISearchRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("q") String query, @Query("at") String at, Continuation<? super HerePOITypeSearchResponse> $completion);

    /**
     * Returns an unexecuted Call, which the caller must execute or enqueue.
     */
    @GET("places/v1/autosuggest?tf=plain&pretty=true")
    Call<HerePOISearchResponse> getAutoListRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("q") String query, @Query("at") String at);

    /**
     * The absolute URL overrides the base URL; prox is the point being reverse-geocoded.
     */
    @GET("https://reverse.geocoder.api.here.com/6.2/reversegeocode.json?mode=retrieveAddresses")
    Object getPOIDetailGeoRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("prox") String prox, Continuation<? super HereGeoTotalResponse> $completion);

    @GET("places/v1/places/lookup?source=sharing")
    Object getPOIDetailRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("id") String id, Continuation<? super HerePOIDetail> $completion);

    /**
     * Both zip code lookups send identical requests restricted to country=USA and differ only in
     * name.
     */
    @GET("https://geocoder.api.here.com/6.2/geocode.json?country=USA")
    Object getLocationFromZipcodeCallRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("postalcode") String postalCode, Continuation<? super HereGeoTotalResponse> $completion);

    @GET("https://geocoder.api.here.com/6.2/geocode.json?country=USA")
    Object getLocationFromZipcodeCallRxRequest(@Query("app_code") String appCode, @Query("app_id") String appId, @Query("postalcode") String postalCode, Continuation<? super HereGeoTotalResponse> $completion);
}
