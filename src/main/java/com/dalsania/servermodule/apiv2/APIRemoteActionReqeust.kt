/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes to its account and
 * vehicle backend: remote door, horn, trunk and engine commands, EV charging and climate, alerts,
 * dealers, points of interest, drivers, notifications and tokens. Retrofit turns each abstract
 * method into a request using the verb and path in its annotations, with the parameters bound as
 * path segments, query values or a JSON body. Most methods are suspend functions that return the
 * decoded body and throw on a non-2xx status. Those returning Response leave the status for the
 * caller to check, and those returning Call send nothing until executed. The interface holds no
 * state of its own.
 */
package com.dalsania.servermodule.apiv2;

import com.dalsania.servermodule.model.AEReservChargeInfoBase;
import com.dalsania.servermodule.model.ChargeReservation;
import com.dalsania.servermodule.model.Dealer;
import com.dalsania.servermodule.model.FeatureDetails;
import com.dalsania.servermodule.model.PresetRequestItem;
import com.dalsania.servermodule.model.RemoteServiceHistory;
import com.dalsania.servermodule.model.messagecenter.MessagesResponse;
import com.dalsania.servermodule.model.request.AEClimateStartRequest;
import com.dalsania.servermodule.model.request.AEClimateStopRequest;
import com.dalsania.servermodule.model.request.AlarmLampRequest;
import com.dalsania.servermodule.model.request.AlertCurfewRequest;
import com.dalsania.servermodule.model.request.AlertGeoRequest;
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest;
import com.dalsania.servermodule.model.request.AlertSpeedRequest;
import com.dalsania.servermodule.model.request.AlertValetRequest;
import com.dalsania.servermodule.model.request.AlertsVerifyRequest;
import com.dalsania.servermodule.model.request.ChangePinRequest;
import com.dalsania.servermodule.model.request.ForceUpdateRequest;
import com.dalsania.servermodule.model.request.GCMRegisterRequest;
import com.dalsania.servermodule.model.request.H2SearchRequest;
import com.dalsania.servermodule.model.request.HPKPReportRequest;
import com.dalsania.servermodule.model.request.LoginRequest;
import com.dalsania.servermodule.model.request.MyPOIRequest;
import com.dalsania.servermodule.model.request.NotificationSettingRequest;
import com.dalsania.servermodule.model.request.PINTokenRefreshRequest;
import com.dalsania.servermodule.model.request.PINTokenRequest;
import com.dalsania.servermodule.model.request.POIChargeListRequest;
import com.dalsania.servermodule.model.request.ProfileSettingRequest;
import com.dalsania.servermodule.model.request.RefreshTokenRequest;
import com.dalsania.servermodule.model.request.RemoteNormalRequest;
import com.dalsania.servermodule.model.request.RemotePinRequest;
import com.dalsania.servermodule.model.request.RemoteStartRequest;
import com.dalsania.servermodule.model.request.SDDriverPendingDeleteRequest;
import com.dalsania.servermodule.model.request.SDDriverPermissionRequest;
import com.dalsania.servermodule.model.request.SDInviteDriverDeleteRequest;
import com.dalsania.servermodule.model.request.SDInviteDriverRequest;
import com.dalsania.servermodule.model.request.SOCSettingsRequest;
import com.dalsania.servermodule.model.request.SetPreferredDealerRequest;
import com.dalsania.servermodule.model.request.TCContentRequest;
import com.dalsania.servermodule.model.request.TNCAcceptRequest;
import com.dalsania.servermodule.model.request.UpdateNicknameRequest;
import com.dalsania.servermodule.model.request.UpdateUserRequest;
import com.dalsania.servermodule.model.response.ContactInfoResponse;
import com.dalsania.servermodule.model.response.CovisintAuthRes;
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse;
import com.dalsania.servermodule.model.response.CurrentRemoteStatusResponse;
import com.dalsania.servermodule.model.response.DealerDetailRes;
import com.dalsania.servermodule.model.response.DtcResponse;
import com.dalsania.servermodule.model.response.EmergencyContactInfoResponse;
import com.dalsania.servermodule.model.response.FeatureResponse;
import com.dalsania.servermodule.model.response.ForceUpdateResponse;
import com.dalsania.servermodule.model.response.GCMResponse;
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse;
import com.dalsania.servermodule.model.response.MapH2SearchResponse;
import com.dalsania.servermodule.model.response.MvrInfoRes;
import com.dalsania.servermodule.model.response.MyDestinationRes;
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse;
import com.dalsania.servermodule.model.response.NotificationSettingResponse;
import com.dalsania.servermodule.model.response.POIChargeListResponse;
import com.dalsania.servermodule.model.response.PinRes;
import com.dalsania.servermodule.model.response.PowerConsumptionResponse;
import com.dalsania.servermodule.model.response.PresetResponse;
import com.dalsania.servermodule.model.response.ProfileRes;
import com.dalsania.servermodule.model.response.RefreshTokenResponse;
import com.dalsania.servermodule.model.response.RemoteResponse;
import com.dalsania.servermodule.model.response.RemoteStatusRes;
import com.dalsania.servermodule.model.response.SDInviteDriverResponse;
import com.dalsania.servermodule.model.response.SSOTokenResponse;
import com.dalsania.servermodule.model.response.SVMResponse;
import com.dalsania.servermodule.model.response.SXMResponse;
import com.dalsania.servermodule.model.response.SavedPOIResponse;
import com.dalsania.servermodule.model.response.SignalHistoryRes;
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse;
import com.dalsania.servermodule.model.response.TermsAndConditionsRes;
import com.dalsania.servermodule.model.response.ValetAlertGetResponse;
import com.dalsania.servermodule.model.response.ValetModeResponse;
import com.dalsania.servermodule.model.response.VehicleGen1LocationRes;
import com.dalsania.servermodule.model.response.VehicleLocationRes;
import com.dalsania.servermodule.model.response.VehicleResponse;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes;
import com.dalsania.servermodule.model.response.VerifyVehicleResponse;
import com.dalsania.servermodule.model.response.biometry.PINRefreshTokenResponse;
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse;
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse;
import com.dalsania.servermodule.model.security.SecurityQuestionResponse;
import com.dalsania.servermodule.model.security.SecurityRequest;


