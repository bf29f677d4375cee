/*
 * Chooses between demo and network implementations of each repository interface, and turns
 * failures into CommonError values. Every create method reads the demo-mode preference at call
 * time, so a change to that flag affects only repositories created afterwards. toCommonError sorts
 * a Throwable by type and, for HTTP errors, reads the error body and hands it to parseError, which
 * maps known errorSubCode and errorCode pairs onto fixed negative codes. checkRemoteAvailable
 * skips the network when the remote time tracker reports stale data, and otherwise asks a freshly
 * created remote repository for its current status.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.CurrentRemoteStatusResponse
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.demo.DemoAlertRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.DemoPinRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.HMADemoAuthDataRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.HmaDemoRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.PoiDemoRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.ProfileDemoRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.TermsDemoRepository
import com.teltara.bluelink.kotlin.repository.hma.demo.VehicleDemoRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetAlertsDataRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetAuthNetDataRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetBiometryDataRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetOthersDataRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetPOIRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetProfileRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetRegisterDataRepository
import com.teltara.bluelink.kotlin.repository.hma.network.HMANetRemoteDataRepository
import com.teltara.bluelink.model.UserInfo
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object HMARepositoryFactory {

    /**
     * This is a getter, not a stored value, so no demo flag is cached in this object and each
     * create call sees the current preference.
     */
    private val isDemo: Boolean
        get() = PreferenceProvider.getSharePreference().isDemoMode

    fun createAuthRepository(): AuthRepository {
        return if (isDemo) {
            HMADemoAuthDataRepository()
        } else {
            HMANetAuthNetDataRepository()
        }
    }

    fun createProfileRepository(): ProfileRepository {
        return if (isDemo) {
            ProfileDemoRepository()
        } else {
            HMANetProfileRepository()
        }
    }

    fun createAlertsRepository(): AlertRepository {
        return if (isDemo) {
            DemoAlertRepository()
        } else {
            HMANetAlertsDataRepository()
        }
    }

    fun createRemoteRepository(): RemoteRepository {
        return if (isDemo) {
            HmaDemoRepository()
        } else {
            HMANetRemoteDataRepository()
        }
    }

    fun createPoiRepository(): LocationRepository {
        return if (isDemo) {
            PoiDemoRepository()
        } else {
            HMANetPOIRepository()
        }
    }

    fun createOthersRepository(): VehicleServiceRepository {
        return if (isDemo) {
            VehicleDemoRepository()
        } else {
            HMANetOthersDataRepository()
        }
    }

    fun createRegisterRepository(): TermsRepository {
        return if (isDemo) {
            TermsDemoRepository()
        } else {
            HMANetRegisterDataRepository()
        }
    }

    fun createBiometryRepository(): PinRepository {
        return if (isDemo) {
            DemoPinRepository()
        } else {
            HMANetBiometryDataRepository()
        }
    }

    /**
     * A null body gives -3 with a null message. JSON problems never escape this method: malformed
     * JSON, a missing errorMessage or a non-integer errorCode all raise JSONException, which is
     * caught below and yields -3 carrying the raw string.
     */
    private fun parseError(errorString: String?): CommonError {
        if (errorString == null) {
            return CommonError(-3, null)
        }

        try {
            // Try to parse the errorMessage and the error code.
            val errorResponse = JSONObject(errorString)
            // When errorSubCode is absent, or a matched branch's errorCode test fails, control
            // drops to the generic errorCode check after this block. For example, {errorSubCode:
            // C401_2, errorCode: 403, errorMessage: m} skips the -5 case and returns
            // CommonError(403, m) with no bracketed suffix.
            if (errorResponse.has("errorSubCode")) {
                val errorSubCode = errorResponse.getString("errorSubCode")
                // Known subcodes are compared case-insensitively, and each mapped message gets the
                // literal subcode appended in brackets, so an input of "idm_401_9" with message m
                // becomes "m [IDM_401_9]".
                if (errorSubCode.equals("IDM_401_9", ignoreCase = true)) {
                    return CommonError(-4, errorResponse.getString("errorMessage") + " [" + "IDM_401_9" + "]")
                } else if (errorSubCode.equals("C401_2", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-5, errorResponse.getString("errorMessage") + " [" + "C401_2" + "]")
                    }
                } else if (errorSubCode.equals("500_1", ignoreCase = true)) {
                    // Of the known subcodes, only this one keeps the server errorCode when it is
                    // not 401. For example, {500_1, 503, m} gives CommonError(503, "m [500_1]"),
                    // while a missing errorCode falls through to the generic check and ends as -3.
                    if (errorResponse.has("errorCode")) {
                        return if (errorResponse.getInt("errorCode") == 401) {
                            CommonError(-8, errorResponse.getString("errorMessage") + " [" + "500_1" + "]")
                        } else {
                            CommonError(errorResponse.getInt("errorCode"), errorResponse.getString("errorMessage") + " [" + errorSubCode + "]")
                        }
                    }
                } else if (errorSubCode.equals("C401_8", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 418) {
                        return CommonError(-7, errorResponse.getString("errorMessage") + " [" + "C401_8" + "]")
                    }
                } else if (errorSubCode.equals("C401_10", ignoreCase = true)) {
                    // C401_10, C401_11 and BLD_1107 map regardless of errorCode, which need not
                    // even be present.
                    return CommonError(-17, errorResponse.getString("errorMessage") + " [" + "C401_10" + "]")
                } else if (errorSubCode.equals("C401_11", ignoreCase = true)) {
                    return CommonError(-18, errorResponse.getString("errorMessage") + " [" + "C401_11" + "]")
                } else if (errorSubCode.equals("IDM_401_1", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 502) {
                        return CommonError(-6, errorResponse.getString("errorMessage") + " [" + "IDM_401_1" + "]")
                    }
                } else if (errorSubCode.equals("COV_PIN_603", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-9, errorResponse.getString("errorMessage") + " [" + "COV_PIN_603" + "]")
                    }
                } else if (errorSubCode.equals("COV_PIN_604", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-10, errorResponse.getString("errorMessage") + " [" + "COV_PIN_604" + "]")
                    }
                } else if (errorSubCode.equals("COV_PIN_605", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-11, errorResponse.getString("errorMessage") + " [" + "COV_PIN_605" + "]")
                    }
                } else if (errorSubCode.equals("COV_PIN_606", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-12, errorResponse.getString("errorMessage") + " [" + "COV_PIN_606" + "]")
                    }
                } else if (errorSubCode.equals("COV_PIN_607", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 401) {
                        return CommonError(-13, errorResponse.getString("errorMessage") + " [" + "COV_PIN_607" + "]")
                    }
                } else if (errorSubCode.equals("IDM_400_2", ignoreCase = true)) {
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 400) {
                        return CommonError(-15, errorResponse.getString("errorMessage") + " [" + "IDM_400_2" + "]")
                    }
                } else if (errorSubCode.equals("BLD_1107", ignoreCase = true)) {
                    return CommonError(-16, errorResponse.getString("errorMessage") + " [" + "BLD_1107" + "]")
                } else if (errorSubCode.contains("IDM_401_7")) {
                    // This is a case-sensitive substring match, unlike the equals tests above, and
                    // the server message is replaced by a fixed text.
                    return CommonError(-20, "To reset the password, Please log into your owners website using the temporary password.")
                } else if (errorSubCode.contains("BLD_602")) {
                    // This is also a case-sensitive substring match, and here the actual subcode,
                    // not a literal, goes into the suffix.
                    if (errorResponse.has("errorCode") && errorResponse.getInt("errorCode") == 502) {
                        return CommonError(-21, errorResponse.getString("errorMessage") + " [" + errorSubCode + "]")
                    }
                } else {
                    // Unknown subcodes keep the server errorCode and get the suffix. Without an
                    // errorCode they fall through and end as -3 with the raw string.
                    if (errorResponse.has("errorCode")) {
                        // Check for common errors
                        return CommonError(errorResponse.getInt("errorCode"), errorResponse.getString("errorMessage") + " [" + errorSubCode + "]")
                    }
                }
            }

            // This is reached when there is no subcode or a branch condition was unmet, and the
            // message carries no suffix here.
            return if (errorResponse.has("errorCode")) {
                CommonError(errorResponse.getInt("errorCode"), errorResponse.getString("errorMessage"))
            } else {
                CommonError(-3, errorString)
            }

        } catch (e: JSONException) {
            return CommonError(-3, errorString)
        }

    }

    /**
     * Returns null only for an HttpException whose response or error body is null. Every other
     * input, including null, yields a CommonError; null maps to -14 with a null message.
     */
    fun toCommonError(e: Throwable?): CommonError? {
        var commonError: CommonError? = null

        if (e is HttpException) {
            if ((e as HttpException).response()?.errorBody() != null) {
                try {
                    // string() consumes the body, so it is read once into a local and reused.
                    // close runs only after parseError returns.
                    val error = (e as HttpException).response()?.errorBody()?.string()
                    commonError = parseError(error)
                    (e as HttpException).response()?.errorBody()?.close()
                } catch (e1: IOException) {
                    e1.printLogTrace(CommonLog.enabled)
                    // A read failure gives -3 with no message, the same as a missing body in
                    // parseError.
                    commonError = CommonError(-3, null)
                }
            }
        } else if (e is UnknownHostException) {
            commonError = CommonError(-1, e.message)
        } else if (e is SocketTimeoutException) {
            commonError = CommonError(-2, e.message)
        } else {
            commonError = CommonError(-14, e?.message)
        }

        // Logging happens for every non-null throwable after mapping, whichever branch was taken.
        if (e != null) {
            e.printLogTrace(CommonLog.enabled)
        }
        return commonError
    }

    suspend fun checkRemoteAvailable() : Boolean {
        // A stale tracker counts as available without any network call. Only a fresh one triggers
        // the suspending status request.
        return if (RemoteTimeTracker.instance.isRemoteStale()) {
            true
        } else {
            getCurrentRemoteStatus()
        }
    }

    private suspend fun getCurrentRemoteStatus(): Boolean {
        // The repository is built through the factory, so in demo mode the status comes from
        // HmaDemoRepository.
        val remoteRepo = createRemoteRepository()

        val reponse = remoteRepo.getCurrentRemoteStatus(UserInfo.getInstance())
        // Available unless the current status reports a service type
        if (reponse?.response as CurrentRemoteStatusResponse? != null) {
            val result = reponse?.response as CurrentRemoteStatusResponse?
            return result?.serviceType == null
        }
        // Reaching this line covers both a null wrapper and a null inner response, so only a
        // non-null serviceType gives false.
        return true
    }
}
