package com.teltara.bluelink.kotlin.repository.mapsearch;

import android.location.Address;
import android.location.Location;

import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.response.AutoPOISearchResponse;
import com.teltara.bluelink.model.response.POIDetailResponse;
import com.teltara.bluelink.model.response.POIGeoDetailResponse;
import com.teltara.bluelink.model.response.POISearchResultResponse;

import kotlin.coroutines.Continuation;

/**
 * Provider-neutral place search interface. Every suspending call wraps its result in
 * CommonResponse.
 */
public interface POISearchRepository {

    Object searchPOI(double lat, double lng, String distance, String category, Continuation<? super CommonResponse<POISearchResultResponse>>
            $completion);

    Object searchPOIByText(String query, Continuation<? super CommonResponse<POISearchResultResponse>> $completion);

    Object getPOIDetail(String placeId, String key, Continuation<? super CommonResponse<POIDetailResponse>>
            $completion);

    Object getPOIGeoDetail(double lat, double lng, Continuation<? super CommonResponse<POIGeoDetailResponse>> $completion);

    /**
     * This is not a suspending call. It hands back the result directly, so the caller waits until
     * it completes.
     */
    CommonResponse<AutoPOISearchResponse> getAutoPOISuggestions(Location location, String input);

    /**
     * The result is an android.location.Address, not one of the service response models.
     */
    Object getAddressFromLocation(double lat, double lng, Continuation<? super CommonResponse<Address>> $completion);

}
