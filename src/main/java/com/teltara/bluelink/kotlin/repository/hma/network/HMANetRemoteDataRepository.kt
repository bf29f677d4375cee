/*
 * Sends remote vehicle commands and status queries over HTTP, with one suspend method for each
 * RemoteRepository action. Each method runs its work inside requestCall, most of them with a
 * label. Each builds its API through createApi or createRemoteApi and passes a lambda that turns
 * the outgoing chain, and usually the user's header info, into the headers that action needs.
 * Methods that end in parseResponse turn a non-2xx reply into HttpException and otherwise copy the
 * reply's "tmsTid" header onto the body; the other methods hand back the call's result unchanged.
 * Only find-my-car builds its own OkHttp client and Retrofit instance.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import com.dalsania.servermodule.apiv2.APIRemoteActionReqeust
import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.PresetRequestItem
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.AEClimateStopRequest
import com.dalsania.servermodule.model.request.AlarmLampRequest
import com.dalsania.servermodule.model.request.RemoteNormalRequest
import com.dalsania.servermodule.model.request.RemotePinRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.RemoteResponse
import com.teltara.bluelink.kotlin.repository.hma.RemoteRepository
import com.teltara.bluelink.kotlin.repository.util.BaseInterceptor
import com.teltara.bluelink.model.RemoteTypeAction
import com.teltara.bluelink.model.UserInfo
import app.request.headers.RequestHeaders
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no fields. Each method reads what it needs from its arguments, except sendSVMImageRequest,
 * which reads UserInfo.instance.
 */
class HMANetRemoteDataRepository : HMABaseDataRepository(), RemoteRepository {

    override suspend fun sendPINRequest(userId: String, pin: String, sessionId: String) =
        requestCall {
            // The PIN goes out twice: the body carries it as blueLinkServicePin next to userId,
            // and buildPinTokenRequest also receives it with sessionId. The result is returned
            // without a success check.
            val request = RemotePinRequest().apply {
                this.userId = userId
                this.blueLinkServicePin = pin
            }
            createApi { chain -> RequestHeaders.buildPinTokenRequest(chain, pin, sessionId) }
                .postValidPin(request)
        }

    override suspend fun sendFindMyCarRequest(
        user: UserInfo,
        loggerHeader: LoggerHeader?,
        pin: String,
        isAEVehicle: Boolean
    ) =
        requestCall {
            // Builds a dedicated client instead of calling createApi, so this request gets
            // 75-second connect and read timeouts and its own header interceptor.
            HmaNetworkFactory.run {
                val builder = newClientBuilder()
                        .connectTimeout(75, TimeUnit.SECONDS)
                        .readTimeout(75, TimeUnit.SECONDS)
                        .addInterceptor(object : BaseInterceptor() {
                                // Runs for each request sent through this client. A null chain
                                // gives a null response instead of proceeding, and the user's
                                // header info is read at request time, not when the client is
                                // built.
                                override fun onIntercept(chain: Interceptor.Chain?): okhttp3.Response? {
                                    if (chain == null) return null
                                    val header = user.toHeaderInfo()
                                    // The AE flag chooses both the action id sent in the headers
                                    // and, below, the endpoint. For example, isAEVehicle = true
                                    // gives AE_VEHICLE_LOCATION and getAEVehicleLocation().
                                    val type = if (isAEVehicle)
                                        RemoteTypeAction.AE_VEHICLE_LOCATION
                                    else
                                        RemoteTypeAction.VEHICLE_LOCATION
                                    return chain.proceed(RequestHeaders.buildLoggedServicePinRequest(
                                        chain,
                                        header,
                                        pin,
                                        type.id,
                                        loggerHeader
                                    ))
                                }
                            })
                configureClient(builder, isRemote = true)
                val client = builder.build()

                    // buildRetrofitWithNulls receives the client built just above, so the timeouts
                    // and interceptor apply only to this request.
                    val response = buildRetrofitWithNulls(client)
                        .create(APIRemoteActionReqeust::class.java)
                        .run {
                            if (isAEVehicle) getAEVehicleLocation()
                            else getVehicleLocation()
                        }

                // Does the same check as parseResponse, written inline: a non-2xx reply becomes
                // HttpException before the body is read.
                if (!response.isSuccessful)
                    throw HttpException(response)

                // return@run makes the body the value of the HmaNetworkFactory.run block, and so
                // the value of requestCall. A null body gives null and skips the tmsTid copy.
                return@run response.body()?.apply {
                    tmsTid = response.headers()["tmsTid"]
                }
            }
        }

    /**
     * Headers are tied to requestId instead of a PIN, and the result is returned unchecked.
     */
    override suspend fun sendFindMyCarGen1Request(user: UserInfo, requestId: String) =
        requestCall {
            createApi { chain -> RequestHeaders.buildServiceRequestIdRequest(chain, user.toHeaderInfo(), requestId) }
                .getGen1VehicleLocation()
        }

