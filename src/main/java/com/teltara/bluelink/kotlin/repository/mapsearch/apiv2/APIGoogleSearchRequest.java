package com.teltara.bluelink.kotlin.repository.mapsearch.apiv2;

import com.teltara.bluelink.model.response.AutoPOISearchResponse;
import com.teltara.bluelink.model.response.POIDetailResponse;
import com.teltara.bluelink.model.response.POIGeoDetailResponse;
import com.teltara.bluelink.model.response.POISearchResultResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Google Places and Geocoding endpoints. Relative paths resolve against the Retrofit base URL, and
 * the absolute geocode URLs override it.
 */
public interface APIGoogleSearchRequest {

    /**
     * The radius is fixed in the path and callers cannot change it. Retrofit leaves out any query
     * parameter passed as null.
     */
    @GET("place/textsearch/json?radius=16100")
    Object getPOISearchRequest(
        @Query("location") String location,
        @Query("query") String query,
        @Query("types") String types,
        @Query("key") String key,
        Continuation<? super POISearchResultResponse> $completion
    );

    /**
     * Returns an unexecuted Call, which the caller must execute or enqueue.
     */
    @GET("place/autocomplete/json?radius=16100")
    Call<AutoPOISearchResponse> getAutoListRequest(
        @Query("location") String location,
        @Query("input") String input,
        @Query("types") String types,
        @Query("key") String key
    );

    // Google POI Detail
    @GET("place/details/json")
    Object getPOIDetailRequest(
        @Query("placeid") String placeId,
        @Query("key") String key,
        Continuation<? super POIDetailResponse> $completion
    );


    /**
     * The caller passes the whole URL, including any signature. Nothing is appended, so it is sent
     * as given.
     */
    @GET
    Object getPOIDetailGeoRequestSigned(
        @Url String url,
        Continuation<? super POIGeoDetailResponse> $completion
    );

    /**
     * This returns a Call, while the signed variant above suspends.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<POIGeoDetailResponse> getPOIDetailGeoRequest(
        @Query("language") String language,
        @Query("latlng") String latLng,
        @Query("client") String client
    );


    /**
     * This sends the same request as the Call version below, but it suspends instead.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Object getLocationFromZipcodeCallRxRequest(
        @Query("components") String components,
        @Query("client") String client,
        Continuation<? super POISearchResultResponse> $completion
    );

    /**
     * Nothing is appended to the given URL, so the caller must include the components and
     * signature in it.
     */
    @GET
    Object getLocationFromZipcodeCallRxRequestSigned(
        @Url String url,
        Continuation<? super POISearchResultResponse> $completion
    );

    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<POISearchResultResponse> getLocationFromZipcodeCallRequest(
        @Query("components") String components,
        @Query("client") String client
    );

    @GET
    Object getLocationFromZipcodeCallRequestSigned(
        @Url String url,
        Continuation<? super POISearchResultResponse> $completion
    );
}
