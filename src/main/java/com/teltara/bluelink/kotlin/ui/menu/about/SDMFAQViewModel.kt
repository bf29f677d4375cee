/*
 * Loads the FAQ content from the Contentful repository in a coroutine, with the shared progress
 * dialog around the call. It publishes an error and the FAQ model through separate LiveData
 * fields, which the activity observes.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.kotlin.repository.contentful.ContentfulRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.cc.CCTotalFAQ
import kotlinx.coroutines.launch

class SDMFAQViewModel: SDMBaseViewModel() {
    val faqLiveData  = MutableLiveData<CCTotalFAQ>()
    val errorLiveData = MutableLiveData<CommonError>()

    fun requestFaqs()
    {
        // viewModelScope runs on the main thread, which is why LiveData.value can be set directly.
        // One response can set both fields. A null response sets neither, but the dialog is still
        // hidden.
        viewModelScope.launch {
            showProgressDialog()
            val repo = ContentfulRepositoryFactory.INSTANCE.getRepository()
            val response = repo.getFaq()
            val error = response?.error
            val faqModel = response?.response
            if (error != null) {
                // Passes the error to the base view model first, then exposes it to this screen's
                // own observer.
                postCommonError(error)
                errorLiveData.value = error
            }
            if (faqModel != null) {
                faqLiveData.value = faqModel
            }
            hideProgressDialog()
        }
    }
}
