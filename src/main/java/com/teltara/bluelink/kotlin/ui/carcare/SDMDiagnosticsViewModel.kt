/*
 * Loads diagnostic trouble-code data for the signed-in user in a coroutine and publishes the
 * outcome on three LiveData streams: the response, the error and a token-invalid flag. A progress
 * dialog is shown around the request.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.DtcResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import kotlinx.coroutines.launch

class SDMDiagnosticsViewModel : SDMBaseViewModel() {
    private val response = MutableLiveData<DtcResponse>()
    private val error = MutableLiveData<CommonError>()
    private val tokenInvalid = MutableLiveData<Boolean>()

    fun getError(): LiveData<CommonError> = error

    fun getResponse(): LiveData<DtcResponse> = response

    fun getTokenInvalid(): LiveData<Boolean> = tokenInvalid

    fun sendCarHealthStatusRequest() {
        viewModelScope.launch {
            showProgressDialog()

            // Inside apply, error and response name the fields of the repository result, not this
            // class's LiveData, hence the this@ qualified writes; a null result skips both.
            HMARepositoryFactory.createOthersRepository().getDtcInfo(UserInfo.getInstance())?.apply {
                error?.let { commonError ->
                    if (commonError.isHttpError()) {
                        // Only an HTTP error with code -2 raises tokenInvalid; other HTTP errors
                        // go to postCommonError, and non-HTTP errors are only stored.
                        if (commonError.errorCode == -2) {
                            tokenInvalid.value = true
                        } else {
                            postCommonError(commonError)
                        }
                    }
                    this@SDMDiagnosticsViewModel.error.value = commonError
                }

                val dtcRes = response as DtcResponse?
                dtcRes?.let { this@SDMDiagnosticsViewModel.response.value = it }
            }

            hideProgressDialog()
        }
    }
}