import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit resolves each relative path against the client's base URL. A path with a leading slash,
 * such as "/ac/v2/rcs/rsc/startpreset", replaces any path the base URL carries. One without, such
 * as "ac/v2/evc/charge/reserv/status", is appended after the base URL's last slash. Both forms
 * appear below, so they reach different locations only when the base URL has a path of its own.
 */
public interface APIRemoteActionReqeust {

    //get R-SERV preset
    @Headers("Content-Type: application/json")
    @GET("/ac/v2/rcs/rsc/startpreset")
    suspend fun getRemoteServicePreset() : PresetResponse

    //set R-SERV preset
    @Headers("Content-Type: application/json")
    @POST("/ac/v2/rcs/rsc/savepreset")
    suspend fun saveRemoteServicePreset(
        @Body startRequest: PresetRequestItem
    ) : PresetResponse

    //get EV charge schedule
    @Headers("Content-Type: application/json")
    @GET("ac/v2/evc/charge/reserv/status")
    suspend fun getEVChargeSchedule() : AEReservChargeInfoBase

    //set charge schedule
    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/charge/reserv/set")
    suspend fun postEVChargeScheduleSet(@Body evSchedule:AEReservChargeInfoBase) : ResponseBody


    /**
     * Token paths here begin with "v2/ac" while most feature paths begin with "ac/v2". Each string
     * is sent exactly as written, so the two prefixes are not interchangeable.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/pin/oauth/token")
    suspend fun postPINToken(@Body request: PINTokenRequest): PINTokenResponse

    /**
     * Unlike its neighbours, this is not a suspend function. It returns a Call that issues no
     * request until the caller runs execute() or enqueue(). execute() can be used from plain
     * blocking code outside a coroutine.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/oauth/pintoken/refresh")
    fun postRefreshPIN(@Body request : PINTokenRefreshRequest): Call<PINRefreshTokenResponse>

    //save POI
    @Headers("Content-Type: application/json")
    @POST("ac/v2/poi/set")
    suspend fun postDeleteMyCar(@Body myPOIRequest: MyDestinationRes) : SavedPOIResponse

    //get my POIs
    @Headers("Content-Type: application/json")
    @POST("ac/v2/poi/get")
    suspend fun postMyPOI(@Body myPOIRequest : MyPOIRequest): MyDestinationRes


    //API for getting security questions
    @Headers("Content-Type: application/json")
    @GET("ac/v2/security/questions/fetch/{loginId}")
    suspend fun getSecurityQuestions(@Path("loginId") loginId: String): SecurityQuestionResponse

    //API for sending security answers
    @Headers("Content-Type: application/json")
    @POST("ac/v2/validate/security/answers")
    suspend fun postSecurityAnswers(@Body request: SecurityRequest): ResponseBody

    /**
     * The result is wrapped in Response, so a 4xx or 5xx reply does not throw. The caller must
     * read isSuccessful or code() and take failure details from errorBody(), because body() is
     * null on failure.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rsc/start")
    suspend fun postRemoteStart(@Body request: RemoteStartRequest): Response<RemoteResponse>

    /**
     * Stop, lock, unlock, horn-and-lights, lights and trunk calls all take the same
     * RemoteNormalRequest. Swapping one for another still compiles, so only the annotated path
     * decides which vehicle command is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rsc/stop")
    suspend fun postRemoteStop(@Body request: RemoteNormalRequest): Response<RemoteResponse>

     @Headers("Content-Type: application/json")
     @POST("ac/v2/evc/charge/start")
     suspend fun postStartCharge(): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/charge/stop")
    suspend fun postStopCharge(): Response<RemoteResponse>

    /**
     * Climate start and stop take two distinct request types, unlike the engine commands above,
     * which share one.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/fatc/start")
    suspend fun postClimateStart(@Body request: AEClimateStartRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/fatc/stop")
    suspend fun postClimateStop(@Body request: AEClimateStopRequest) : Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rdo/on")
    suspend fun postRemoteUnlock(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rdo/off")
    suspend fun postRemoteLock(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rhl/hnl")
    suspend fun postRemoteHornLights(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rhl/light")
    suspend fun postRemoteLights(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rto/open")
    suspend fun postRemoteTrunkOpen(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/rto/close")
    suspend fun postRemoteTrunkClose(@Body request: RemoteNormalRequest): Response<RemoteResponse>

    /**
     * GET requests carry no body, so the Content-Type header on this one and on the other GETs is
     * sent but describes no payload.
     */
    @GET("ac/v2/rmt/getRunningStatus")
    @Headers("Content-Type: application/json")
    suspend fun getRemoteStatus(): RemoteStatusRes

