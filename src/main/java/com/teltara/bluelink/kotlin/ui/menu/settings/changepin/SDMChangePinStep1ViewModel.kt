/*
 * Runs the change-PIN and forgot-PIN flow: each send method launches a coroutine in
 * viewModelScope, shows loading, calls one repository from HMARepositoryFactory, splits the reply
 * into a result and a CommonError, publishes the outcome on a private MutableLiveData exposed
 * read-only, and hides the progress dialog. The user name, tokens and flags come from the shared
 * UserInfo singleton. sendGetQuestionRequest must run before sendVerifyQuestionRequest, because
 * the fetched question's code is kept in securityQuestion. After a successful PIN change, the
 * stored PIN token is also refreshed when UserInfo's isEnablePINTouchID flag is set.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.PinRes
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.dalsania.servermodule.model.security.SecurityQuestion
import com.dalsania.servermodule.model.security.SecurityQuestionResponse
import com.dalsania.servermodule.model.security.SecurityRequest
import com.teltara.bluelink.appstate.PinTokenExpiry
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.ErrorRateLimiter3
import com.teltara.bluelink.helper.ErrorRateLimiter3Sync
import com.teltara.bluelink.helper.ErrorRateLimiter4
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.AuthRepository as IAuthRepository
import com.teltara.bluelink.kotlin.repository.hma.PinRepository as IBiometryRepository
import com.teltara.bluelink.kotlin.repository.hma.VehicleServiceRepository as IOtherRepository
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.util.ArrayList

class SDMChangePinStep1ViewModel : SDMBaseViewModel() {
    /**
     * Set by sendGetQuestionRequest and read by sendVerifyQuestionRequest; stays null until a
     * question has loaded.
     */
    private var securityQuestion: SecurityQuestion? = null

    /**
     * False when the server marks the PIN as anything other than "valid"; true otherwise,
     * including when that field is absent.
     */
    private val pinValid = MutableLiveData<Boolean>()
    private val pinTokenError = MutableLiveData<Boolean>()
    private val confirmPinNavigate = MutableLiveData<Boolean>()
    private val changePinSuccess = MutableLiveData<Boolean>()
    private val changePinCompleted = MutableLiveData<Boolean>()

    private val passwordVerified = MutableLiveData<Boolean>()
    /**
     * Holds the text of the first security question, or null when the server sent none.
     */
    private val questionText = MutableLiveData<String?>()
    private val questionLoaded = MutableLiveData<Boolean>()
    private val questionVerified = MutableLiveData<Boolean>()

    val changePinCompletedLiveData: LiveData<Boolean>
        get() = changePinCompleted
    val changePinSuccessLiveData: LiveData<Boolean>
        get() = changePinSuccess
    val pinValidLiveData: LiveData<Boolean>
        get() = pinValid
    val questionTextLiveData: LiveData<String?>
        get() = questionText
    val questionLoadedLiveData: LiveData<Boolean>
        get() = questionLoaded
    val passwordVerifiedLiveData: LiveData<Boolean>
        get() = passwordVerified
    val questionVerifiedLiveData: LiveData<Boolean>
        get() = questionVerified
    val confirmPinNavigateLiveData: LiveData<Boolean>
        get() = confirmPinNavigate
    val pinTokenErrorLiveData: LiveData<Boolean>
        get() = pinTokenError


    fun requestConfirmPin() {
        viewModelScope.launch {
            // Navigation fires 200 ms after the call, on the main dispatcher that viewModelScope
            // uses, so observers see it on the UI thread.
            delay(200L)
            confirmPinNavigate.value = true
        }
    }

    fun sendAuthPinTokenRequest(pin: String?) {
        viewModelScope.launch {
            showLoading()

            val repository: IOtherRepository = HMARepositoryFactory.createOthersRepository()
            // Null user name, PIN or token are sent as empty strings, not rejected here.
            val response = repository.sendRemoteCommand(UserInfo.getInstance().userName ?: "", pin ?: "", UserInfo.getInstance().authToken ?: "")

            var result: RemoteResponse? = null
            var error: CommonError? = null
            // A null wrapper leaves both result and error null, so no LiveData changes and only
            // the progress dialog is hidden.
            if (response != null) {
                result = response.response
                error = response.error
            }

            if (result != null) {
                // A null isBlueLinkServicePinValid counts as valid: only a present value other
                // than "valid" (for example "invalid") is treated as a wrong PIN.
                if (result.isBlueLinkServicePinValid != null && !TextUtils.equals(result.isBlueLinkServicePinValid, "valid")) {
                    // Each wrong PIN records one error on the shared limiter, and a valid PIN
                    // resets it.
                    ErrorRateLimiter3Sync.getInstance().recordError()
                    pinValid.value = false
                } else {
                    ErrorRateLimiter3Sync.getInstance().reset()
                    pinValid.value = true
                }
            }

            if (error != null) {
                // These codes are handled here instead of being posted as a common error
                if (error.errorCode == -13 || error.errorCode == -9 || error.errorCode == -10 || error.errorCode == -11 || error.errorCode == -12) {
                    pinTokenError.value = true
                } else {
                    postCommonError(error)
                    // Any other code is posted through the base class, and pinTokenError is
                    // cleared so observers can tell the two cases apart.
                    pinTokenError.value = false
                }
            }

            hideProgressDialog()
        }
    }

    fun sendVerifyPasswordRequest(password: String) {
        viewModelScope.launch {
            showLoading()

            val repository: IAuthRepository = HMARepositoryFactory.createAuthRepository()
            val response = repository.authenticateCovisint(UserInfo.getInstance().userName ?: "", password)

            var result: CovisintAuthRes? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            // Any non-null auth result counts as a correct password; its contents are not
            // inspected.
            if (result != null) {
                ErrorRateLimiter4.getInstance().reset()
                passwordVerified.value = true
            }

            if (error != null) {
                // Only code -6 counts as a wrong password and a failed attempt; other errors are
                // posted and passwordVerified is left unchanged.
                if (error.errorCode == -6) {
                    passwordVerified.value = false
                    ErrorRateLimiter4.getInstance().recordError()
                } else {
                    postCommonError(error)
                }
            }

            hideProgressDialog()
        }
    }

    fun sendGetQuestionRequest() {
        viewModelScope.launch {
            showLoading()

            val repository: IOtherRepository = HMARepositoryFactory.createOthersRepository()
            val response = repository.getSecurityQuestion(UserInfo.getInstance().userName ?: "")

            var result: SecurityQuestionResponse? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            if (result != null) {
                // Only the first entry of securityAnswers is used; its code is needed later for
                // the answer request.
                securityQuestion = result.securityAnswers?.get(0)
                questionText.value = result.securityAnswers?.get(0)?.description
            }

            // Set whether or not a question arrived, so the screen stops waiting even on error;
            // the error itself is not posted.
            questionLoaded.value = true

            hideProgressDialog()
        }
    }

    fun sendVerifyQuestionRequest(answerStr: String) {
        viewModelScope.launch {
            showLoading()

            val answer = SecurityAnswer()
            answer.answer = answerStr
            // Uses the code of the question from sendGetQuestionRequest; if that has not run, the
            // code is null.
            answer.questionCode = securityQuestion?.code
            val answers = ArrayList<SecurityAnswer>()
            answers.add(answer)
            val request = SecurityRequest()
            request.securityAnswers = answers
            request.username = UserInfo.getInstance().userName

            val repository: IOtherRepository = HMARepositoryFactory.createOthersRepository()
            // The whole UserInfo instance is passed along with the request that already carries
            // the user name.
            val response = repository.submitSecurityRequest(UserInfo.getInstance(), request)

            var result: ResponseBody? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            // Any non-null body counts as a correct answer and resets this limiter, which differs
            // from the ones used for the PIN and password checks.
            if (result != null) {
                ErrorRateLimiter3.getInstance().reset()
                questionVerified.value = true;
            }

            if (error != null) {
                // Only code -15 marks a wrong answer and records a failed attempt; other codes go
                // to the common error handler.
                if (error.errorCode == -15) {
                    ErrorRateLimiter3.getInstance().recordError()
                    questionVerified.value = false
                } else {
                    postCommonError(error)
                }
            }

            hideProgressDialog()
        }
    }

    fun sendChangePinRequest(oldPin: String?, newPin: String?) {
        viewModelScope.launch {
            showLoading()
            // Before and after events use the same "ChangePIN" name and bracket the whole request.
            AnalyticsTracker.logBeforeEvent("ChangePIN")

            val repository: IAuthRepository = HMARepositoryFactory.createAuthRepository()
            // The change flow sends no answer and an empty third argument, with the old PIN in the
            // fourth position; the forgot flow swaps these.
            val response = repository.submitSecurityAnswer(UserInfo.getInstance(), null, "", oldPin ?: "", newPin ?: "")

            var result: PinRes? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            if (result != null) {
                if (UserInfo.getInstance().isEnablePINTouchID) {
                    // The token refresh is launched separately, so changePinSuccess is set without
                    // waiting for it.
                    refreshPinToken(newPin)
                }
                changePinSuccess.value = true
            }

            // Set on every finish, success or not; a failure is seen as completed without
            // changePinSuccess, and the error is not posted.
            changePinCompleted.value = true

            AnalyticsTracker.logAfterEvent("ChangePIN")

            hideProgressDialog()
        }
    }

    fun sendForgetPinRequest(currentPin: String?, newPin: String?, answer: SecurityAnswer?) {
        viewModelScope.launch {
            showLoading()
            AnalyticsTracker.logBeforeEvent("ChangePIN")

            val repository: IAuthRepository = HMARepositoryFactory.createAuthRepository()
            // The forgot flow sends the answer object and the current PIN in the third position,
            // leaving the fourth empty.
            val response = repository.submitSecurityAnswer(UserInfo.getInstance(), answer, currentPin ?: "", "", newPin ?: "")

            var result: PinRes? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            if (result != null) {
                if (UserInfo.getInstance().isEnablePINTouchID) {
                    refreshPinToken(newPin)
                }
                changePinSuccess.value = true
            }

            // As in sendChangePinRequest, completion is signalled even when the result is null,
            // and any error is left unhandled.
            changePinCompleted.value = true

            AnalyticsTracker.logAfterEvent("ChangePIN")

            hideProgressDialog()
        }
    }

    // Starts the refresh in the view model scope without waiting for it to finish
    suspend fun refreshPinToken(newPin: String?) {
        viewModelScope.launch {
            val repository: IBiometryRepository = HMARepositoryFactory.createBiometryRepository()
            // The new PIN, login id and device UUID are sent; a null PIN or login id becomes an
            // empty string.
            val response = repository.getPinToken(newPin ?: "", UserInfo.getInstance().loginId ?: "", Utils.getDeviceUuid(SDMApplication.getInstance()))

            var result: PINTokenResponse? = null
            var error: CommonError? = null
            if (response != null) {
                result = response.response
                error = response.error
            }

            // On failure the old PIN tokens stay in UserInfo, and the error is ignored.
            if (result != null) {
                UserInfo.getInstance().pinAuthToken = result.accessToken
                UserInfo.getInstance().pinRefreshToken = result.refresh_token

                // The expiry is stored from expires_in together with the new access and refresh
                // tokens.
                PinTokenExpiry.setPinTokenExpiry(result.expires_in)
            }
        }
    }

}
