/*
 * Serves the location repository contract with fixed results instead of network calls. Each read
 * method builds a new HMADemoDataFactory and hands it the expected response class, a
 * RemoteTypeAction key and the caller's continuation, then returns whatever the factory returns.
 * Under the Kotlin suspend-function convention, such a call suspends only if the factory hands
 * back the suspension marker. Delete and update calls skip the factory and complete at once with
 * an empty JSON body. No state is kept between calls, and the request arguments never change the
 * outcome.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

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
import com.teltara.bluelink.kotlin.repository.hma.LocationRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class PoiDemoRepository implements LocationRepository {
   @Override
   public Object getMyDestinations(UserInfo userInfo, Continuation<? super CommonResponse<MyDestinationRes>> continuation) {
      // Only the response type and action key reach the factory, so userInfo is not consulted, and
      // a fresh factory per call means no cache is shared between methods here.
      return new HMADemoDataFactory().execute(MyDestinationRes.class, RemoteTypeAction.GET_MY_POI, continuation);
   }

   @Override
   public Object getDealer(UserInfo userInfo, Continuation<? super CommonResponse<Dealer>> continuation) {
      return new HMADemoDataFactory().execute(Dealer.class, RemoteTypeAction.GET_PREFER_DEALER, continuation);
   }

   @Override
   public Object getDealerDetail(double lat, double lon, int dealerType, UserInfo userInfo, Continuation<? super CommonResponse<DealerDetailRes>> continuation) {
      // lat, lon and dealerType are dropped, so every location yields the data behind
      // GET_NEARBY_DEALER.
      return new HMADemoDataFactory().execute(DealerDetailRes.class, RemoteTypeAction.GET_NEARBY_DEALER, continuation);
   }

   @Override
   public Object saveDestinationPoi(MyDestinationRes myDestinationRes, UserInfo userInfo, Continuation<? super CommonResponse<SavedPOIResponse>> continuation) {
      // The destination to save is not passed on; only the SET_MY_POI entry shapes the
      // SavedPOIResponse.
      return new HMADemoDataFactory().execute(SavedPOIResponse.class, RemoteTypeAction.SET_MY_POI, continuation);
   }

   @Override
   public Object searchH2Map(String query, UserInfo userInfo, LoggerHeader loggerHeader, H2SearchRequest h2SearchRequest, Continuation<? super CommonResponse<MapH2SearchResponse>> continuation) {
      // Shares the H2_SEARCH key and MapH2SearchResponse type with searchH2, so both search entry
      // points read the same entry whatever the query or request holds.
      return new HMADemoDataFactory().execute(MapH2SearchResponse.class, RemoteTypeAction.H2_SEARCH, continuation);
   }

   @Override
   public Object deleteDestination(MyDestinationRes myDestinationRes, UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Returns a finished result rather than the suspension marker, so the caller resumes at
      // once. A new ResponseBody is built on each call because an OkHttp body can be read only
      // once, and a shared instance could not be read again by a later caller.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object deleteSavedPoi(String id, UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Gives the same immediate empty-JSON result as deleteDestination; the id is not checked, so
      // an unknown id is answered the same way.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getPoiChargeList(UserInfo userInfo, POIChargeListRequest poiChargeListRequest, Continuation<? super CommonResponse<POIChargeListResponse>> continuation) {
      // The filters in POIChargeListRequest are ignored; the list comes from the CHARGE_LIST
      // entry.
      return new HMADemoDataFactory().execute(POIChargeListResponse.class, RemoteTypeAction.CHARGE_LIST, continuation);
   }

   @Override
   public Object getDealerDetailById(String id, int dealerType, UserInfo userInfo, Continuation<? super CommonResponse<DealerDetailRes>> continuation) {
      // Looks up by id but uses SEARCH_ZIP_DEALER, not the GET_NEARBY_DEALER key of
      // getDealerDetail, so the two DealerDetailRes methods draw on different entries.
      return new HMADemoDataFactory().execute(DealerDetailRes.class, RemoteTypeAction.SEARCH_ZIP_DEALER, continuation);
   }

   @Override
   public Object getContactInfo(String id, UserInfo userInfo, Continuation<? super CommonResponse<ContactInfoResponse>> continuation) {
      return new HMADemoDataFactory().execute(ContactInfoResponse.class, RemoteTypeAction.DEALER_CONTACT_INFO, continuation);
   }

   @Override
   public Object updateDestination(MyDestinationRes myDestinationRes, UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Nothing here stores the destination, so a later getMyDestinations still reads the
      // GET_MY_POI entry unchanged.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object searchH2(H2SearchRequest h2SearchRequest, UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<MapH2SearchResponse>> continuation) {
      // Same factory call as searchH2Map, only without the query string.
      return new HMADemoDataFactory().execute(MapH2SearchResponse.class, RemoteTypeAction.H2_SEARCH, continuation);
   }
}
