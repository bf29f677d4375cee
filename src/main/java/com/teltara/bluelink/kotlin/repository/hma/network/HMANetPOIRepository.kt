/*
 * Implements the point-of-interest and dealer calls of LocationRepository over the network. Each
 * method wraps one remote call in requestCall from HMABaseDataRepository and gets its API from
 * createApi, whose lambda adds headers built from userInfo.toHeaderInfo(); the header builder
 * differs per endpoint. Two methods also geocode free text through the repository that
 * MapSearchRepositoryFactory selects: searchH2Map puts the first hit into the request before
 * posting it, while getDealerDetailById attaches the hit, or the last known device location, to
 * the dealer response after fetching it. The class keeps no fields, so calls do not depend on each
 * other's order.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import android.location.Location
import app.request.headers.RequestHeaders as RemoteHttpHeader
import com.dalsania.servermodule.model.Coord
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.request.H2SearchRequest
import com.dalsania.servermodule.model.request.MyPOIRequest
import com.dalsania.servermodule.model.request.POIChargeListRequest
import com.dalsania.servermodule.model.request.SetPreferredDealerRequest
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.DealerDetailRes
import com.dalsania.servermodule.model.response.MapH2SearchResponse
import com.dalsania.servermodule.model.response.MyDestinationRes
import com.dalsania.servermodule.model.response.POIChargeListResponse
import com.dalsania.servermodule.model.response.SavedPOIResponse
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.LocationRepository
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.model.RemoteTypeAction
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.response.POISearchResultResponse
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import okhttp3.ResponseBody

class HMANetPOIRepository: HMABaseDataRepository(), LocationRepository {

    override suspend fun getMyDestinations (userInfo: UserInfo): CommonResponse<MyDestinationRes> =
        requestCall(api = "") {
            // The body carries the user name and VIN from userInfo, and run then posts it with
            // this bound to the request.
            MyPOIRequest().apply {
                this.username = userInfo.userName
                this.vin = userInfo.vin
                this.showFavorites = ""
            }.run {
                createApi {
                    // Only this endpoint uses the VIN-offset header builder.
                    RemoteHttpHeader.buildVinOffsetRequest(it, userInfo.toHeaderInfo())
                }.postMyPOI(this)
            }
        }

    /**
     * Gets my default dealer
     */
    override suspend fun getDealer(userInfo: UserInfo): CommonResponse<Dealer> =
        requestCall(api = "GetPreferredDealer") {
            // getPreferDealer takes no arguments, so the dealer is chosen only through the VIN and
            // user headers built here.
            createApi {
                RemoteHttpHeader.buildVinUserRequest(it, userInfo.toHeaderInfo())
            }.getPreferDealer()
        }

    /**
     * Gets dealers near a position
     */
    override suspend fun getDealerDetail(latitude: Double, longitude: Double, count: Int, userInfo: UserInfo): CommonResponse<DealerDetailRes> =
        requestCall {
            // The coordinates and count are passed to getNearByDealer as given, with no range
            // check in this method.
            createApi {
                RemoteHttpHeader.buildVinUserRequest(it, userInfo.toHeaderInfo())
            }.getNearByDealer(latitude, longitude, count)
        }

    /**
     * Adds or deletes a destination POI
     *
     * @param destinationRes
     */
    override suspend fun saveDestinationPoi(destinationRes: MyDestinationRes, userInfo: UserInfo): CommonResponse<SavedPOIResponse> =
        requestCall(
            api = if (destinationRes.poiInfoList?.get(0)?.isFavorite == "") "" else ""
        ) {
            // The posted body is what destinationRes.cloneSelfForRequest() returns, not
            // destinationRes directly.
            createApi {
                RemoteHttpHeader.buildGisVersionRequest(it, userInfo.toHeaderInfo())
            }.postDeleteMyCar(destinationRes.cloneSelfForRequest())
        }

    /**
     * Searches H2 from map
     *
     * @param query
     * @param request
     */
    override suspend fun searchH2Map(query: String, userInfo: UserInfo, loggerHeader: LoggerHeader, request: H2SearchRequest): CommonResponse<MapH2SearchResponse> =
        requestCall {
            // Find coord from query
            MapSearchRepositoryFactory.selectRepository().searchPOIByText(query)
                ?.let { response ->
                    val places = (response.response as POISearchResultResponse?)?.results
                    // Only the first result is used; a null or empty list, or a first result
                    // without a location, leaves request.coord as the caller set it.
                    if (places != null && places.isNotEmpty()) {
                        // Get first result
                        val place = places[0]

                        // Create coord from location
                        place.geometry?.location?.let {
                            // Create coord
                            val coord = Coord()
                            coord.type = 0
                            // A missing lat or lng becomes 0.0, so a partial location still yields
                            // a coordinate instead of null.
                            coord.lat = it.lat ?: 0.0
                            coord.lon = it.lng ?: 0.0
                            // This changes the caller's request object, so the new coord stays
                            // visible to the caller after the call.
                            request.coord = coord
                        }
                    }
                }

            // Runs after the search, so the posted request includes any coord just set; the
            // endpoint and headers match searchH2.
            createApi {
                RemoteHttpHeader.buildEvsRequest(it, userInfo.toHeaderInfo(), RemoteTypeAction.H2_SEARCH.id, loggerHeader)
            }.postH2Search(request)
        }

    /**
     * Sends a dealer to the car
     *
     * @param destinationRes
     */
    override suspend fun deleteDestination(destinationRes: MyDestinationRes, userInfo: UserInfo): CommonResponse<ResponseBody> =
        requestCall {
            // The destination is posted unchanged with GIS user headers, and the raw ResponseBody
            // is returned.
            createApi {
                RemoteHttpHeader.buildGisUserRequest(it, userInfo.toHeaderInfo())
            }.postSendDealer2Car(destinationRes)
        }

    /**
     * Saves the preferred dealer
     *
     * @param dealerCode
     */
    override suspend fun deleteSavedPoi(dealerCode: String, userInfo: UserInfo): CommonResponse<ResponseBody> =
        requestCall(api = "SavePreferredDealer") {
            // The body holds only the dealer code; the VIN and user reach the server through the
            // headers built below.
            SetPreferredDealerRequest().apply {
                this.dealerCode = dealerCode
            }.run {
                createApi {
                    RemoteHttpHeader.buildVinUserRequest(it, userInfo.toHeaderInfo())
                }.postSetPreferredDealer(this)
            }
        }

    override suspend fun getPoiChargeList(userInfo: UserInfo, request: POIChargeListRequest): CommonResponse<POIChargeListResponse> =
        requestCall("GetChargeStations") {
            createApi {
                // The caller's POIChargeListRequest is forwarded unchanged with VIN client
                // headers.
                RemoteHttpHeader.buildVinClientRequest(it, userInfo.toHeaderInfo())
            }.postChargeList(request)
        }

    /**
     * Gets dealers by zip code
     *
     * @param zipCode
     * @param count
     */
    override suspend fun getDealerDetailById(zipCode: String, count: Int, userInfo: UserInfo): CommonResponse<DealerDetailRes> =
        requestCall {
            // The dealer list is fetched first; apply then runs on that response and sets its
            // location before requestCall receives it.
            createApi {
                RemoteHttpHeader.buildVinUserRequest(it, userInfo.toHeaderInfo())
            }.getZipDealer(zipCode, count).apply {
                // Search location from zipcode/keyword
                var location: Location? = null
                // Any exception while geocoding is logged and swallowed, so a failed search does
                // not fail the dealer lookup and location stays null.
                try {
                    MapSearchRepositoryFactory.selectRepository().searchPOIByText(zipCode)
                        ?.let { response ->
                            (response.response as POISearchResultResponse?)?.let { result ->
                                if (result.results?.isNotEmpty() == true) {
                                    // Only the first result is taken, and only when it has a
                                    // location.
                                    val place = result.results?.get(0)
                                    if (place?.geometry?.location != null) {
                                        location = Location("").apply {
                                            // A null lat or lng becomes 0.0.
                                            latitude = place.geometry?.location?.lat ?: 0.0
                                            longitude = place.geometry?.location?.lng ?: 0.0
                                        }
                                    }
                                }
                            }
                        }
                } catch (e: Exception) {
                    // Whether the trace is printed follows CommonLog.enabled.
                    e.printLogTrace(CommonLog.enabled)
                }

                // If location is not found, use current location
                this.location = location ?: SDMApplication.getInstance().getLastLocation()
            }
        }

    /**
     * Gets a dealer's contact info
     *
     * @param dealerCd
     */
    override suspend fun getContactInfo(dealerCd: String, userInfo: UserInfo): CommonResponse<ContactInfoResponse> =
        requestCall(api = "GetDealerContactInfo") {
            createApi {
                // The dealer code travels in the headers built by buildDealerRequest, since
                // dealerContactInfo takes no arguments.
                RemoteHttpHeader.buildDealerRequest(it, userInfo.toHeaderInfo(), dealerCd)
            }.dealerContactInfo()
        }

    override suspend fun updateDestination(destinationRes: MyDestinationRes, userInfo: UserInfo, loggerHeader: LoggerHeader): CommonResponse<ResponseBody> =
        requestCall {
            createApi {
                // Uses the logged GIS header builder with the SEND_POI_TO_CAR action id and the
                // caller's loggerHeader.
                RemoteHttpHeader.buildLoggedGisRequest(it, userInfo.toHeaderInfo(), RemoteTypeAction.SEND_POI_TO_CAR.id, loggerHeader)
            }.postPOISend2Car(destinationRes)
        }

    override suspend fun searchH2(request: H2SearchRequest, userInfo: UserInfo, loggerHeader: LoggerHeader): CommonResponse<MapH2SearchResponse> =
        requestCall(api = "GetH2Stations") {
            createApi {
                // Unlike searchH2Map, no geocoding happens here; the request is posted with
                // whatever coord it already holds.
                RemoteHttpHeader.buildEvsRequest(it, userInfo.toHeaderInfo(), RemoteTypeAction.H2_SEARCH.id, loggerHeader)
            }.postH2Search(request)
        }
}