    @GET("ac/v2/rmt/getCurrentStatus")
    @Headers("Content-Type: application/json")
    suspend fun getCurrentRemoteStatus(): CurrentRemoteStatusResponse

    @GET("ac/v2/rcs/rvs/vehicleStatus")
    @Headers("Content-Type: application/json")
    suspend fun getVehicleStatus(): VehicleStatusRes

    @Headers("Content-Type: application/json")
    @GET("ac/v2/svm/getSVMDetails")
    suspend fun getSVMDetail(): SVMResponse

    /**
     * Gets the enrollment details of the given user.
     */
    @Headers(value = ["Content-Type: application/json"])
    @GET("ac/v2/enrollment/details/{user}")

    suspend fun getEnrollment(@Path("user") token: String): VehicleResponse

    /**
     * The return type is the decoded body itself. Any non-2xx status surfaces as Retrofit's
     * HttpException, and transport failures surface as an IOException from the suspending call.
     */
    @Headers("Content-Type: application/json")
    @GET("ac/v2/activeDTC/customer/report")
    suspend fun getVehicleHealthStatus(): DtcResponse
    
    /**
     * This call and getAEVehicleLocation decode into the same VehicleLocationRes, but they hit
     * different paths (rcs/rfc and evc/evf). The caller chooses the path, and both return Response
     * so it can test the status first.
     */
    @GET("ac/v2/rcs/rfc/findMyCar")
    @Headers("Content-Type: application/json")
    suspend fun getVehicleLocation(): retrofit2.Response<VehicleLocationRes>


    //AE location
    @GET("ac/v2/evc/evf/findMyCar")
    @Headers("Content-Type: application/json")
    suspend fun getAEVehicleLocation(): retrofit2.Response<VehicleLocationRes>

