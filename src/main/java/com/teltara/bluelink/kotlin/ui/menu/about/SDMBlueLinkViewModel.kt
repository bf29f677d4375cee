/*
 * Fetches Blue Link entries from the Contentful repository in a coroutine, publishes a non-empty
 * result through LiveData and stores it in preferences for the activity to show first next time.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.contentful.ContentfulRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.cc.headunit.CCBlueLink

import kotlinx.coroutines.launch

class SDMBlueLinkViewModel : SDMBaseViewModel() {
    private val blueLinks = MutableLiveData<ArrayList<CCBlueLink>>()
    fun getBlueLinks(): MutableLiveData<ArrayList<CCBlueLink>> = blueLinks

    fun requestBlueLinks() {
        viewModelScope.launch {
            showProgressDialog()
            val response = ContentfulRepositoryFactory.INSTANCE.getRepository().getBlueLinks()
            // Error and result are checked separately, so a response carrying both posts the error
            // and still shows the data.
            response?.error?.let { postCommonError(it) }
            response?.response?.let {
                if (it.isNotEmpty()) {
                    blueLinks.value = it
                    PreferenceProvider.getSharePreference().blueLinks = it
                } else {
                    // An empty list only shows a toast; the current LiveData value and the cache
                    // stay as they were.
                    Toast.makeText(context, getString(R.string.no_data_available), Toast.LENGTH_LONG).show()
                }
            }
            hideProgressDialog()
        }
    }
}
