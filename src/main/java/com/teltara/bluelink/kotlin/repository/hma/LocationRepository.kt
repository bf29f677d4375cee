/*
 * Suspend contract for places tied to the account: saved destinations and POIs, dealer lookup and
 * details, contact info, the charge POI list, and H2 searches. Each call resolves to a nullable
 * CommonResponse. Deletes and updates carry only a raw ResponseBody, while saves and reads carry
 * typed models. Destinations travel as whole MyDestinationRes objects through save, update and
 * delete, the same type getMyDestinations returns, so a fetched destination can be passed straight
 * back.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.request.H2SearchRequest
import com.dalsania.servermodule.model.request.POIChargeListRequest
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.DealerDetailRes
import com.dalsania.servermodule.model.response.MapH2SearchResponse
import com.dalsania.servermodule.model.response.MyDestinationRes
import com.dalsania.servermodule.model.response.POIChargeListResponse
import com.dalsania.servermodule.model.response.SavedPOIResponse
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * UserInfo comes after the payload here, unlike the other repositories, and LoggerHeader sits in a
 * different position in searchH2 and searchH2Map.
 */
interface LocationRepository {

    /**
     * Argument order differs from call to call. getDealer takes no location at all,
     * getPoiChargeList puts UserInfo first unlike its neighbours, and updateDestination is the
     * only write that also takes a LoggerHeader, so check each signature rather than assuming a
     * shared order.
     */
    suspend fun deleteDestination(myDestinationRes: MyDestinationRes, userInfo: UserInfo): CommonResponse<ResponseBody>?

    /**
     * Deletes by poiId, while deleteDestination takes the whole MyDestinationRes.
     */
    suspend fun deleteSavedPoi(poiId: String, userInfo: UserInfo): CommonResponse<ResponseBody>?

    suspend fun getContactInfo(id: String, userInfo: UserInfo): CommonResponse<ContactInfoResponse>?

    suspend fun getDealer(userInfo: UserInfo): CommonResponse<Dealer>?

    /**
     * Latitude, then longitude, then an int radius; the two doubles swap without a compile error.
     */
    suspend fun getDealerDetail(latitude: Double, longitude: Double, radius: Int, userInfo: UserInfo): CommonResponse<DealerDetailRes>?

    /**
     * Same result type as getDealerDetail, but keyed by dealer id instead of coordinates.
     */
    suspend fun getDealerDetailById(dealerId: String, radius: Int, userInfo: UserInfo): CommonResponse<DealerDetailRes>?

    suspend fun getMyDestinations(userInfo: UserInfo): CommonResponse<MyDestinationRes>?

    suspend fun getPoiChargeList(userInfo: UserInfo, poiChargeListRequest: POIChargeListRequest): CommonResponse<POIChargeListResponse>?

    /**
     * Save returns SavedPOIResponse, while delete and update return a raw ResponseBody.
     */
    suspend fun saveDestinationPoi(myDestinationRes: MyDestinationRes, userInfo: UserInfo): CommonResponse<SavedPOIResponse>?

    suspend fun searchH2(h2SearchRequest: H2SearchRequest, userInfo: UserInfo, loggerHeader: LoggerHeader): CommonResponse<MapH2SearchResponse>?

    /**
     * Takes a free-text query as well as an H2SearchRequest.
     */
    suspend fun searchH2Map(query: String, userInfo: UserInfo, loggerHeader: LoggerHeader, h2SearchRequest: H2SearchRequest): CommonResponse<MapH2SearchResponse>?

    suspend fun updateDestination(myDestinationRes: MyDestinationRes, userInfo: UserInfo, loggerHeader: LoggerHeader): CommonResponse<ResponseBody>?
}
