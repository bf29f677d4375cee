/*
 * Implements the terms and push-registration calls of TermsRepository against HMA endpoints. Each
 * method builds a request body, gets an API from createApi whose headers come from a
 * RequestHeaders builder given the interceptor chain, and runs that block through requestCall or
 * requestSyncCall. The terms-content call also saves the returned text into one of two preference
 * slots chosen by the selected vehicle's generation, using a bundled asset in demo mode.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.dalsania.servermodule.model.request.GCMRegisterRequest
import com.dalsania.servermodule.model.request.TCContentRequest
import com.dalsania.servermodule.model.request.TNCAcceptRequest
import com.dalsania.servermodule.model.response.TermsAndConditionsRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.config.AppConfig
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.TermsRepository
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace
import app.request.headers.RequestHeaders
import java.io.IOException

/**
 * HMA network implementation of [TermsRepository].
 */
class HMANetRegisterDataRepository(
) : HMABaseDataRepository(), TermsRepository {

    /**
     * Registers or deregisters this device's push token. The label passed to requestCall is
     * "Register" only when actionType equals "REGISTER" exactly, so null or any other value gives
     * "Deregister".
     */
    override suspend fun sendGCMRegisterRequest(userInfo: UserInfo, vin: String?,
                                                deviceToken: String?, timeOfRegistration: String?,
                                                actionType: String?, keepMeLogin: Boolean) =
            requestCall(if (TextUtils.equals("REGISTER", actionType)) "Register" else "Deregister") {
                GCMRegisterRequest().apply {
                    this.actionType = actionType
                    appId = AppConfig.getAppId()
                    appType = SDMApplication.getAppContext().getString(R.string.app_type)
                    appVersion = Utils.getVersionName(SDMApplication.getAppContext())
                    this.deviceId = Utils.getDeviceUuid(SDMApplication.getAppContext())
                    deviceModel = Build.BRAND
                    deviceName = Utils.getBluetoothName()
                    this.deviceToken = deviceToken
                    osType = "ANDROID"
                    osVersion = Build.VERSION.SDK_INT.toString() + ""
                    // True only for "REGISTER"; a null actionType yields false, because
                    // TextUtils.equals treats null as unequal to a non-null string.
                    pushNotificationStatus = TextUtils.equals("REGISTER", actionType)
                    this.timeOfRegistration = timeOfRegistration
                    // The request carries the flag as the string "true" or "false" rather than as
                    // a Boolean.
                    this.keepMeLogin = if (keepMeLogin) "true" else "false"
                }.let {
                    // Headers are built from the VIN, which may be null, and the user's auth
                    // token.
                    createApi { chain ->
                        RequestHeaders.buildNullSafeVinRequest(
                                chain, vin, userInfo.authToken)
                    }.postGCMRegister(it)
                }
            }

    /**
     * Sends acceptance of the terms for the user's name, with headers built from the user's header
     * info.
     */
    override suspend fun sendTNCAcceptRequest(userInfo: UserInfo) = requestCall {
        TNCAcceptRequest().apply {
            this.userName = userInfo.userName
            this.brand = ""
        }.let {
            createApi { chain ->
                RequestHeaders.buildClientSecretOffsetRequest(
                        chain, userInfo.toHeaderInfo())
            }.tncAccept(it)
        }
    }

    /**
     * Builds the same registration body as sendGCMRegisterRequest but sends it through
     * requestSyncCall and the postAsyncGCMRegister endpoint.
     */
    override suspend fun sendAsyncGCMRegisterRequest(userInfo: UserInfo, vin: String?, deviceToken: String?,
                                                     timeOfRegistration: String?, actionType: String?,
                                                     keepMeLogin: Boolean) =
            requestSyncCall(if (TextUtils.equals("REGISTER", actionType)) "Register" else "Deregister") {
                GCMRegisterRequest().apply {
                    this.actionType = actionType
                    appId = AppConfig.getAppId()
                    appType = SDMApplication.getAppContext().getString(R.string.app_type)
                    appVersion = Utils.getVersionName(SDMApplication.getAppContext())
                    this.deviceId = Utils.getDeviceUuid(SDMApplication.getAppContext())
                    deviceModel = Build.BRAND
                    deviceName = Utils.getBluetoothName()
                    this.deviceToken = deviceToken
                    osType = "ANDROID"
                    osVersion = Build.VERSION.SDK_INT.toString() + ""
                    pushNotificationStatus = TextUtils.equals("REGISTER", actionType)
                    this.timeOfRegistration = timeOfRegistration
                    this.keepMeLogin = if (keepMeLogin) "true" else "false"
                }.let {
                    createApi { chain ->
                        RequestHeaders.buildNullSafeVinRequest(
                                chain, vin, userInfo.authToken)
                    }.postAsyncGCMRegister(it)
                }
            }

    /**
     * Fetches terms content for the given request and caches it before returning it.
     */
    override suspend fun sendTCContentRequest(userInfo: UserInfo, request: TCContentRequest) =
            requestCall("GetTermsAndConditions") {
                createApi { chain ->
                    RequestHeaders.buildRegistrationRequest(
                            chain, userInfo.toHeaderInfo())
                }.postTCContent(request).apply {
                    // apply passes the response, possibly null, to storeTermsAndConditions and
                    // still returns that same response as the block's result.
                    storeTermsAndConditions(SDMApplication.getAppContext(), this)
                }
            }

    private fun storeTermsAndConditions(context: Context, termsResponse: TermsAndConditionsRes?) {
        // Safe calls make this null when no vehicle or details are selected; null is not equal to
        // "", so that case is stored in termsConditions2.
        val vehicleGeneration = UserInfo.getInstance()
                .selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        var tempTermsResponse = termsResponse
        // In demo mode with an empty generation, the network response is replaced by the bundled
        // TC1.json asset. If reading it throws IOException, the error is logged and the network
        // response is kept.
        if (PreferenceProvider.getSharePreference().isDemoMode
                && "" == vehicleGeneration) {
            try {
                tempTermsResponse = Gson().fromJson(Utils.readStream(
                        context.assets.open("TC1.json")), TermsAndConditionsRes::class.java)
            } catch (e: IOException) {
                e.printLogTrace(Logger.enabled)
            }
        }
        // Nothing is stored when the response is null, so any text saved earlier stays in place.
        tempTermsResponse?.run {
            if ("" == vehicleGeneration) {
                PreferenceProvider.getSharePreference().termsConditions1 = text
            } else {
                PreferenceProvider.getSharePreference().termsConditions2 = text
            }
        }
    }
}