    override suspend fun sendGetValetModeRequest(
        user: UserInfo,
        requestId: String,
        header: LoggerHeader?
    ) =
        requestCall("GetValetModeReport") {
            // The requestId and optional logger header go into the action headers; the result is
            // returned unchecked.
            createApi { chain -> RequestHeaders.buildActionRequest(chain, user.toHeaderInfo(), requestId, header) }
                .getValetMode()
        }

    /**
     * Lock, stop, lights and trunk-open all follow one pattern: a RemoteNormalRequest with the
     * user's name and VIN, headers built with the matching RemoteTypeAction id, and parseResponse
     * on the reply. None of them sends a PIN.
     */
    override suspend fun sendRemoteLockRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("RemoteLock") {
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createApi { chain -> RequestHeaders.buildLoggedRequest(chain, user.toHeaderInfo(), RemoteTypeAction.REMOTE_LOCK.id, header) }
                .postRemoteLock(request)
                .parseResponse()
        }

    /**
     * Differs from the lock request only in its label, the REMOTE_STOP id and the endpoint.
     */
    override suspend fun sendRemoteStopRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("RemoteStop") {
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createApi { chain -> RequestHeaders.buildLoggedRequest(chain, user.toHeaderInfo(), RemoteTypeAction.REMOTE_STOP.id, header) }
                .postRemoteStop(request)
                .parseResponse()
        }

    override suspend fun sendRemoteLightsRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("RemoteFlashLight") {
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createApi { chain -> RequestHeaders.buildLoggedRequest(chain, user.toHeaderInfo(), RemoteTypeAction.REMOTE_LIGHTS.id, header) }
                .postRemoteLights(request)
                .parseResponse()
        }

    override suspend fun sendRemoteTrunkOpenRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("RemoteTrunkOpen") {
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createApi { chain -> RequestHeaders.buildLoggedRequest(chain, user.toHeaderInfo(), RemoteTypeAction.REMOTE_TRUNK_OPEN.id, header) }
                .postRemoteTrunkOpen(request)
                .parseResponse()
        }

