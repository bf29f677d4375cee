/*
 * Loads an existing Valet from saved state and sends distance updates to the repository. Opening
 * it in onCreate publishes the stored Valet, so the activity can set its picker.
 * sendSetValetRequest shows progress, makes a request in miles, calls the alerts repository, then
 * reports either an error or success through editSuccess.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.valet

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.Valet
import com.dalsania.servermodule.model.ValetUnit
import com.dalsania.servermodule.model.request.AlertValetRequest
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch

class SDMAlertValetViewModel : SDMBaseViewModel() {
    //region Instance Properties
    val valetLiveData: LiveData<Valet> get() = _valetLiveData
    private val _valetLiveData = MutableLiveData<Valet>()

    val editSuccess: LiveData<Boolean> get() = editSuccessLiveData
    private val editSuccessLiveData = MutableLiveData<Boolean>()
    //endregion

    //region Instance Methods
    private fun loadValetFromArguments() {
        // A missing key or a value that is not a Valet becomes null.
        val valet = savedState.getParcelable<Parcelable>("Valet") as? Valet
        // Publishes the Valet only when it has a distance, so observers always get one.
        if (valet?.distance != null) {
            _valetLiveData.value = valet
        }
    }

    fun sendSetValetRequest(value: String) {
        viewModelScope.launch {
            showProgressDialog()
            val request = AlertValetRequest()
            request.distance = ValetUnit().also {
                it.unit = "MILES"
                // For example "25" becomes 25.0f, then 25.0. Text that is not numeric throws
                // NumberFormatException inside this coroutine.
                it.value = value.toFloat().toDouble()
            }

            AnalyticsTracker.logBeforeEvent("EditValet")
            val response = HMARepositoryFactory.createAlertsRepository().createValetAlert(
                userInfo = UserInfo.instance,
                alertValetRequest = request,
            )

            // Hides the dialog before the result is checked, so it closes whether the call returns
            // an error or a response.
            hideProgressDialog()
            val error = response?.error
            val value = response?.response
            // The error and the response are checked separately. If both are present, both the
            // error and success paths run.
            error?.run { postCommonError(this) }
            if (value != null) {
                editSuccessLiveData.value = true
            }

            // The after-event is logged whatever the outcome, which pairs it with logBeforeEvent.
            AnalyticsTracker.logAfterEvent("EditValet")
        }
    }
    //endregion

    //region Override Methods
    override fun onCreate() {
        super.onCreate()
        loadValetFromArguments()
    }
    //endregion
}
