/*
 * Fetches the user's signal history, sorts it by date and publishes it, or publishes null when the
 * request fails or returns no entries.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.SignalHistoryDetail
import com.dalsania.servermodule.model.response.SignalHistoryRes
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.ReportFormatter
import kotlinx.coroutines.launch

class SDMMVRHistoryViewModel : SDMBaseViewModel() {
    private val signalHistory = MutableLiveData<List<SignalHistoryDetail?>?>()

    fun getSignalHistory(): MutableLiveData<List<SignalHistoryDetail?>?> = signalHistory

    fun requestSignalHistory() {
        viewModelScope.launch {
            showProgressDialog()

            HMARepositoryFactory.createOthersRepository().getSignalHistory(UserInfo.getInstance())
                ?.apply {
                    // An error publishes null, but a response on the same result is still handled
                    // below and may overwrite it.
                    error?.let {it ->
                        postCommonError(it)
                        signalHistory.value = null
                    }

                    (response as SignalHistoryRes?)?.apply {
                        signalHistoryDetails?.takeIf { it.isNotEmpty() }?.also {
                            // The list passed to sortByDate is the same reference that is
                            // published next.
                            ReportFormatter.sortByDate(it)
                            signalHistory.value = it
                        } ?: run { signalHistory.value = null } // No data available
                    }
                }
            hideProgressDialog()
        }
    }
}