    /**
     * Uses the same body as lock, but adds the PIN to the headers and goes through
     * createRemoteApi.
     */
    override suspend fun sendRemoteHornLightsRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String
    ) =
        requestCall("RemoteHornLight") {
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createRemoteApi { chain ->
                RequestHeaders.buildLoggedPinRequest(
                    chain,
                    user.toHeaderInfo(),
                    pin,
                    RemoteTypeAction.REMOTE_HORNLIGHTS.id,
                    header
                )
            }.postRemoteHornLights(request)
                    .parseResponse()
        }

    override suspend fun sendRemoteClimateStartRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String,
        request: AEClimateStartRequest,
        requestName: String
    ) =
        requestCall(requestName) {
            // Uses the PIN-and-username header variant, as climate stop does.
            createRemoteApi { chain ->
                RequestHeaders.buildLoggedPinUsernameRequest(
                    chain,
                    user.toHeaderInfo(),
                    pin,
                    RemoteTypeAction.CLIMATE_START.id,
                    header
                )
            }.postClimateStart(request)
                    .parseResponse()
        }

    override suspend fun sendRemoteClimateStopRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String
    ) =
        requestCall("ClimateStop") {
            createRemoteApi { chain ->
                RequestHeaders.buildLoggedPinUsernameRequest(
                    chain,
                    user.toHeaderInfo(),
                    pin,
                    RemoteTypeAction.CLIMATE_STOP.id,
                    header
                )
            }.postClimateStop(AEClimateStopRequest())
                    .parseResponse()
        }

    override suspend fun sendRemoteStartRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String,
        request: RemoteStartRequest,
        type: Int,
        requestName: String
    ) =
        requestCall(requestName) {
            // The caller's type is passed into the headers next to the fixed REMOTE_START action
            // id. The label is also chosen by the caller.
            createRemoteApi { chain ->
                RequestHeaders.buildLoggedStartRequest(
                    chain,
                    user.toHeaderInfo(),
                    pin,
                    type,
                    RemoteTypeAction.REMOTE_START.id,
                    header
                )
            }.postRemoteStart(request)
                    .parseResponse()
        }

    override suspend fun sendRemoteChargeStartRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("ChargeStart") {
            // Charge start and stop post no body; the brand header builder supplies everything the
            // request sends.
            createApi { chain -> RequestHeaders.buildLoggedBrandRequest(chain, user.toHeaderInfo(), RemoteTypeAction.CHARGE_START.id, header) }
                .postStartCharge()
                .parseResponse()
        }

    override suspend fun sendRemoteChargeStopRequest(user: UserInfo, header: LoggerHeader?) =
        requestCall("ChargeStop") {
            createApi { chain -> RequestHeaders.buildLoggedBrandRequest(chain, user.toHeaderInfo(), RemoteTypeAction.CHARGE_STOP.id, header) }
                .postStopCharge()
                .parseResponse()
        }

    override suspend fun sendRemoteUnlockRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String
    ) =
        requestCall("RemoteUnlock") {
            // Uses the same body as lock, but with PIN-carrying headers through createRemoteApi.
            val request = RemoteNormalRequest().apply {
                userName = user.userName
                vin = user.vin
            }
            createRemoteApi { chain -> RequestHeaders.buildLoggedPinRequest(chain, user.toHeaderInfo(), pin, RemoteTypeAction.REMOTE_UNLOCK.id, header) }
                .postRemoteUnlock(request)
                .parseResponse()
        }

    override suspend fun sendRemoteAlarmLamp(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String,
        request: AlarmLampRequest,
        requestName: String
    ) =
        requestCall(requestName) {
            // The alarm-lamp body and the label both come from the caller; the headers use the
            // fixed REMOTE_ALARM_LAMP id.
            createRemoteApi { chain -> RequestHeaders.buildLoggedPinRequest(chain, user.toHeaderInfo(), pin, RemoteTypeAction.REMOTE_ALARM_LAMP.id, header) }
                .postRemoteAlarmLamp(request)
                .parseResponse()
        }

    override suspend fun sendDeActiveValetModeRequest(
        user: UserInfo,
        header: LoggerHeader?,
        pin: String
    ) =
        requestCall("TurnOffValetMode") {
            // buildLoggedVinPinRequest takes the action id before the header info, unlike the
            // other builders here. No body is posted.
            createRemoteApi { chain -> RequestHeaders.buildLoggedVinPinRequest(chain, RemoteTypeAction.VALET_DEACTIVE.id, user.toHeaderInfo(), pin, header) }
                .postDeActiveValetMode()
                .parseResponse()
        }

    override suspend fun saveRemoteStartPresettingRequest(user: UserInfo, request: PresetRequestItem) =
        requestCall("SetPreset") {
            // Sends only the login headers with the preset body, and returns the result unchecked.
            createApi { chain -> RequestHeaders.buildLoginGenRequest(chain, user.toHeaderInfo()) }
                .saveRemoteServicePreset(request)
        }

    override suspend fun getRemoteStartPresettingRequest(user: UserInfo, isClimate: Boolean) =
        requestCall("GetPreset") {
            // isClimate goes into the headers; the result is returned unchecked.
            createApi { chain -> RequestHeaders.buildRemoteStartRequest(chain, user.toHeaderInfo(), isClimate) }
                .getRemoteServicePreset()
        }

    override suspend fun getCurrentRemoteStatus(user: UserInfo) =
        requestCall {
            // Runs without a label, like the PIN, find-my-car, Gen1 and SVM calls.
            createApi { chain -> RequestHeaders.buildGenLoginRequest(chain, user.toHeaderInfo()) }
                .getCurrentRemoteStatus()
        }

    override suspend fun sendGetRemoteStatusRequest(user: UserInfo, serviceType: String, tid: String) =
        requestCall("GetRunningStatus") {
            // serviceType and tid come from the caller and travel only in the headers.
            createApi { chain -> RequestHeaders.buildServiceTypeRequest(chain, user.toHeaderInfo(), serviceType, tid) }
                .getRemoteStatus()
        }

    override suspend fun sendSVMImageRequest(pin: String) =
        requestCall {
            // Header info comes from UserInfo.instance, not from an argument. Because the lambda
            // runs per request, it uses whatever instance holds at send time.
            createRemoteApi { chain -> RequestHeaders.buildPinEncryptRequest(chain, UserInfo.instance.toHeaderInfo(), pin) }
                    .postSVMImage()
                    .parseResponse()
            }

    override suspend fun sendSetUserConsentRequest(user: UserInfo, value: String) =
        requestCall("LockStartConsent") {
            // The consent value goes only into the headers; nothing is posted and the result is
            // returned unchecked.
            createApi { chain -> RequestHeaders.buildConsentRequest(chain, user.toHeaderInfo(), value) }
                .setUserConsent()
        }

    // Throws on an unsuccessful response, otherwise copies the "tmsTid" header into the body.
    private fun Response<RemoteResponse>.parseResponse() =
        if (isSuccessful) {
            // apply returns the same body object, so the caller receives the parsed body with
            // tmsTid set. A null body stays null. OkHttp header lookup ignores case.
            body()?.apply { tmsTid = headers()["tmsTid"] }
        } else throw HttpException(this)
}
