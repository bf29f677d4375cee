/*
 * Backs a curfew alert edit screen. onCreate reads the selected curfew and the stored curfew list
 * from saved state. The two send methods build an AlertCurfewRequest and post it through the
 * alerts repository inside viewModelScope, with a progress dialog shown around the call. A save
 * sends the whole list: it swaps in the new times for the selected entry, or appends a new entry
 * when nothing is selected. A delete sends only the selected entry with a DISABLE action. Errors
 * go to postCommonError, and a returned body sets saveResult.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.curfew

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.Curfew
import com.dalsania.servermodule.model.CurfewRequestItem
import com.dalsania.servermodule.model.request.AlertCurfewRequest
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.CurfewCompareId
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.CurfewAlertHelper
import kotlinx.coroutines.launch
import java.util.Collections

class SDMAlertCurfewViewModel : SDMBaseViewModel() {
    private var mutableCurfewLiveData: MutableLiveData<Curfew> = MutableLiveData()
    val curfewLiveData: LiveData<Curfew> = mutableCurfewLiveData
    private var mutableSaveResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * saveResult is set only when a response body is present: true after a save, false after a
     * delete, so the value marks which request went through.
     */
    val saveResult : LiveData<Boolean> = mutableSaveResult

    private var curfewList: ArrayList<Curfew>? = null
    private var selectedCurfew: Curfew? = null
    /**
     * Stays 0 when the saved list is missing or empty, so a new curfew is then sent with id 1.
     */
    private var lastCurfewId = 0

    private fun loadArguments() {
        // The as? cast leaves selectedCurfew null when the key is absent or holds another type,
        // and null makes a save append a new entry.
        selectedCurfew = savedState.getParcelable<Parcelable>("Curfew") as? Curfew
        mutableCurfewLiveData.value = selectedCurfew

        val response = savedState.getParcelable<Parcelable>("CurfewAlertGetResponse") as? CurfewAlertGetResponse
        response?.let {
            curfewList = it.curfewList
            curfewList?.let {
                if (it.isNotEmpty()) {
                    // the first entry after sorting gives the base id for a new curfew
                    Collections.sort(it, CurfewCompareId())
                    lastCurfewId = it[0].curfewID
                }
            }
        }
    }

    fun sendDeleteCurfewRequest(startDay: String?, fromTime: String, endDay: String?, toTime: String) {
        // With no selected curfew there is nothing to disable, so the call returns before any
        // progress dialog is shown.
        val curfew = selectedCurfew ?: return
        viewModelScope.launch {

            showProgressDialog()
            val request = AlertCurfewRequest().apply {
                actionType = "DISABLE"
                val list = ArrayList<CurfewRequestItem>()
                val item = CurfewRequestItem().apply {
                    this.startDay = startDay
                    this.startTime = fromTime
                    this.endDay = endDay
                    this.endTime = toTime
                    curfewID = curfew.curfewID.toString()
                }
                list.add(item)
                // Inside apply this assigns the request's own curfewList, not the view model's
                // field of the same name.
                curfewList = list
            }

            val startingEvent = "EditCurfew"
            AnalyticsTracker.logBeforeEvent(startingEvent)
            val alertRepository = HMARepositoryFactory.createAlertsRepository()
            val response = alertRepository.createCurfewAlert(UserInfo.instance, request)
            // The dialog is hidden before the result checks, so it closes on error as well as on
            // success.
            hideProgressDialog()

            val responseBody = response?.response
            val error = response?.error
            error?.let {
                postCommonError(it)
            }
            responseBody?.let {
                mutableSaveResult.value = false
            }
            AnalyticsTracker.logAfterEvent(startingEvent)
        }
    }

    fun sendSaveCurfewRequest(startDay: String?, fromTime: String, endDay: String?, toTime: String) {
        viewModelScope.launch {
            showProgressDialog()
            val request = AlertCurfewRequest()
            val list = ArrayList<CurfewRequestItem>()
            curfewList?.let {
                for (curfew in it) {
                    val item = CurfewRequestItem()
                    // The entry whose id matches the selected curfew takes the new days and times.
                    // Every other entry is filled from its stored values by CurfewAlertHelper, so
                    // the request carries the full list.
                    selectedCurfew?.let { selected ->
                        if (selected.curfewID == curfew.curfewID) {
                            item.apply {
                                this.startDay = startDay
                                this.startTime = fromTime
                                this.endDay = endDay
                                this.endTime = toTime
                                curfewID = curfew.curfewID.toString()
                            }
                        } else {
                            CurfewAlertHelper.fillCurfewRequest(context, item, curfew)
                        }
                    } ?: run {
                        CurfewAlertHelper.fillCurfewRequest(context, item, curfew)
                    }

                    list.add(item)
                }
            }

            // Example: if the first sorted entry has id 5, lastCurfewId is 5 and the new curfew is
            // sent as id "6" after the existing entries.
            if (selectedCurfew == null) {
                val item = CurfewRequestItem().apply {
                    this.startDay = startDay
                    this.startTime = fromTime
                    this.endDay = endDay
                    this.endTime = toTime
                    curfewID = (lastCurfewId + 1).toString()
                }
                list.add(item)
            }

            request.apply {
                curfewList = list
            }

            val startingEvent = "EditCurfew"
            AnalyticsTracker.logBeforeEvent(startingEvent)
            val alertRepository = HMARepositoryFactory.createAlertsRepository()
            val response = alertRepository.createCurfewAlert(UserInfo.instance, request)
            hideProgressDialog()

            val error = response?.error
            val responseBody = response?.response
            // Error and body are checked separately, so a response carrying both posts the error
            // and still sets saveResult.
            error?.let {
                postCommonError(it)
            }
            responseBody?.let {
                mutableSaveResult.value = true
            }
            AnalyticsTracker.logAfterEvent(startingEvent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Both send methods read selectedCurfew and curfewList, so this must run before either is
        // called.
        loadArguments()
    }

}