    /**
     * The alert getters below each decode a type of their own. A caller who needs all alert kinds
     * must make one request per kind.
     */
    @GET("ac/v2/alerts/valet/get")
    @Headers("Content-Type: application/json")
    suspend fun getValetAlerts(): ValetAlertGetResponse

    @GET("ac/v2/alerts/status/get")
    @Headers("Content-Type: application/json")
    suspend fun getAlertsStatus(): VehicleSwitchStatusRes


    @GET("ac/v2/alerts/speed/get")
    @Headers("Content-Type: application/json")
    suspend fun getSpeedAlerts(): SpeedAlertGetResponse

    @GET("ac/v2/alerts/curfew/get")
    @Headers("Content-Type: application/json")
    suspend fun getCurfewAlerts(): CurfewAlertGetResponse

    /**
     * This is the same path as getEVChargeSchedule, but it decodes into ChargeReservation instead
     * of AEReservChargeInfoBase. The server's reply is identical, and the function chosen fixes
     * which model reads it.
     */
    @GET("ac/v2/evc/charge/reserv/status")
    @Headers("Content-Type: application/json")
    suspend fun getPhevChargeSchedule(): ChargeReservation

    /**
     * The read path ends in "get/v2", while setGeoFenceAlerts writes to "geofence/v2". The two
     * paths differ by more than the verb.
     */
    @GET("ac/v2/alerts/geofence/get/v2")
    @Headers("Content-Type: application/json")
    suspend fun getGeoFenceAlerts(): GeofenceAlertGetResponse


    // Signal History
    @GET("ac/v2/mvr/info")
    @Headers("Content-Type: application/json")
    suspend fun getMvrInfo(): MvrInfoRes


    /**
     * The response is SignalHistoryRes even though the path ends in "mvr/dates". This call and
     * getMvrInfo share the mvr prefix.
     */
    @GET("ac/v2/mvr/dates")
    @Headers("Content-Type: application/json")
    suspend fun getSignalHistory(): SignalHistoryRes

    @GET("ac/v2/dealers/search")
    @Headers("Content-Type: application/json")
    suspend fun getZipDealer(@Query("zip") zip: String, @Query("count") count: Int): DealerDetailRes

    /**
     * The Kotlin parameter is named lng, but the query key is "lon". A call with lat 40.5, lng
     * -74.2 and count 3 sends ?lat=40.5&lon=-74.2&count=3.
     */
    @GET("ac/v2/dealers/nearby")
    @Headers("Content-Type: application/json")
    suspend fun getNearByDealer(@Query("lat") lat: Double, @Query("lon") lng: Double, @Query("count") count: Int): DealerDetailRes

    @POST("ac/v2/chargepoint/publicstations/get")
    suspend fun postChargeList(@Body requestBody: POIChargeListRequest): POIChargeListResponse


    @POST("ac/v2/h2fuel/stations/search")
    @Headers("Content-Type: application/json")
    suspend fun postH2Search(@Body requestBody: H2SearchRequest): MapH2SearchResponse

    /**
     * The body is serialized from AlertGeoRequest, and the reply is returned as a raw
     * ResponseBody. The caller must read or close it.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/geofence/v2")
    suspend fun setGeoFenceAlerts(@Body request: AlertGeoRequest): ResponseBody

    /**
     * The body type is VehicleSwitchStatusRes, the same type getAlertsStatus returns. A fetched
     * status object can therefore be changed and posted back whole.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/status/set")
    suspend fun postAlertsStatus(@Body request: VehicleSwitchStatusRes): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/valet")
    suspend fun setValetAlerts(@Body request: AlertValetRequest): ResponseBody

    /**
     * Deactivation takes no body, so Retrofit sends an empty one. It returns Response, so a
     * refusal arrives as a status code instead of an exception.
     */
    @POST("ac/v2/alerts/valet/deactivate")
    suspend fun postDeActiveValetMode(): retrofit2.Response<RemoteResponse>

    @GET("ac/v2/alerts/valet/report")
    suspend fun getValetMode(): ValetModeResponse

