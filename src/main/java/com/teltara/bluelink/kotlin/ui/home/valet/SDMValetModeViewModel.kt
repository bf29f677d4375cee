/*
 * Loads the vehicle's valet-mode status and its past session list, and ends an active valet
 * session, giving the results to the screen through read-only LiveData. onCreate starts the first
 * load. A successful close request stores the status as off, may raise a success dialog, and then
 * loads again so the status and list refresh. Each network call runs in viewModelScope with a
 * progress dialog around it, and server errors go to postCommonError.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.ValetModeUIItem
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.ValetModeResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.RemoteAlertDialogModel
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.launch

class SDMValetModeViewModel : SDMBaseViewModel() {

    private val mValetStatus = MutableLiveData<Boolean>()
    private val mSessionList = MutableLiveData<ArrayList<ValetModeUIItem>>()
    private val mRemoteResponse = MutableLiveData<RemoteResponse>()
    private val mAlertDialog = MutableLiveData<RemoteAlertDialogModel>()

    val remoteResponse: LiveData<RemoteResponse> get() = mRemoteResponse

    val alertDialog: LiveData<RemoteAlertDialogModel> get() = mAlertDialog

    val sessionList: LiveData<ArrayList<ValetModeUIItem>> get() = mSessionList

    val valetStatus: LiveData<Boolean> get() = mValetStatus

    override fun onCreate() {
        super.onCreate()
        getValetModeData()
    }

    /**
     * Asks for the "SESSIONLIST" data, sets the status and turns each session into a display item.
     */
    private fun getValetModeData() {
        viewModelScope.launch {
            showProgressDialog()
            val repoFactory = HMARepositoryFactory.createRemoteRepository()
            val response = repoFactory.sendGetValetModeRequest(UserInfo.getInstance(), "SESSIONLIST", DiagnosticLogger.buildLoggerHeader(context))
            // The progress dialog is hidden before the result is checked, so it also closes when
            // the response is null.
            hideProgressDialog()
            val model = response?.response as ValetModeResponse?
            val error: CommonError? = response?.error
            if (error != null) postCommonError(error)
            if (model != null) {
                // Only "ACTIVE" in any letter case means on: "active" gives true, while "INACTIVE"
                // or a null status gives false.
                mValetStatus.value = "ACTIVE".equals(model.valetParkingStatus, ignoreCase = true)
                // The value was set on the line above, so the !! cannot fail here; the status is
                // stored per vin.
                PreferenceProvider.getSharePreference().setValetModeStatus(vin, mValetStatus.value!!)
                val sessionList = ArrayList<ValetModeUIItem>()
                // A null or empty session list still posts an empty list, so the screen clears any
                // sessions it showed before.
                if (model.sessionList != null && model.sessionList!!.isNotEmpty()) {
                    model.sessionList?.forEach { item ->
                        val temp = ValetModeUIItem()
                        // The start and end times are formatted for display, and the raw item is
                        // kept in data for the detail screen.
                        temp.startTime = DateUtil2.formatDateTimeShort(item.startTime)
                        temp.endTime = DateUtil2.formatDateTimeShort(item.endTime)
                        temp.data = item
                        sessionList.add(temp)
                    }
                }
                mSessionList.value = sessionList
            }
        }
    }

    /**
     * A null pin is sent as an empty string.
     */
    fun sendCloseValetModeRequest(pin: String?) {
        viewModelScope.launch {
            showProgressDialog(getString(R.string.generating_pin))
            val repoFactory = HMARepositoryFactory.createRemoteRepository()
            val response = repoFactory.sendDeActiveValetModeRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context), pin ?: "")
            hideProgressDialog()
            val model = response?.response as RemoteResponse?
            val error: CommonError? = response?.error
            if (model != null) {
                // A non-null isBlueLinkServicePinValid is passed to observers as it is, and none
                // of the success steps run; otherwise the request counts as a success.
                if (model.isBlueLinkServicePinValid != null) mRemoteResponse.value = model
                else {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    PreferenceProvider.getSharePreference().setValetModeStatus(vin, false)
                    // 是否需要弹出提示弹框
                    if (PreferenceProvider.getSharePreference().isShowRemoteAlertDialog(vin, EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE)) {
                        // The dialog appears only while the stored setting allows it for this
                        // action; vin and the action go with it so that "do not show" can be saved
                        // for them.
                        mAlertDialog.value = RemoteAlertDialogModel(
                            R.drawable.ic_vm,
                            getString(R.string.valet_mode_end_desc),
                            getString(R.string.remote_action_success_desc),
                            getString(R.string.ok),
                            getString(R.string.do_not_show_tips),
                            vin,
                            EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE
                        )
                    }
                    // Loads again so the ended session and the new status appear.
                    getValetModeData()
                }
            }
            // The error is posted after the model is handled, so one response can do both.
            if (error != null) postCommonError(error)
        }
    }
}
