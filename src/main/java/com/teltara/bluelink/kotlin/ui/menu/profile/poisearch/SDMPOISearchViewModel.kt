/*
 * Runs two map-search requests in viewModelScope and publishes their outcomes through read-only
 * LiveData: one fetches a single POI's detail, the other a keyword search near a position. Each
 * request is wrapped between showProgressDialog and hideProgressDialog from the base class. Both
 * use the repository that MapSearchRepositoryFactory.selectRepository() returns at call time.
 * Failures are reported differently: the detail path posts a CommonError, while the search path
 * shows a long toast and leaves the LiveData untouched.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.poisearch

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.model.response.POISearchResultResponse
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch

class SDMPOISearchViewModel : SDMBaseViewModel() {

    private val searchResults = MutableLiveData<ArrayList<PoiDetailResult>>()
    private val poiDetail = MutableLiveData<PoiDetailResult>()
    fun getPoiDetail(): LiveData<PoiDetailResult> = poiDetail
    fun getSearchResults(): LiveData<ArrayList<PoiDetailResult>> = searchResults

    fun sendGetPOIDetail(poiId: String?, category: String?) {
        viewModelScope.launch {
            showProgressDialog()

            // A null poiId makes no request and publishes nothing; the dialog is closed here
            // because the early return skips the hide call at the end.
            if (poiId == null) {
                hideProgressDialog()
                return@launch
            }
            // A null category is sent as an empty string.
            val response = MapSearchRepositoryFactory.selectRepository().getPOIDetail(
                poiId,
                category ?: ""
            )
            val error = response?.error
            // When the repository returns null, both error and result stay null, so the call ends
            // without posting anything.
            val result = response?.response as POIDetailResponse?

            if (error != null) {
                postCommonError(error)
            }
            result?.apply {
                if (this.result != null) {
                    poiDetail.value = this.result
                } else {
                    // A response whose result is null is reported as a CommonError with code -14
                    // rather than being silently dropped.
                    postCommonError(CommonError(-14, "Empty results."))
                }
            }
            hideProgressDialog()
        }
    }

    fun sendPOISearchRequest(lat: Double?, lon: Double?, keyword: String?) {
        viewModelScope.launch {
            showProgressDialog()
            AnalyticsTracker.logBeforeEvent("POISearch")

            // Null coordinates become 0.0 and a null keyword becomes an empty string, so the
            // request is sent even with no position.
            val response = MapSearchRepositoryFactory.selectRepository().searchPOI(lat ?: 0.0, lon ?: 0.0, keyword ?: "", "POISearch")
            val error = response?.error
            val result = response?.response as POISearchResultResponse?

            if (error != null) {
                // Unlike sendGetPOIDetail, an error here only shows a toast and is not posted
                // through postCommonError.
                Toast.makeText(context, getString(R.string.toast_no_data_available_keyword), Toast.LENGTH_LONG).show()
            }
            // searchResults changes only for a non-empty list; a null or empty list shows the same
            // toast and observers keep the previous list.
            result?.apply {
                if (this.results != null) {
                    if (this.results!!.isNotEmpty()) {
                        searchResults.value = this.results
                    } else {
                        Toast.makeText(context, getString(R.string.toast_no_data_available_keyword), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.toast_no_data_available_keyword), Toast.LENGTH_LONG).show()
                }
            }

            // The after-event is logged on every path, including errors, because nothing above
            // returns early.
            AnalyticsTracker.logAfterEvent("POISearch")
            hideProgressDialog()
        }
    }
}
