/*
 * Fetches the terms-and-conditions text and publishes it through the LiveData that getTermsText
 * returns. sendTermsConditionsRequest runs on viewModelScope and calls the register repository
 * with the shared UserInfo instance. The progress dialog is shown before the request and hidden
 * after the response is handled.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.TCContentRequest
import com.dalsania.servermodule.model.response.TermsAndConditionsRes
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import kotlinx.coroutines.launch

class SDMTermsViewModel : SDMBaseViewModel() {

    private val termsText= MutableLiveData<String>()

    fun getTermsText(): MutableLiveData<String> {
        return termsText
    }

    fun sendTermsConditionsRequest() {
        viewModelScope.launch {

            showProgressDialog()
            val termsAndConditionsRequest =
                TCContentRequest()
            // Channel and type are fixed, so every call asks for the same document.
            termsAndConditionsRequest.tncChannel = "CWP"
            termsAndConditionsRequest.tncType = "BLUELINK"

            var res:CommonResponse<*>?= null
            val repo= HMARepositoryFactory.createRegisterRepository()
            res = repo.sendTCContentRequest(UserInfo.getInstance(),termsAndConditionsRequest)
            val error = res?.error
            var resp : TermsAndConditionsRes? =null
            // A null res leaves both error and resp null, so nothing is posted and only the dialog
            // is hidden.
            resp =res?.response as TermsAndConditionsRes?
            if (error != null) {
                // handle api error
                postCommonError(error)
            }
            if(resp!=null) {
                // The error and the text are handled on their own, so a response carrying both
                // does both. The value is set directly because viewModelScope runs this block on
                // the main thread.
                getTermsText().value = resp.text
            }

            hideProgressDialog()
        }
    }
}
