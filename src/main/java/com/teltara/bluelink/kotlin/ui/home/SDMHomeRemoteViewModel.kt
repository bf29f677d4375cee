/*
 * Sends remote vehicle commands for the home screen, shows their progress through statusItem and
 * LiveData, and then polls each command's status until it is no longer PENDING. sendRemoteRequest
 * picks the repository call for the action and marks the outcome as ERROR or SENT. For a sent
 * command that passes a vehicle check, it starts a RemoteStatusTimer and saves the polling state
 * for this vin in preferences. Each timer tick asks for the status and updates remoteTypeStatus.
 * When the status settles, the timer stops and the saved state is cleared; while it is still
 * PENDING, the remaining time is saved so onResume can restart polling from it. Valet mode is read
 * in onCreate when the feature is enabled and cleared by sendCloseValetModeRequest.
 */
package com.teltara.bluelink.kotlin.ui.home

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evernote.android.state.State
import com.dalsania.servermodule.model.AEUnit
import com.dalsania.servermodule.model.PresettingItem
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.RemoteStatusRes
import com.dalsania.servermodule.model.response.ValetModeResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.ActivityTracker
import com.teltara.bluelink.appstate.AppRatingReminder
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.RemoteAlertDialogModel
import com.teltara.bluelink.kotlin.model.entity.home.RemoteStatusTimerData
import com.teltara.bluelink.kotlin.model.entity.home.RemoteStatusUIItem
import com.teltara.bluelink.kotlin.model.entity.home.RemoteTypeStatus
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SDMHomeRemoteViewModel : SDMBaseViewModel() {

    /**
     * The last action sent. It is set after every sendRemoteRequest call and after a saved polling
     * state is restored, and onResume uses it to refresh the status text.
     */
    @State
    var mRemoteAction: EnumRemoteAction? = null
    /**
     * The tmsTid of the last response. It is stored whenever a response body arrives, including
     * responses treated as failed.
     */
    @State
    var mTid: String? = null
    /**
     * The one active poller. Any existing timer is stopped before a new one replaces it, and
     * sending a new command also stops it.
     */
    private var statusTimer: RemoteStatusTimer? = null

    val loadingState = MutableLiveData<Boolean>()
    val remoteResponse = MutableLiveData<RemoteResponse?>()
    private val _alertDialog = MutableLiveData<RemoteAlertDialogModel>()
    val alertDialog: LiveData<RemoteAlertDialogModel> get() = _alertDialog
    private val _remoteTypeStatus = MutableLiveData<RemoteTypeStatus?>()
    val remoteTypeStatus: LiveData<RemoteTypeStatus?> get() = _remoteTypeStatus
    private val _valetEnabled = MutableLiveData<Boolean>()
    val valetEnabled: LiveData<Boolean> get() = _valetEnabled

    /**
     * Holds the observable status text, its visibility and the valet flag that the screen binds
     * to.
     */
    val statusItem = RemoteStatusUIItem()

    override fun onCreate() {
        super.onCreate()
        // The valet status is fetched only when the valet parking feature is enabled; otherwise
        // the stored flag is left untouched.
        if (FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_PARKING.code)) {
            fetchValetMode()
        }
    }

    override fun onPause() {
        super.onPause()
        // updateStatusVisibility reads this flag and resets it to false the next time it is
        // called.
        ActivityTracker.setAppForeground(true)
    }

    override fun onResume() {
        super.onResume()
        val remoteStatusHistory = RemoteStatusTimerData()
        // startStatusTimer does nothing here unless a polling state has been saved for this vin,
        // because it is called without an action or tid.
        if (!remoteStatusHistory.isPullEnd) {
            startStatusTimer()
        }
        // Passing false only refreshes the message text, so a stored Success status is never
        // counted again on resume.
        updateRemoteStatus(mRemoteAction, false)
        // The valet flag is true only when the feature is enabled and the stored value for this
        // vin is true.
        statusItem.valetModeStatus.set(
            FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_PARKING.code) &&
                    PreferenceProvider.getSharePreference().getValetModeStatus(vin)
        )
    }

    private fun fetchValetMode() {
        viewModelScope.launch {
            val response = HMARepositoryFactory.createRemoteRepository().sendGetValetModeRequest(
                UserInfo.getInstance(),
                "SESSIONLIST",
                DiagnosticLogger.buildLoggerHeader(context)
            )
            // A returned error is posted, but any response body is still applied after that.
            val result = response?.response as ValetModeResponse?
            response?.error?.let { postCommonError(it) }
            result?.let {
                // A null valetParkingStatus stores false; any status containing ACTIVE stores
                // true.
                PreferenceProvider.getSharePreference().setValetModeStatus(
                    vin,
                    it.valetParkingStatus?.contains("ACTIVE") == true
                )
                // The UI value is read back from preferences, so the screen shows exactly what was
                // stored.
                statusItem.valetModeStatus.set(PreferenceProvider.getSharePreference().getValetModeStatus(vin))
            }
        }
    }

    private fun updateValetEnabled() {
        // This is true only when both AppRatingReminder checks hold. It is called after each
        // automatically detected success.
        _valetEnabled.value = AppRatingReminder.INSTANCE.isAppRatingDue && AppRatingReminder.INSTANCE.hasEnoughRemoteSuccesses()
    }

    fun sendRemoteRequest(
        action: EnumRemoteAction?,
        pin: String? = null,
        requestData: Any? = null,
        isDashboard: Boolean? = null
    ) {
        // Clears the previous command's status before the new command begins.
        _remoteTypeStatus.value = null
        val userInfo = UserInfo.getInstance()
        AnalyticsTracker.logRemoteAction(action)
        viewModelScope.launch {
            showProgressDialog()
            // Stops polling for any earlier command so its ticks cannot overwrite the status of
            // this one.
            statusTimer?.stopTimer()
            statusItem.remoteStatus.set(getActionMessage(action, getString(R.string.common_indicator_remote_sending)))
            statusItem.remoteStatusVisible.set(true)

            // Any action not listed here yields a null result. So does a start or climate-on
            // request whose requestData has an unexpected type. In those cases the only changes
            // are the sending message, mRemoteAction and hiding the progress dialog.
            val result = when (action) {
                EnumRemoteAction.MENU_ACTION_START -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    // An EngineStatus is converted into a start request with preset id 0. The last
                    // argument tags whether the request came from the dashboard.
                    if (requestData is EngineStatus) {
                        repo.sendRemoteStartRequest(
                            userInfo,
                            logHeader,
                            pin ?: "",
                            RemoteUtil.buildRemoteStartRequestFromStatus(requestData),
                            0,
                            if (isDashboard == true) "RemoteStartDashboardWithoutPreset" else "RemoteStartWithoutPreset"
                        )
                    } else if (requestData is PresettingItem) {
                        // A preset start sends the preset's id, or 0 when it has none.
                        repo.sendRemoteStartRequest(
                            userInfo,
                            logHeader,
                            pin ?: "",
                            RemoteUtil.buildRemoteStartRequestFromPreset(requestData),
                            requestData.presetId ?: 0,
                            if (isDashboard == true) "RemoteStartDashboardWithPreset" else "RemoteStartWithPreset"
                        )
                    } else {
                        null
                    }
                }
                EnumRemoteAction.MENU_ACTION_STOP -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteStopRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_DOOR_LOCK -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteLockRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteUnlockRequest(userInfo, logHeader, pin ?: "")
                }
                EnumRemoteAction.MENU_ACTION_FLASH_HORN -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteHornLightsRequest(userInfo, logHeader, pin ?: "")
                }
                EnumRemoteAction.MENU_ACTION_TRUNK_OPEN -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteTrunkOpenRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_FLASH -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteLightsRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_START_CHARGE -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteChargeStartRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteChargeStopRequest(userInfo, logHeader)
                }
                EnumRemoteAction.MENU_ACTION_CLIMATE_OFF -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendRemoteClimateStopRequest(userInfo, logHeader, pin ?: "")
                }
                EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                    repo.sendDeActiveValetModeRequest(UserInfo.getInstance(), logHeader, pin ?: "")
                }
                EnumRemoteAction.MENU_ACTION_CLIMATE_ON -> {
                    // This object is filled only in the preset branch; an AEClimateStartRequest
                    // passed by the caller is sent unchanged.
                    val request = AEClimateStartRequest()
                    if (requestData is AEClimateStartRequest) {
                        val repo = HMARepositoryFactory.createRemoteRepository()
                        val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                        repo.sendRemoteClimateStartRequest(UserInfo.getInstance(), logHeader, pin ?: "", requestData, "ClimateStart")
                    } else if (requestData is PresettingItem) {
                        // The preset's temperature and heating settings are copied into the
                        // request, and airCtrl is always set to 1.
                        val aeUnit = AEUnit()
                        aeUnit.value = requestData.temperaturePreference?.temperatureValue
                        aeUnit.unit = if ("".equals(requestData.temperaturePreference?.tempartureUom, true)) 1 else 0
                        request.airCtrl = 1
                        request.airTemp = aeUnit
                        request.defrost = "".equals(requestData.temperaturePreference?.frontDefroster, true)
                        request.heating1 = if ("".equals(requestData.heatingSettings?.combinedSettings, true)) 1 else 0

                        val repo = HMARepositoryFactory.createRemoteRepository()
                        val logHeader = DiagnosticLogger.buildLoggerHeader(context)
                        repo.sendRemoteClimateStartRequest(UserInfo.getInstance(), logHeader, pin ?: "", request, "ClimateStartWithPreset")
                    } else {
                        null
                    }
                }
                else -> null
            }

            // An error marks the command as ERROR and shows the failed message before posting the
            // error. A response body, if present, is still examined below.
            result?.error?.let {
                _remoteTypeStatus.value = RemoteTypeStatus(action, "ERROR")
                statusItem.remoteStatus.set(
                    getActionMessage(
                        action,
                        getString(R.string.common_indicator_remote_failed)
                    )
                )
                postCommonError(it)
            }
            val response = result?.response as RemoteResponse?
            response?.let {
                // A response with a non-null isBlueLinkServicePinValid is handled as a failure.
                // The response is published through remoteResponse so observers can react to it.
                if (it.isBlueLinkServicePinValid != null) {
                    remoteResponse.value = it
                    _remoteTypeStatus.value = RemoteTypeStatus(action, "ERROR")
                    statusItem.remoteStatus.set(
                        getActionMessage(
                            action,
                            getString(R.string.common_indicator_remote_failed)
                        )
                    )
                } else {
                    _remoteTypeStatus.value = RemoteTypeStatus(action, "SENT")
                    statusItem.remoteStatus.set(
                        getActionMessage(
                            action,
                            getString(R.string.common_indicator_remote_sent)
                        )
                    )
                    // Records the success for RemoteTimeTracker only when the command was
                    // accepted.
                    RemoteTimeTracker.instance.recordRemoteSuccess()

                    // The climate settings are stored only when requestData is an
                    // AEClimateStartRequest. For a preset-based climate start, the safe cast
                    // stores null.
                    if (action == EnumRemoteAction.MENU_ACTION_CLIMATE_ON) {
                        PreferenceProvider.getSharePreference().setAEClimateSettings(
                            vin,
                            requestData as? AEClimateStartRequest
                        )
                    }
                    if (PreferenceProvider.getSharePreference().isShowRemoteAlertDialog(vin, action)) {
                        showRemoteAlertDialog(action)
                    }
                    // Polling starts only for a non-null action and only when the selected
                    // vehicle's generation passes the comparison below.
                    if (action != null) {
                        val vehicle = UserInfo.getInstance().selectedVehicleDetail
                        val generation = vehicle?.vehicleDetails?.vehicleGeneration
                        if ("" != generation) {
                            startPendingRemoteTimer(
                                action,
                                it.tmsTid
                            )
                        }
                    }
                }
                // Runs for both accepted and failed responses, so mTid always reflects the last
                // response received.
                mTid = it.tmsTid
            }
            // Set even when the result was null, so onResume later refreshes the text for this
            // action.
            mRemoteAction = action
            hideProgressDialog()
        }
    }

    /**
     * Builds the success dialog for the action. A null action or an unlisted action posts an empty
     * RemoteAlertDialogModel.
     */
    private fun showRemoteAlertDialog(action: EnumRemoteAction?) {
        action?.let {
            when (it) {
                // These actions share one dialog with an empty description.
                EnumRemoteAction.MENU_ACTION_START,
                EnumRemoteAction.MENU_ACTION_STOP,
                EnumRemoteAction.MENU_ACTION_DOOR_LOCK,
                EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK,
                EnumRemoteAction.MENU_ACTION_FLASH_HORN,
                EnumRemoteAction.MENU_ACTION_TRUNK_OPEN,
                EnumRemoteAction.MENU_ACTION_FLASH,
                EnumRemoteAction.MENU_ACTION_START_CHARGE,
                EnumRemoteAction.MENU_ACTION_STOP_CHARGE,
                EnumRemoteAction.MENU_ACTION_CLIMATE_OFF,
                EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE -> {
                    _alertDialog.value = RemoteAlertDialogModel(
                        imgId = R.drawable.icon_success_check_circle,
                        title = getString(R.string.common_button_message_remote_success),
                        description = "",
                        btStr1 = getString(R.string.common_button_msg_ok),
                        btStr2 = getString(R.string.carpartment_unlock_setting),
                        vin = vin,
                        action = action
                    )
                }

                // Climate start is the only listed case that adds the active-climate description.
                EnumRemoteAction.MENU_ACTION_CLIMATE_ON -> {
                    _alertDialog.value = RemoteAlertDialogModel(
                        imgId = R.drawable.icon_success_check_circle,
                        title = getString(R.string.common_button_message_remote_success),
                        description = getString(R.string.ae_climate_active_alert),
                        btStr1 = getString(R.string.common_button_msg_ok),
                        btStr2 = getString(R.string.carpartment_unlock_setting),
                        vin = vin,
                        action = action
                    )
                }

                EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE -> {
                    _alertDialog.value = RemoteAlertDialogModel(
                        imgId = R.drawable.icon_success_check_circle,
                        title = getString(R.string.common_button_message_remote_success),
                        description = getString(R.string.hma24_valet_mode_open_alert_message),
                        btStr1 = getString(R.string.common_button_msg_ok),
                        btStr2 = getString(R.string.carpartment_unlock_setting),
                        vin = vin,
                        action = action
                    )
                }

                else -> {
                    _alertDialog.value = RemoteAlertDialogModel()
                }
            }
        } ?: run {
            _alertDialog.value = RemoteAlertDialogModel()
        }
    }

    /**
     * Forwards to sendRemoteRequest with isDashboard left null, so a start request sent through
     * here uses the non-dashboard tag.
     */
    fun requestRemoteAction(action: EnumRemoteAction, pin: String?, requestData: Any?) {
        sendRemoteRequest(action, pin, requestData)
    }

    fun sendEngineStartRequest(pin: String?, isDashboard: Boolean?) {
        // Fixed start settings: air control on, defrost off, a duration of 10 MIN and
        // temperatureNum 72. These go to sendRemoteRequest as EngineStatus, so the request has no
        // preset id.
        val status = EngineStatus().apply {
            isAirControlChecked = true
            isDefrosStatus = false
            engineDurationNum = 10
            engineDurationUnit = "MIN"
            temperatureNum = "72"
            temperatureUnit = ""
        }
        sendRemoteRequest(EnumRemoteAction.MENU_ACTION_START, pin, status, isDashboard)
    }

    fun sendCloseValetModeRequest(pin: String?) {
        // Unlike sendRemoteRequest, this path does not touch the status bar or the poller; it only
        // updates the valet state.
        viewModelScope.launch {
            showProgressDialog(getString(R.string.hma24_valet_delate_process))
            val response = HMARepositoryFactory.createRemoteRepository().sendDeActiveValetModeRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin ?: ""
            )
            // The progress dialog is hidden before the result is checked, so it closes on success,
            // failure and null responses alike.
            hideProgressDialog()
            val result = response?.response as RemoteResponse?
            result?.let {
                if (it.isBlueLinkServicePinValid != null) {
                    remoteResponse.value = it
                } else {
                    // On success, the stored valet flag for this vin becomes false, the UI reads
                    // it back and loadingState is set to true.
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    loadingState.value = true
                    PreferenceProvider.getSharePreference().setValetModeStatus(vin, false)
                    statusItem.valetModeStatus.set(PreferenceProvider.getSharePreference().getValetModeStatus(vin))
                    if (PreferenceProvider.getSharePreference().isShowRemoteAlertDialog(vin, EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE)) {
                        showRemoteAlertDialog(EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE)
                    }
                }
            }
            // An error is posted only after any response body has been handled.
            response?.error?.let { postCommonError(it) }
        }
    }

    fun hideRemoteStatus() {
        statusItem.remoteStatusVisible.set(false)
    }

    /**
     * Shows the status bar while a command is sent or pending and hides it once it has finished.
     */
    fun updateStatusVisibility() {
        // When the foreground flag is false, visibility follows the current message text. When it
        // is true, the flag is only reset and visibility stays as it is.
        if (!ActivityTracker.isAppForeground()) {
            // Text containing SENT or PENDING shows the bar, and text containing SUCCESS or Failed
            // hides it (case-insensitive). Any other text, or null, leaves visibility unchanged.
            val status = statusItem.remoteStatus.get() as String?
            if (status != null && (status.contains("SENT", true) ||
                        status.contains("PENDING", true))
            ) {
                statusItem.remoteStatusVisible.set(true)
            } else if (status != null && (status.contains("SUCCESS", true) ||
                        status.contains("Failed", true))
            ) {
                statusItem.remoteStatusVisible.set(false)
            }
        } else {
            ActivityTracker.setAppForeground(false)
        }
    }

    private fun startStatusTimer(enumRemoteAction: EnumRemoteAction? = null, tid: String? = null) {
        val remainTimerData = PreferenceProvider.getSharePreference().getRemotePullRemainTime(vin)
        // Runs only for a new command, where both action and tid are non-null, or when a polling
        // state is saved for this vin.
        if ((enumRemoteAction != null && tid != null) || remainTimerData != null) {
            statusItem.remoteStatusVisible.set(true)
            // A saved state takes priority over the arguments, so a new command started while an
            // older state is saved resumes that older state's action and tid.
            val timerData = remainTimerData
                ?: RemoteStatusTimerData(
                    action = enumRemoteAction,
                    tid = tid,
                    remoteStatus = remoteTypeStatus.value?.remoteStatus
                )

            val millisInFuture = timerData.millisInFuture
            // Cancels the old countdown and its in-flight check jobs before replacing it.
            statusTimer?.stopTimer()
            statusTimer = RemoteStatusTimer(
                millisInFuture,
                timerData.countDownInterval,
                timerData.action,
                timerData.tid
            )
            statusTimer?.start()
            // Restores the saved status and message. For a fresh command, remoteStatus is whatever
            // remoteTypeStatus holds at this moment, which is SENT when called from
            // sendRemoteRequest.
            if (timerData.remoteStatus != null) {
                _remoteTypeStatus.value = RemoteTypeStatus(timerData.action, timerData.remoteStatus)
                mRemoteAction = timerData.action
                updateRemoteStatus(timerData.action, false)
            }
        }
    }

    /**
     * Converts the raw status with getStatusText and does nothing when that text or the action is
     * null.
     */
    private fun updateRemoteStatus(remoteAction: EnumRemoteAction?, isAutoCheck: Boolean) {
        val tag = remoteTypeStatus.value
        val status = getStatusText(tag?.remoteStatus)
        if (status != null && remoteAction != null) {
            // The message text is updated only while SDMHomeActivity is the current activity, but
            // the success handling below runs regardless.
            if (ActivityTracker.isCurrentActivity(SDMHomeActivity::class.java.name)) {
                statusItem.remoteStatus.set(getActionMessage(remoteAction, status))
            }
            // Only automatic checks count a success. They bump the app-rating counter, refresh
            // valetEnabled and set loadingState to true.
            if (isAutoCheck && status.equals("Success", true)) {
                AppRatingReminder.INSTANCE.incrementRemoteSuccessCount()
                updateValetEnabled()
                loadingState.value = true
            }
        }
    }

    private fun startPendingRemoteTimer(action: EnumRemoteAction, tid: String?, remoteStatus: String? = "PENDING") {
        // startStatusTimer runs first, so it sees whatever polling state was saved before this
        // call; the new state with status PENDING is written afterwards.
        startStatusTimer(action, tid)
        val data = RemoteStatusTimerData(action = action, tid = tid, remoteStatus = remoteStatus)
        PreferenceProvider.getSharePreference().setRemotePullRemainTime(vin, data)
    }

    /**
     * Polls the status of a sent command on every tick until it is no longer pending.
     */
    private inner class RemoteStatusTimer(
        private var millisInFuture: Long,
        private val countDownInterval: Long,
        private val action: EnumRemoteAction?,
        private val tid: String?
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Stays true until the first check job finishes. While it is true, each job waits one
         * countDownInterval before sending its request.
         */
        private var active = true
        /**
         * Holds every check job launched by this timer, so stopTimer and onFinish can cancel any
         * that are still running.
         */
        private val jobs = ArrayList<Job>()

        private fun clearJobs() {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }

        fun stopTimer() {
            // Stops further ticks, then cancels every outstanding check job.
            cancel()
            clearJobs()
        }

        private fun sendRemoteCheckRequest() {
            val job = viewModelScope.launch {
                if (active) {
                    delay(countDownInterval)
                }
                // If the action has no code, no request is sent and later jobs skip the initial
                // delay.
                val code = getActionCode(action)
                if (TextUtils.isEmpty(code)) {
                    active = false
                    return@launch
                }
                val userInfo = UserInfo.getInstance()
                val repo = HMARepositoryFactory.createRemoteRepository()
                // A null tid is sent as an empty string.
                val response = repo.sendGetRemoteStatusRequest(userInfo, code!!, tid ?: "")
                val result = response?.response as RemoteStatusRes?
                _remoteTypeStatus.value = RemoteTypeStatus(action, result?.status)
                updateRemoteStatus(action, true)
                // A non-null status other than PENDING ends polling and clears the saved state.
                // PENDING saves the remaining time instead: if the tick reported 50000 ms left,
                // the saved state holds 50000, and a later restore starts a 50-second timer.
                if (result?.status != null) {
                    if (!"PENDING".equals(remoteTypeStatus.value?.remoteStatus, true)) {
                        stopTimer()
                        PreferenceProvider.getSharePreference().setRemotePullRemainTime(vin, null)
                    } else {
                        val pullData = RemoteStatusTimerData(
                            millisInFuture,
                            countDownInterval,
                            action,
                            tid,
                            remoteTypeStatus.value?.remoteStatus
                        )
                        PreferenceProvider.getSharePreference().setRemotePullRemainTime(vin, pullData)
                    }
                } else {
                    // A null status changes only the remaining time in an already saved state; it
                    // never creates one.
                    val remainTimeData = PreferenceProvider.getSharePreference().getRemotePullRemainTime(vin)
                    if (remainTimeData != null) {
                        remainTimeData.millisInFuture = millisInFuture
                        PreferenceProvider.getSharePreference().setRemotePullRemainTime(vin, remainTimeData)
                    }
                }
                active = false
            }
            jobs.add(job)
        }

        /**
         * The countdown ran out before a final status arrived, so the saved state is dropped and
         * the command is shown as ERROR.
         */
        override fun onFinish() {
            PreferenceProvider.getSharePreference().setRemotePullRemainTime(vin, null)
            _remoteTypeStatus.value = RemoteTypeStatus(action, "ERROR")
            updateRemoteStatus(action, true)
            clearJobs()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Keeps the remaining time current so that each check can save it.
            this.millisInFuture = millisUntilFinished
            // Launches one check job per tick without waiting for earlier ones, so several checks
            // can be in flight at once.
            sendRemoteCheckRequest()
        }
    }
}
