/*
 * Fetches the remote command history for a fixed window of days and exposes it as LiveData. The
 * activity calls loadRemoteHistory and observes historyListLiveData; errors go to the base view
 * model's common error path instead of the list.
 */
package com.teltara.bluelink.kotlin.ui.home.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.RemoteServiceHistory
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.RemoteServiceHistoryHelper
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SDMRemoteHistoryViewModel : SDMBaseViewModel() {

    private val historyList = MutableLiveData<List<RemoteServiceHistory>>()
    val historyListLiveData: LiveData<List<RemoteServiceHistory>> get() = historyList

    /**
     * Asks for the last HISTORY_DAYS days, in the same 14-digit form as the entries'
     * requestedDate, and shows them newest first.
     */
    fun loadRemoteHistory() {
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val endDate = format.format(calendar.time)
        // Calendar.add steps back whole days across month and year ends and keeps the time of day,
        // so startDate is the same clock time HISTORY_DAYS days before endDate.
        calendar.add(Calendar.DAY_OF_YEAR, -HISTORY_DAYS)
        val startDate = format.format(calendar.time)
        viewModelScope.launch {
            showProgressDialog()
            val result = HMARepositoryFactory.createOthersRepository()
                .getRemoteServiceHistory(UserInfo.getInstance(), startDate, endDate)
            // The progress dialog closes before the result is checked, so it also closes on an
            // error or a null result; a null result changes nothing else.
            hideProgressDialog()
            result?.error?.let { postCommonError(it) }
            // With no list the LiveData keeps its last value, so a failed reload leaves the
            // earlier rows on screen.
            result?.response?.list?.let {
                RemoteServiceHistoryHelper.sortByRequestedDate(it)
                historyList.value = it
            }
        }
    }

    companion object {
        private const val HISTORY_DAYS = 30
    }
}
