/*
 * Declares provider-neutral place search for the map screens: nearby and free-text search, place
 * details, reverse geocoding, autocomplete suggestions and coordinate-to-address lookup. An
 * implementation maps each call onto its provider's service and wraps the reply. Callers therefore
 * handle only CommonResponse, or a null from any method.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch

import android.location.Address
import android.location.Location
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.response.AutoPOISearchResponse
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.model.response.POIGeoDetailResponse
import com.teltara.bluelink.model.response.POISearchResultResponse

/**
 * Provider-neutral place search interface. Every suspending call wraps its result in
 * CommonResponse.
 */
interface POISearchRepository {
    /**
     * Coordinates come as doubles, distance arrives as text and category may be null; the
     * implementation turns these into its provider's parameters.
     */
    suspend fun searchPOI(lat: Double, lng: Double, distance: String, category: String?): CommonResponse<POISearchResultResponse>?

    suspend fun searchPOIByText(query: String): CommonResponse<POISearchResultResponse>?

    suspend fun getPOIDetail(placeId: String, key: String): CommonResponse<POIDetailResponse>?

    suspend fun getPOIGeoDetail(lat: Double, lng: Double): CommonResponse<POIGeoDetailResponse>?

    /**
     * This is not a suspending call. It hands back the result directly, so the caller waits until
     * it completes.
     */
    fun getAutoPOISuggestions(location: Location, input: String): CommonResponse<AutoPOISearchResponse>?

    /**
     * The result is an android.location.Address, not one of the service response models.
     */
    suspend fun getAddressFromLocation(lat: Double, lng: Double): CommonResponse<Address>?
}