    /**
     * Two overloads share this name and path and differ only in body type. Kotlin picks one at
     * compile time from the argument type, AlertSpeedEmptyRequest or AlertSpeedRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/speed")
    suspend fun postSpeedAlerts(@Body request: AlertSpeedEmptyRequest): ResponseBody

    /**
     * Despite the alert-related name, this posts AlertsVerifyRequest to the downloads getStatus
     * path and decodes a VerifyVehicleResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/app/downloads/getStatus")
    suspend fun postAlertsPreferences(@Body request: AlertsVerifyRequest): VerifyVehicleResponse

    /**
     * This is the AlertSpeedRequest overload of the speed-alert POST. The body type alone
     * determines the JSON sent.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/speed")
    suspend fun postSpeedAlerts(@Body request: AlertSpeedRequest): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("ac/v2/alerts/curfew")
    suspend fun setCurfewAlerts(@Body request: AlertCurfewRequest): ResponseBody

    /**
     * This shares the path of postEVChargeScheduleSet but serializes a ChargeReservation. The JSON
     * sent follows whichever model the caller passes.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/charge/reserv/set")
    suspend fun postPHEVChargeScheduleSet(@Body chargeReservation: ChargeReservation): ResponseBody

    /**
     * The cancel request sends no body. Retrofit fills in an empty one because the method is POST.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/charge/reserv/cancel")
    suspend fun postPHEVChargeScheduleCancel(): ResponseBody

    /**
     * The request starts with no body, and the outcome is read from the Response status and
     * RemoteResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/svm/findMyCarSVM")
    suspend fun postSVMImage(): retrofit2.Response<RemoteResponse>

    @Headers("Content-Type: application/json")
    @POST("ac/v2/profile/linkUnlink")
    suspend fun postLinkUnlinkDriverSettings(): ResponseBody

    /**
     * The leading slash makes this path resolve from the host root, unlike the neighbouring
     * linkUnlink path.
     */
    @Headers("Content-Type: application/json")
    @POST("/ac/v2/user/profilesettings/enable")
    suspend fun enableDriverSettings(): ResponseBody

    /**
     * RemoteResponse is returned directly here, not wrapped in Response as it is for the remote
     * commands. A rejected PIN with a non-2xx status therefore throws instead of returning.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/user/validatePin")
    suspend fun postValidPin(@Body request: RemotePinRequest): RemoteResponse

    /**
     * The body type is NotificationAlertGetResponse, the same model getNotificationAlerts decodes
     * from the v3 path. A fetched preference set can be modified and posted back.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/notification/preferences/set")
    suspend fun postNotificationAlerts(@Body request: NotificationAlertGetResponse): ResponseBody

    @GET("ac/v2/notification/preferences/get/v3")
    @Headers("Content-Type: application/json")
    suspend fun getNotificationAlerts(): NotificationAlertGetResponse

    @GET("ac/v2/notification/getDeviceSettings")
    @Headers("Content-Type: application/json")
    suspend fun getNotificationSettings(): NotificationSettingResponse

    @Headers("Content-Type: application/json")
    @POST("ac/v2/notification/saveDeviceSettings")
    suspend fun postNotificationSettings(@Body request: NotificationSettingRequest): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("ac/v2/manage/vehicle/nickname/set")
    suspend fun postUpdateNickName(@Body request: UpdateNicknameRequest): ResponseBody

    /**
     * Logout sends no body, and its path starts with a slash, so it ignores any path in the base
     * URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/ac/oauth/token/logout")
    suspend fun doLogoutService(): ResponseBody

    /**
     * The reply is decoded into PinRes, so the caller reads the outcome from that model when the
     * status is 2xx.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/pin/update")
    suspend fun postChangePin(@Body request: ChangePinRequest): PinRes

    @Headers("Content-Type: application/json")
    @POST("ac/v2/user/update")
    suspend fun postUserUpdate(@Body request: UpdateUserRequest): ResponseBody

    /**
     * This is the same path and path variable as getEnrollment, decoded as ProfileRes and declared
     * nullable. Callers must therefore handle a null result.
     */
    @GET("ac/v2/enrollment/details/{user}")
    @Headers("Content-Type: application/json")
    suspend fun getProfileEnrollment(@Path("user") token: String): ProfileRes?

    @Headers("Content-Type: application/json")
    @POST("ac/v2/ntfn/validate/app/config")
    suspend fun postForceUpdate(@Body request: ForceUpdateRequest): ForceUpdateResponse

    @GET("ac/v2/enrollment/features/user/get")
    @Headers("Content-Type: application/json")
    suspend fun getFeatures(): FeatureResponse

