/*
 * Loads one monthly vehicle report and exposes it through read-only LiveData. On create, a saved
 * "TID" sends the report request straight away with the saved "DATE". Without one, the code first
 * fetches signal history and takes tid and date from the first entry after
 * ReportFormatter.sortByDate, then requests the report. In that second path the preferred dealer
 * is also fetched and stored. An error response, missing data or an empty list sets errorState to
 * true.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.MvrInfoRes
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.ReportFormatter
import kotlinx.coroutines.launch

class SDMMonthlyReportViewModel : SDMBaseViewModel() {

    private val mvrInfoLiveData = MutableLiveData<MvrInfoRes>()
    private val errorStateLiveData = MutableLiveData<Boolean>()
    private val formattedDateLiveData = MutableLiveData<String>()
    private val displayTidLiveData = MutableLiveData<String>()

    private var date: String? = null

    /**
     * Sent as an empty string when null; set either from saved state or from the first history
     * entry.
     */
    var tid: String? = null
    val formattedDate: LiveData<String> get() = formattedDateLiveData
    val errorState: LiveData<Boolean> get() = errorStateLiveData
    val mvrInfo: LiveData<MvrInfoRes> get() = mvrInfoLiveData
    val displayTid: LiveData<String> get() = displayTidLiveData

    private fun sendCarHealthStatusRequest(date: String?) {
        viewModelScope.launch {
            showProgressDialog(message = getString(R.string.loading))
            val response = HMARepositoryFactory.createOthersRepository().getMvrInfo(
                UserInfo.getInstance(), tid ?: "", date ?: ""
            )
            val error = response?.error
            val data = response?.response
            // The error and data branches are independent, so a response carrying both posts the
            // error and also publishes the data.
            error?.let {
                errorStateLiveData.value = true
                postCommonError(it)
            }
            data?.let {
                mvrInfoLiveData.value = it
            }
            // Runs whatever the outcome; a null response updates neither LiveData here.
            hideProgressDialog()
        }
    }

    private fun sendMVRHistoryRequest() {
        viewModelScope.launch {
            showProgressDialog(message = getString(R.string.loading))
            val response = HMARepositoryFactory.createOthersRepository()
                .getSignalHistory(UserInfo.getInstance())
            val error = response?.error
            val data = response?.response
            // Only this branch and the checks below hide the dialog; the success branch leaves it
            // open for the nested request.
            error?.let {
                hideProgressDialog()
                errorStateLiveData.value = true
                postCommonError(it)
            }
            // return@launch ends the whole coroutine, so the both-null check further down is
            // skipped.
            data?.also { signalData ->
                val list = data.signalHistoryDetails  ?: run {
                    errorStateLiveData.value = true
                    hideProgressDialog()
                    return@launch
                }
                if (list.isEmpty()) {
                    errorStateLiveData.value = true
                    hideProgressDialog()
                } else {
                    // Index 0 is read only after sorting, so which entry becomes the report
                    // depends on ReportFormatter's order.
                    ReportFormatter.sortByDate(data.signalHistoryDetails)

                    tid = signalData.signalHistoryDetails!![0].tid
                    // Day part of the signal date, before the first space
                    val date =
                        signalData.signalHistoryDetails!![0].signalDate?.split(" ".toRegex())
                            ?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)
                    // For a signalDate of "A B", only "A" reaches the formatter.
                    formattedDateLiveData.value =  ReportFormatter.formatReportDate(date)
                    // The full signalDate is passed, not the day part; this request shows and
                    // hides its own progress dialog.
                    sendCarHealthStatusRequest(data.signalHistoryDetails!![0].signalDate)
                }
            }
            // Covers a null response, where neither branch above ran.
            if (error == null && data == null) {
                hideProgressDialog()
                errorStateLiveData.value = true
            }
        }
    }

    private fun sendPreferredDealerRequest() {
        viewModelScope.launch {
            val response = HMARepositoryFactory.createPoiRepository()
                .getDealer(UserInfo.getInstance())
            response?.error?.let {
            }
            // Stored under the current user's VIN, with no progress dialog.
            response?.response?.let {
                PreferenceProvider.getSharePreference().setPreferredDealer(
                    UserInfo.getInstance().vin, it
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The presence of a saved "TID" alone decides which path runs.
        tid = savedState.getString("TID")
        if (tid != null) {
            displayTidLiveData.value = tid
            date = savedState.getString("DATE")
            formattedDateLiveData.value = ReportFormatter.formatReportDate(date)
            sendCarHealthStatusRequest(date)
        } else {
            // Both requests run as separate coroutines in parallel.
            sendMVRHistoryRequest()
            sendPreferredDealerRequest()
        }

    }

}
