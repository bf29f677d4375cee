/*
 * Drives the sign-in screen by filling the bound SignInUIItem from stored preferences and the
 * UserInfo singleton, checking the typed input, and running the network calls as coroutines in
 * viewModelScope. handleBundle is the entry point and picks a logout, timeout, field-clearing or
 * app-start path; the logout and timeout paths also deregister the push token for each cached
 * vehicle and may clear the stored auth token. A password sign-in authenticates, then calls
 * sendEnrollmentRequest, which caches the vehicle list and publishes it on vehicleResponseLive.
 * sendFeatureRequest caches the feature holder and publishes FeaturesUIData. Session state lives
 * in PreferenceProvider and UserInfo rather than in this class, so each step reads what the
 * previous one stored.
 */
package com.teltara.bluelink.kotlin.ui.auth

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.GCMResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.iea.SyncCalendarLauncher
import com.teltara.bluelink.kotlin.model.entity.auth.FeaturesUIData
import com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem
import com.teltara.bluelink.kotlin.model.entity.base.DialogModel
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils
import com.teltara.commonlib.image.GlideImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SDMSignInViewModel : SDMBaseViewModel() {
    private val vehicleResponseLiveData = MutableLiveData<VehicleResponse>()
    private val featuresLiveData = MutableLiveData<FeaturesUIData>()

    /**
     * signInUIItem and signInUIItemData return the same instance, so the layout and callers read
     * the fields this class sets.
     */
    val signInUIItem = SignInUIItem()

    /**
     * Set to true only by handleAppStart, when a biometric prompt should be offered instead of a
     * remembered-session login.
     */
    private val loginTouchIdLiveData = MutableLiveData<Boolean>()
    private val loginSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * Read-only views of the private holders, so only this class can post values; a new observer
     * receives the latest value on subscribing.
     */
    val loginTouchIdLive: LiveData<Boolean> get() = loginTouchIdLiveData
    val vehicleResponseLive: LiveData<VehicleResponse> get() = vehicleResponseLiveData
    val featuresUIDataLive: LiveData<FeaturesUIData> get() = featuresLiveData
    val loginSuccessLive: LiveData<Boolean> get() = loginSuccessLiveData

    val signInUIItemData: SignInUIItem
        get() = signInUIItem

    // True when the fields still hold the remembered user and the masked placeholder password
    private fun hasSavedCredentials(): Boolean {
        val savedUser = PreferenceProvider.getSharePreference().userName
        // Compared against the exact placeholder that handleAppStart writes, so typing any real
        // password, or changing the email, makes this false and forces a full password login.
        return signInUIItem.email.get() == savedUser &&
                signInUIItem.password.get() == "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"
    }

    /**
     * A null bundle counts as a plain app start. Flags are tested in order, so a bundle with both
     * isLogout and isTimeOut true runs only the logout path, and a bundle with none of the three
     * falls back to app start.
     */
    fun handleBundle(bundle: Bundle?) {
        if (bundle == null) {
            handleAppStart()
            return
        }
        val isLogout = bundle.getBoolean("isLogout", false)
        val isTimeOutReq = bundle.getBoolean("isTimeOut", false)
        val clearField = bundle.getBoolean("clearAllFields", false)
        when {
            isLogout -> refreshLogout()
            isTimeOutReq -> refreshTimeout()
            clearField -> clearAllFields()
            else -> handleAppStart()
        }
    }

    /**
     * Resets only the form and the icon; the stored remember and biometric settings are left
     * untouched.
     */
    private fun clearAllFields() {
        signInUIItem.email.set("")
        signInUIItem.password.set("")
        signInUIItem.isKeepLogin.set(false)
        setBiometricIconVisible(false)
    }

    private fun refreshLogout() {
        // Glide clears its memory cache on the main thread and its disk cache on a background
        // thread, which is why the second call is moved to Dispatchers.IO.
        SyncCalendarLauncher.cancelSync(context)
        GlideImageLoader.clearMemory(SDMApplication.getAppContext())
        viewModelScope.launch(Dispatchers.IO) {
            GlideImageLoader.clearDiskCache(SDMApplication.getAppContext())
        }

        val isEnableTouchID = UserInfo.getInstance().isEnableLoginTouchID
        val isRemember = PreferenceProvider.getSharePreference().isRememberMe
        val lastUser = PreferenceProvider.getSharePreference().userName

        viewModelScope.launch {
            // Push deregistration and the logout call run only for a real, non-remembered user; a
            // remembered user's registration stays in place.
            if (!isDemoMode && !isRemember) {
                val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
                val gcmToken = PreferenceProvider.getGcmPreference().GCMToken
                // Needs both a push token and a cached vehicle list; a null enrolled list becomes
                // empty, so no requests are sent.
                if (!TextUtils.isEmpty(gcmToken) && vehicleResponse != null) {
                    val registeredVehicleDetails =
                        vehicleResponse.enrolledVehicleDetails ?: emptyList()
                    // One deregister request per enrolled vehicle, sent one after another because
                    // each sendToCovisint call suspends; a vehicle without a vin is sent with an
                    // empty string.
                    for (i in registeredVehicleDetails.indices) {
                        withContext(Dispatchers.Main) {
                            val vehicleDetails = registeredVehicleDetails[i].vehicleDetails
                            val vin = vehicleDetails?.vin ?: ""
                            sendToCovisint(gcmToken, "DEREGISTER", vin, isRemember)
                        }
                    }
                }
                // The logout call is skipped while biometric login is enabled, matching the token
                // being kept below.
                if (!isEnableTouchID) {
                    unregisterGcmToken()
                }
            }

            // Runs after the deregister requests in the same coroutine, so they still have the
            // token. The token survives only when biometric login is on and demo mode is off.
            if (!UserInfo.getInstance().isEnableLoginTouchID || isDemoMode) {
                UserInfo.getInstance().clearToken()
            }
        }

        // Sent right away, without waiting for the launched coroutine to finish.
        WearCommandSender.sendLogout()

        // The email is prefilled when the user is remembered or uses biometrics, but the password
        // is always cleared, so the next sign-in needs typing or biometrics.
        signInUIItem.email.set(if (isRemember || isEnableTouchID) lastUser else "")
        signInUIItem.password.set("")
        signInUIItem.isKeepLogin.set(isRemember)
        signInUIItem.isEnableBiometric.set(UserInfo.getInstance().isEnableLoginTouchID)

        // The icon needs all three: biometrics enrolled on the device, the feature turned on for
        // the user, and a non-empty stored token.
        setBiometricIconVisible(
            BiometryFeatures.hasBiometryEnrolled(SDMApplication.getAppContext()) &&
                    UserInfo.getInstance().isEnableLoginTouchID &&
                    !TextUtils.isEmpty(UserInfo.getInstance().authToken)
        )
    }

    private fun handleAppStart() {
        // Clearing first matters because authToken is read below; in demo mode it is then empty,
        // so neither automatic branch at the end can fire.
        if (isDemoMode) UserInfo.getInstance().clearToken()

        val isRemember = PreferenceProvider.getSharePreference().isRememberMe
        val isEnableTouchID = UserInfo.getInstance().isEnableLoginTouchID
        val lastUser = PreferenceProvider.getSharePreference().userName
        val authToken: String? = UserInfo.getInstance().authToken

        // Example: remember on, demo off and a stored token "abc" give true, so the password field
        // gets the placeholder and enrollment starts with no password typed.
        val launchingLocal = isRemember && !isDemoMode && !TextUtils.isEmpty(authToken)

        signInUIItem.email.set(if (isRemember || isEnableTouchID) lastUser else "")
        signInUIItem.password.set(if (launchingLocal) "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" else "")
        signInUIItem.isKeepLogin.set(isRemember)
        signInUIItem.isEnableBiometric.set(isEnableTouchID)

        setBiometricIconVisible(
            BiometryFeatures.hasBiometryEnrolled(SDMApplication.getAppContext()) &&
                    UserInfo.getInstance().isEnableLoginTouchID &&
                    !TextUtils.isEmpty(UserInfo.getInstance().authToken)
        )

        // A remembered session wins over biometrics when both apply; the biometric prompt is only
        // signalled when there is no remembered session but a token exists.
        if (launchingLocal) {
            sendEnrollmentRequest(true)
        } else if (isEnableTouchID && !isDemoMode && !TextUtils.isEmpty(authToken)) {
            loginTouchIdLiveData.value = true
        }
    }

    /**
     * Unlike logout, this deregisters pushes even for remembered users, never calls the logout
     * request, and always shows a session dialog.
     */
    private fun refreshTimeout() {
        val isEnableTouchID = UserInfo.getInstance().isEnableLoginTouchID
        val isRemember = PreferenceProvider.getSharePreference().isRememberMe
        val lastUser = PreferenceProvider.getSharePreference().userName

        viewModelScope.launch {
            if (!isDemoMode) {
                val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
                val gcmToken = PreferenceProvider.getGcmPreference().GCMToken
                if (!TextUtils.isEmpty(gcmToken) && vehicleResponse != null) {
                    val registeredVehicleDetails =
                        vehicleResponse.enrolledVehicleDetails ?: emptyList()
                    for (i in registeredVehicleDetails.indices) {
                        withContext(Dispatchers.Main) {
                            val vehicleDetails = registeredVehicleDetails[i].vehicleDetails
                            val vin = vehicleDetails?.vin ?: ""
                            sendToCovisint(gcmToken, "DEREGISTER", vin, isRemember)
                        }
                    }
                }
            }
            // The token is cleared unless biometric login is enabled.
            if (!UserInfo.getInstance().isEnableLoginTouchID) {
                UserInfo.getInstance().clearToken()
            }
        }

        signInUIItem.email.set(if (isRemember || isEnableTouchID) lastUser else "")
        signInUIItem.password.set("")
        // The keep-login box starts unchecked after a timeout, whatever the stored remember flag
        // says.
        signInUIItem.isKeepLogin.set(false)
        signInUIItem.isEnableBiometric.set(isEnableTouchID)

        showDialog(
            DialogModel(
                getString(R.string.mp_str_session_info_title),
                getString(R.string.mp_str_biometric_session_msg),
                getString(R.string.mp_str_close)
            )
        )

        setBiometricIconVisible(
            BiometryFeatures.hasBiometryEnrolled(SDMApplication.getAppContext()) &&
                    UserInfo.getInstance().isEnableLoginTouchID &&
                    !TextUtils.isEmpty(UserInfo.getInstance().authToken)
        )
    }

    private fun setBiometricIconVisible(isVisible: Boolean) {
        signInUIItem.isShowBiometricIcon.set(isVisible)
    }

    fun clearEmail() {
        signInUIItem.email.set("")
    }

    fun clearPassword() {
        signInUIItem.password.set("")
    }

    /**
     * isBioLogin is true on the saved-session paths and stays false after a password login, and is
     * passed straight to getVehicle.
     */
    fun sendEnrollmentRequest(
        isBioLogin: Boolean = false,
    ) {
        viewModelScope.launch {
            val authToken = UserInfo.getInstance().authToken
            // Reset here; sendFeatureRequest sets it again from the demo flag.
            PreferenceProvider.getSharePreference().isSaveSkip = false
            val userName = UserInfo.getInstance().userName ?: ""

            showProgressDialog(message = getString(R.string.mp_str_sending))
            val response = HMARepositoryFactory.createAuthRepository().getVehicle(
                authToken, userName, isBioLogin
            )
            // The progress dialog is hidden before the response is examined, so it closes on
            // success, error and null alike.
            hideProgressDialog()

            response?.let { baseResponse ->
                baseResponse.response as? VehicleResponse? ?: return@let
                PreferenceProvider.getSharePreference().vehicleResponse =
                    baseResponse.response as VehicleResponse?
                vehicleResponseLiveData.value = (baseResponse.response as VehicleResponse)
                // The wear device is told to fetch enrollment only after the list has been cached.
                WearCommandSender.sendGetEnrollment("2", null)
            }
            // Checked separately from the payload, so a response with both a payload and an error
            // publishes the list and also posts the error.
            response?.error?.let { postCommonError(it) }
        }
    }

    fun sendFeatureRequest(vehicleDetails: VehicleDetails?, isDemoMode: Boolean, isRemind: Boolean) {
        viewModelScope.launch {
            // The stored demo flag can only be raised here, never lowered: once true, passing
            // false leaves it true.
            if (!PreferenceProvider.getSharePreference().isDemoMode) {
                PreferenceProvider.getSharePreference().isDemoMode = isDemoMode
            }
            PreferenceProvider.getSharePreference().isSaveSkip = isDemoMode
            FeatureNavigator.startVehicleDownload(context, vehicleDetails)

            // Remember-me is persisted only at this point, after a vehicle is chosen; an unchecked
            // box never resets a stored true.
            if (signInUIItem.isKeepLogin.get()) {
                PreferenceProvider.getSharePreference().isRememberMe = (true)
            }
            showProgressDialog(message = getString(R.string.mp_str_sending))
            val response = HMARepositoryFactory.createAuthRepository()
                .getVehicleFeatures(UserInfo.getInstance())
            hideProgressDialog()

            // A payload of any other type skips caching and publishing; otherwise FeaturesUIData
            // combines the terms check with the two flags passed in.
            response?.let { baseResponse ->
                baseResponse.response as? VehicleFeatureHolder? ?: return@let

                PreferenceProvider.getSharePreference().featureHolder = baseResponse.response as VehicleFeatureHolder?

                featuresLiveData.value =
                    FeaturesUIData(TermsUtils.isTermsUpdateRequired(context),
                        isDemoMode, isRemind)
            }
            response?.error?.let { commonError ->
                postCommonError(commonError)
            }
        }
    }

    fun onSignInClicked() {
        val dialogModel = when {
            signInUIItem.email.get().isNullOrBlank() -> {
                DialogModel(
                    null,
                    getString(R.string.mp_str_email_blank),
                    getString(R.string.mp_str_ok),
                    null
                )
            }
            signInUIItem.password.get()?.trim().isNullOrBlank() -> {
                DialogModel(
                    null,
                    getString(R.string.mp_str_password_blank),
                    getString(R.string.mp_str_ok),
                    null
                )
            }
            !Utils.isValidEmail(signInUIItem.email.get()) -> {
                DialogModel(
                    null,
                    getString(R.string.mp_str_email_invalid),
                    getString(R.string.mp_str_ok),
                    null
                )
            }
            else -> {
                // Valid input that still matches the saved placeholder reuses the stored token
                // through enrollment instead of authenticating again.
                if (hasSavedCredentials()) {
                    sendEnrollmentRequest(true)
                } else {
                    sendLoginRequest()
                }
                return
            }
        }
        showDialog(dialogModel)
    }

    fun sendLoginRequest() {
        viewModelScope.launch {
            AnalyticsTracker.logEvent("Login")
            // UserInfo is updated before the request, so these values stay set even when
            // authentication fails.
            with(UserInfo.getInstance()) {
                userName = signInUIItem.email.get()?.trim()
                // Biometric login is enabled only if the toggle is on and the device has
                // biometrics enrolled.
                isEnableLoginTouchID = signInUIItem.isEnableBiometric.get() &&
                        BiometryFeatures.hasBiometryEnrolled(context)
            }
            showProgressDialog(message = getString(R.string.mp_str_sending))
            val response = HMARepositoryFactory.createAuthRepository()
                .authenticateCovisint(
                    signInUIItem.email.get()?.trim() ?: "",
                    signInUIItem.password.get()?.trim() ?: ""
                )
            hideProgressDialog()
            response?.let { baseResponse ->

                baseResponse.response as? CovisintAuthRes? ?: return@let

                FeatureNavigator.saveLoginInfo(
                    isRemember = signInUIItem.isKeepLogin.get(),
                    userName = signInUIItem.email.get()?.trim(),
                    sso = (baseResponse.response as? CovisintAuthRes)
                )
                // Both caches are emptied so the vehicle list and features are fetched again for
                // the account that just signed in.
                PreferenceProvider.getSharePreference().vehicleResponse = null
                PreferenceProvider.getSharePreference().featureHolder = null
                // Called with isBioLogin false, the default, because a password was just used.
                sendEnrollmentRequest()
            }
            response?.error?.let {
                postCommonError(it)
            }
        }
    }

    /**
     * Only refreshLogout calls this, and only when biometric login is off.
     */
    private suspend fun unregisterGcmToken() {
        HMARepositoryFactory.createAuthRepository()
            .logout(UserInfo.getInstance())
    }

    /**
     * The request is started and its result is not read here.
     */
    fun sendTNCAcceptRequest() {
        viewModelScope.launch {
            HMARepositoryFactory.createRegisterRepository()
                .sendTNCAcceptRequest(UserInfo.getInstance())
        }
    }

    private suspend fun sendToCovisint(
        gcmToken: String, requestType: String, vin: String, rememberMe: Boolean,
    ) {
        // A stored time of 0 means no registration time was saved, so the current time is sent
        // instead.
        var registerTimeInMillis = PreferenceProvider.getGcmPreference().GCMRegisterTime
        if (registerTimeInMillis == 0L) {
            registerTimeInMillis = System.currentTimeMillis()
        }
        val gcmRegisteredAt = Utils.formatDate(registerTimeInMillis)
        val userInfo = UserInfo.getInstance()

        val response = HMARepositoryFactory.createRegisterRepository()
            .sendGCMRegisterRequest(
                userInfo, vin, gcmToken, gcmRegisteredAt, requestType, rememberMe
            )

        // Everything below runs only when the response carries no error; failures are dropped
        // without a message.
        if (response?.error == null) {
            val gcmResponse: GCMResponse? = response?.response as GCMResponse?
            if (TextUtils.equals("REGISTER", requestType)) {
                // The REGISTER branch stores the vin, but every caller in this class passes
                // DEREGISTER.
                PreferenceProvider.getSharePreference().registeredVIN = UserInfo.getInstance().vin
            }
            if (gcmResponse?.type != null) {
                // "FATAL" forces the update, "WARN" offers it, anything else leaves it open
                val force = when (gcmResponse.type) {
                    "FATAL" -> true
                    "WARN" -> false
                    else -> null
                }
                // A missing message is shown as an empty string.
                showForceUpdateDialog(gcmResponse.message ?: "", force)
            }
            // The analytics event is logged only on success, named after the request type.
            AnalyticsTracker.logAfterEvent(
                if (TextUtils.equals("REGISTER", requestType)) "Register" else "Deregister"
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Builds a label such as "<version label>: <version name>" from the string resource and
        // the installed version name.
        signInUIItem.version.set(getString(R.string.mp_str_version) + ": " + Utils.getVersionName(context))
    }
}