    /**
     * postAsyncGCMRegister and postGCMRegister have identical mappings: same path, body type and
     * result. Calling either one sends the same request.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/notification/push/registration")
    suspend fun postAsyncGCMRegister(@Body registerRequest: GCMRegisterRequest): GCMResponse

    @Headers("Content-Type: application/json")
    @POST("ac/v2/notification/push/registration")
    suspend fun postGCMRegister(@Body registerRequest: GCMRegisterRequest): GCMResponse

    /**
     * Login posts credentials to the token path, and the reply decodes into CovisintAuthRes. A
     * non-2xx reply throws.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/oauth/token")
    suspend fun postLogin(@Body request: LoginRequest): CovisintAuthRes

    @Headers("Content-Type: application/json")
    @PUT("ac/v3/user/{idmid}/vin/{vin}/driver/{driver}/features")
    suspend fun postInviteDriverPermission(@Path("idmid") idmid: String, @Path("vin") vin: String,@Path("driver") driver: String,  @Body permissionRequest: SDDriverPermissionRequest): ResponseBody

    /**
     * This reads the same resource that postInviteDriverPermission writes. The reply must be a
     * top-level JSON array to decode into List<FeatureDetails>.
     */
    @Headers("Content-Type: application/json")
    @GET("ac/v3/user/{idmid}/vin/{vin}/driver/{driver}/features")
    suspend fun getInviteDriverPermission(@Path("idmid") idmid: String, @Path("vin") vin: String, @Path("driver") driver: String): List<FeatureDetails>

    @GET("ac/v2/driver/invitation/get")
    @Headers("Content-Type: application/json")
    suspend fun getInvitePendingDriver(): SDInviteDriverResponse

    /**
     * Deleting a pending invitation and sending a new one both post to invitation/save. Only the
     * body type, SDDriverPendingDeleteRequest or SDInviteDriverRequest, distinguishes them.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/driver/invitation/save")
    suspend fun postDeleteInvitePendingDriver(@Body request: SDDriverPendingDeleteRequest): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("ac/v2/driver/invitation/save")
    suspend fun postInviteDriver(@Body request: SDInviteDriverRequest): ResponseBody

    /**
     * Path values bind by placeholder name, not by parameter order. The first argument fills
     * {idmid}, which is the last segment, and the third argument fills {email}, which comes right
     * after user/.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v3/user/{email}/vin/{vin}/driver/{idmid}/remove")
    suspend fun postDeleteInvitedDriver(@Path("idmid") idmid: String, @Path("vin") vin: String, @Path("email") email: String, @Body request: SDInviteDriverDeleteRequest): ResponseBody

    /**
     * Profile settings live under a "ct" segment. The read and the write below use separate get
     * and set paths.
     */
    @GET("ac/v2/ct/user/profilesettings/get")
    @Headers("Content-Type: application/json")
    suspend fun getProfileSettings(): ProfileSettingResponse

    @Headers("Content-Type: application/json")
    @POST("ac/v2/ct/user/profilesettings/set")
    suspend fun setProfileSettings(@Body request: ProfileSettingRequest): ResponseBody

    @GET("ac/v2/dealer/preferred")
    @Headers("Content-Type: application/json")
    suspend fun getPreferDealer(): Dealer

    @Headers("Content-Type: application/json")
    @POST("ac/v2/tandc/details")
    suspend fun postTCContent(@Body tcContentRequest: TCContentRequest): TermsAndConditionsRes

