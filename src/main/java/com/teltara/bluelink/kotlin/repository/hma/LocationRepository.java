package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.Dealer;
import com.dalsania.servermodule.model.LoggerHeader;
import com.dalsania.servermodule.model.request.H2SearchRequest;
import com.dalsania.servermodule.model.request.POIChargeListRequest;
import com.dalsania.servermodule.model.response.ContactInfoResponse;
import com.dalsania.servermodule.model.response.DealerDetailRes;
import com.dalsania.servermodule.model.response.MapH2SearchResponse;
import com.dalsania.servermodule.model.response.MyDestinationRes;
import com.dalsania.servermodule.model.response.POIChargeListResponse;
import com.dalsania.servermodule.model.response.SavedPOIResponse;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * UserInfo comes after the payload here, unlike the other repositories, and LoggerHeader sits in a
 * different position in searchH2 and searchH2Map.
 */
public interface LocationRepository {
    Object deleteDestination(MyDestinationRes myDestinationRes, UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Deletes by poiId, while deleteDestination takes the whole MyDestinationRes.
     */
    Object deleteSavedPoi(String poiId, UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object getContactInfo(String id, UserInfo userInfo, Continuation<? super CommonResponse<ContactInfoResponse>> continuation);

    Object getDealer(UserInfo userInfo, Continuation<? super CommonResponse<Dealer>> continuation);

    /**
     * Latitude, then longitude, then an int radius; the two doubles swap without a compile error.
     */
    Object getDealerDetail(double latitude, double longitude, int radius, UserInfo userInfo, Continuation<? super CommonResponse<DealerDetailRes>> continuation);

    /**
     * Same result type as getDealerDetail, but keyed by dealer id instead of coordinates.
     */
    Object getDealerDetailById(String dealerId, int radius, UserInfo userInfo, Continuation<? super CommonResponse<DealerDetailRes>> continuation);

    Object getMyDestinations(UserInfo userInfo, Continuation<? super CommonResponse<MyDestinationRes>> continuation);

    Object getPoiChargeList(UserInfo userInfo, POIChargeListRequest poiChargeListRequest, Continuation<? super CommonResponse<POIChargeListResponse>> continuation);

    /**
     * Save returns SavedPOIResponse, while delete and update return a raw ResponseBody.
     */
    Object saveDestinationPoi(MyDestinationRes myDestinationRes, UserInfo userInfo, Continuation<? super CommonResponse<SavedPOIResponse>> continuation);

    Object searchH2(H2SearchRequest h2SearchRequest, UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<MapH2SearchResponse>> continuation);

    /**
     * Takes a free-text query as well as an H2SearchRequest.
     */
    Object searchH2Map(String query, UserInfo userInfo, LoggerHeader loggerHeader, H2SearchRequest h2SearchRequest, Continuation<? super CommonResponse<MapH2SearchResponse>> continuation);

    Object updateDestination(MyDestinationRes myDestinationRes, UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<ResponseBody>> continuation);
}
