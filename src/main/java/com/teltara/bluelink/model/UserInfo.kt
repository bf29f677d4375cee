/*
 * Holds the signed-in user's session, selected vehicle and cached watch data as one serializable
 * object persisted through `PreferenceProvider`. Most setters call `updateCache`, which writes the
 * shared instance back to preferences. PIN tokens and the biometric and alert flags are stored per
 * `userName` in preferences instead, and every get rereads them, so `userName` must be set before
 * they are read or written. `getInstance` loads the shared instance lazily from preferences.
 */
package com.teltara.bluelink.model

import android.content.Context
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.HeaderInfo
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.dalsania.servermodule.model.wear.WeatherResponse
import com.teltara.bluelink.helper.PreferenceProvider
import java.io.Serializable

class UserInfo : Serializable {

    /**
     * Every assignment rewrites the whole cached object, so setting several fields in a row saves
     * it once per field.
     */
    var loginId: String? = null
        set(value) {
            field = value
            updateCache()
        }
    var checkVersionTime: Long = 0
        set(value) {
            field = value
            updateCache()
        }

    var uuid: String? = null
        set(value) {
            field = value
            updateCache()
        }
    var authToken: String? = null
        set(value) {
            field = value
            updateCache()
        }

    var isFirstShowBiometryDialog: Boolean = true
        set(value) {
            field = value
            updateCache()
        }

    var refreshToken: String? = null
        set(value) {
            field = value
            updateCache()
        }

    /**
     * The backing field is only a scratch copy, because each read replaces it with the preference
     * value for the current `userName`. `updateCache` does not persist this value.
     */
    var pinAuthToken: String? = null
        get() {
            field = PreferenceProvider.getSharePreference().getUserPINToken(userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference().setUserPINToken(userName, value)
        }
    var pinRefreshToken: String? = null
        get() {
            field = PreferenceProvider.getSharePreference().getUserPINRefreshToken(userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference().setUserPINRefreshToken(userName, value)
        }

    /**
     * Never returns null: the first read of an unset value creates an empty
     * `EnrolledVehicleDetail`. That instance is kept in the field but is not saved to the cache
     * until a setter runs.
     */
    var selectedVehicleDetail: EnrolledVehicleDetail? = null
        get() {
            if (field == null) {
                field = EnrolledVehicleDetail()
            }
            return field
        }
        set(value) {
            field = value
            updateCache()
        }

    var userName: String? = null
        set(value) {
            field = value
            updateCache()
        }

    /**
     * When unset, the VIN is taken from the selected vehicle on first read and kept without a
     * cache write. A VIN set explicitly wins over the selected vehicle's VIN.
     */
    var vin: String? = null
        get() {
            if (field == null) {
                field = selectedVehicleDetail?.vehicleDetails?.vin
            }
            return field
        }
        set(value) {
            field = value
            updateCache()
        }

    /**
     * The JVM name makes Java callers see `hasShowPINTouchIDAlert()` rather than a `get`-prefixed
     * getter.
     */
    @get:JvmName("hasShowPINTouchIDAlert")
    var hasShowPINTouchIDAlert: Boolean = false
        get() {
            field = PreferenceProvider.getSharePreference().hasShowPINTouchIDAlert(this.userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference()
                .setHasShowPINTouchIDAlert(this.userName, value)
        }
    @get:JvmName("hasShowRemotePINTouchIDAlert")
    var hasShowRemotePINTouchIDAlert: Boolean = false
        get() {
            field = PreferenceProvider.getSharePreference()
                .hasShowRemotePINTouchIDAlert(this.userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference()
                .setHasShowRemotePINTouchIDAlert(this.userName, value)
        }
    /**
     * Unlike the other flags, this one is a single preference value and is not keyed by
     * `userName`.
     */
    var hasShowBiometricForLoginAndPIN: Boolean = false
        get() {
            field = PreferenceProvider.getSharePreference().hasShowBiometricForLoginPIN
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference().hasShowBiometricForLoginPIN = value
        }

    var isEnableLoginTouchID: Boolean = false
        get() {
            field = PreferenceProvider.getSharePreference().isEnableLoginTouchID(this.userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference()
                .setEnableLoginTouchID(this.userName, value)
        }

    var isEnablePINTouchID: Boolean = false
        get() {
            field = PreferenceProvider.getSharePreference().isEnablePINTouchID(this.userName)
            return field
        }
        set(value) {
            field = value
            PreferenceProvider.getSharePreference()
                .setEnablePINTouchID(this.userName, value)
        }

    // The watch program's copies of what the phone last sent it (DataListenerService).
    var vehicleStatus: VehicleStatusRes? = null
        set(value) {
            field = value
            updateCache()
        }
    var scheduleResponse: AEReservChargeInfoBase? = null
        set(value) {
            field = value
            updateCache()
        }
    var enrollmentResponse: VehicleResponse? = null
        set(value) {
            field = value
            updateCache()
        }
    var weatherResponse: WeatherResponse? = null
        set(value) {
            field = value
            updateCache()
        }

    /**
     * After clearing, the next read of `vin` takes it from `selectedVehicleDetail` again.
     */
    fun clearSelectVin() {
        this.vin = null
    }

    /**
     * The alert flags are cleared for the current `userName`, so they must be reset before
     * `userName` changes. The PIN tokens and `userName` are kept.
     */
    fun clearToken() {
        hasShowPINTouchIDAlert = false
        hasShowRemotePINTouchIDAlert = false
        authToken = null
        vin = null
        refreshToken = null
    }

    /**
     * Replaces the shared instance with an empty one and saves it. References already held to the
     * old instance keep their values.
     */
    fun resetUserInfo() {
        shared = UserInfo()
        PreferenceProvider.getSharePreference().userInfo = shared ?: UserInfo()
    }

    /**
     * The PIN tokens are read from preferences at this point, `vin` may be derived from the
     * selected vehicle, and `selectedVehicleDetail` is never null here.
     */
    fun toHeaderInfo(): HeaderInfo {
        val headerInfo = HeaderInfo()
        headerInfo.authToken = authToken
        headerInfo.refreshToken = refreshToken
        headerInfo.selectedVehicleDetail = selectedVehicleDetail
        headerInfo.userName = userName
        headerInfo.vin = vin
        headerInfo.pinAuthToken = pinAuthToken
        headerInfo.pinRefreshToken = pinRefreshToken
        return headerInfo
    }

    /**
     * Saves the shared instance, not necessarily this one. When no shared instance exists yet, an
     * empty `UserInfo` is written instead.
     */
    fun updateCache() {
        PreferenceProvider.getSharePreference().userInfo = shared ?: UserInfo()
    }

    companion object {
        @Volatile
        private var shared: UserInfo? = null

        // Kotlin callers read the shared user as a property as well as through getInstance().
        val instance: UserInfo
            @JvmName("instance") get() = getInstance()

        // Handed over by the watch app's Application at start.
        @JvmStatic
        var appContext: Context? = null

        /**
         * Uses double-checked locking so the preference read happens at most once while it
         * succeeds. If preferences yield null, each call returns a new unsaved `UserInfo` and the
         * next call tries to load again.
         */
        @JvmStatic
        fun getInstance(): UserInfo {
            if (shared == null) {
                synchronized(UserInfo::class.java) {
                    if (shared == null) {
                        shared = PreferenceProvider.getSharePreference().userInfo
                    }
                }
            }
            return shared ?: UserInfo()
        }
    }
}