    /**
     * Sending a dealer and sending a POI to the car both serialize MyDestinationRes. The path
     * alone selects which one the server treats it as.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/stc/sendDealer")
    suspend fun postSendDealer2Car(@Body destinationRes: MyDestinationRes): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("ac/v2/rcs/stc/sendPoi")
    suspend fun postPOISend2Car(@Body destinationRes: MyDestinationRes): ResponseBody

    /**
     * Setting the target state of charge returns a full VehicleStatusRes. The caller receives the
     * resulting status from the same request.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/evc/charge/targetsoc/set")
    suspend fun postSetSOCSettings(@Body socSettingsRequest: SOCSettingsRequest): VehicleStatusRes

    @Headers("Content-Type: application/json")
    @POST("/v2/ac/user/consent")
    suspend fun setUserConsent(): ResponseBody

    @Headers("Content-Type: application/json")
    @POST("/ac/v2/co/tandc/save")
    suspend fun tncAccept(@Body tncAcceptRequest: TNCAcceptRequest): ResponseBody

    /**
     * Although the name starts with "get", this is a POST with no body, so Retrofit sends an empty
     * one.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/ac/oauth/token/sso")
    suspend fun getSSOToken(): SSOTokenResponse

    @GET("/ac/v2/radio/account/get")
    @Headers("Content-Type: application/json")
    suspend fun getRadioAccountInformation(): SXMResponse

    /**
     * Inbox and deleted messages decode into the same MessagesResponse, so a single model serves
     * both lists.
     */
    @GET("ac/v2/msgCenter/getInboxMessages")
    @Headers("Content-Type: application/json")
    suspend fun getInboxMessages(): MessagesResponse

    @GET("ac/v2/msgCenter/getDeletedMessages")
    @Headers("Content-Type: application/json")
    suspend fun getDeletedMessages(): MessagesResponse

    /**
     * This PUT declares neither a body nor headers. Retrofit sends an empty body, so the request
     * carries no message identifiers.
     */
    @PUT("ac/v2/msgCenter/updateMessageStatus")
    suspend fun updateMessageStatus(): MessagesResponse

    /**
     * The suspend form suits coroutine callers. postRxRefreshToken below hits the same path with
     * the same body but returns a Call to be executed explicitly.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/oauth/token/refresh")
    suspend fun postRefreshToken(@Body request: RefreshTokenRequest): RefreshTokenResponse

    /**
     * Nothing is sent until execute() or enqueue() is called on the returned Call. Each Call can
     * be executed only once, and clone() gives a fresh copy.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/ac/oauth/token/refresh")
    fun postRxRefreshToken(@Body request: RefreshTokenRequest): Call<RefreshTokenResponse>

    /**
     * The save path is the preferred-dealer path plus "/save". The GET at getPreferDealer reads
     * what this call writes.
     */
    @Headers("Content-Type: application/json")
    @POST("ac/v2/dealer/preferred/save")
    suspend fun postSetPreferredDealer(@Body request: SetPreferredDealerRequest,): ResponseBody

    /**
     * The reply is decoded into PowerConsumptionResponse, and any non-2xx status throws
     * HttpException.
     */
    @GET("ac/v2/osev/pwrcnsdtls/get")
    @Headers("Content-Type: application/json")
    suspend fun getPowerConsumption(): PowerConsumptionResponse

    /**
     * Like the other remote commands, this returns Response, so a refused lamp request is read
     * from the status code instead of caught as an exception.
     */
    @Headers("Content-Type: application/json")
    @POST("/ac/v2/rcs/rsc/lamp")
    suspend fun postRemoteAlarmLamp (@Body alarmLampRequest: AlarmLampRequest): retrofit2.Response<RemoteResponse>

    @GET("ac/v2/notification/history/get?notificationType=FEATURE")
    @Headers("Content-Type: application/json")
    suspend fun getRemoteHistory(@Query("startDate") startDate: String,
                                 @Query("endDate") endDate: String): Array<RemoteServiceHistory>

    /**
     * The result type is nullable, so callers must allow for a null location.
     */
    @GET("ac/v2/rcs/rfc/findMyCarPoll")
    @Headers("Content-Type: application/json")
    suspend fun getGen1VehicleLocation(): VehicleGen1LocationRes?

    @GET
    suspend fun getFAQXML(@Url url: String): okhttp3.ResponseBody

    /**
     * The leading slash resolves this from the host root, and the "v2/ac" prefix matches the token
     * and user paths.
     */
    @GET("/v2/ac/user/emergencycontactinfo")
    @Headers("Content-Type: application/json")
    suspend fun getEmergencyContactInfo(): EmergencyContactInfoResponse

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postReportHPKP(@Url url: String, @Body request: HPKPReportRequest): okhttp3.ResponseBody


    /**
     * The contact details decode into ContactInfoResponse, and the path starts at the host root
     * because of its leading slash.
     */
    @GET("/ac/v2/dealer/contactinfo")
    @Headers("Content-Type: application/json")
    suspend fun dealerContactInfo(): ContactInfoResponse

}
