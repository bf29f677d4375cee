/*
 * Fetches SVM details when created, stores them in preferences under the vin and signals
 * detailLoaded. It also sends the image request with an optional PIN and reports the outcome
 * through the request-finished and remote-response LiveData. Both calls run in viewModelScope,
 * with the progress dialog shown around the repository call.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.SVMResponse
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import kotlinx.coroutines.launch

class SDMSVMSurroundMonitorViewModel : SDMBaseViewModel() {

    private val remoteResponseData = MutableLiveData<RemoteResponse>()
    private val requestFinished = MutableLiveData<Boolean>()
    private val detailLoaded = MutableLiveData<Boolean>()

    override fun onCreate() {
        super.onCreate()
        doGetSVMDetailRequest()
    }

    private fun doGetSVMDetailRequest() {
        viewModelScope.launch {
            showProgressDialog()
            val repository = HMARepositoryFactory.createOthersRepository()
            // Suspends until the repository answers; the dialog is hidden afterwards whether or
            // not a response came back.
            val baseResponse = repository.getSvmInfo()
            hideProgressDialog()

            // If the response is null or its details are null or empty, nothing is emitted and the
            // entry screen stays open.
            val svmResponse = baseResponse?.response as SVMResponse?
            if (svmResponse != null) {
                val details = svmResponse.svmDetails
                if (!details.isNullOrEmpty()) {
                    // The details are stored under vin before the signal, so the detail screen
                    // can read them.
                    PreferenceProvider.getSharePreference().setSVMDetailResponse(vin, svmResponse)
                    detailLoaded.value = true
                }
            }
        }
    }

    fun doRequestImagesRequest(pin: String?) {
        viewModelScope.launch {
            showProgressDialog()
            val repository = HMARepositoryFactory.createRemoteRepository()
            // The biometric path passes null, so that request carries an empty string as its PIN.
            val baseResponse = repository.sendSVMImageRequest(pin ?: "")
            hideProgressDialog()

            val remoteResponse = baseResponse?.response as RemoteResponse?
            val error = baseResponse?.error
            // Set before the response is examined, so the button is reset even when the call
            // returns an error or no response.
            requestFinished.value = true

            // The response is forwarded only when isBlueLinkServicePinValid is non-null.
            if (remoteResponse != null && remoteResponse.isBlueLinkServicePinValid != null) {
                remoteResponseData.value = remoteResponse
            }

            if (error != null) {
                // Comes after the finish signal, so a call can both finish and post a common
                // error.
                postCommonError(error)
            }
        }
    }

    /**
     * Exposed as read-only LiveData, so only this class can emit values.
     */
    fun getRemoteResponse(): LiveData<RemoteResponse> = remoteResponseData
    fun getDetailLoaded(): LiveData<Boolean> = detailLoaded
    fun getRequestFinished(): LiveData<Boolean> = requestFinished
}
