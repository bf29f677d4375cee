/*
 * Runs remote vehicle commands from a widget and reports each stage through LiveData. The caller
 * must call setRemoteAction first, because it checks that remote service is available and stores
 * the command string. Lock and charge commands are then sent at once, and any other command is
 * handed back through the error-message stream. sendRemoteRequest reads the stored command, sends
 * the matching repository request, and turns the result into status items, the loading flag and a
 * saved pending timer.
 */
package com.teltara.bluelink.kotlin.ui.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.PresettingItem
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.PresetResponse
import com.dalsania.servermodule.model.response.RemoteResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.OfflineDataHelper
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.model.entity.home.RemoteStatusTimerData
import com.teltara.bluelink.kotlin.model.entity.widget.RemoteStatusItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the chosen command, its analytics type and its action between the two entry points, so one
 * instance serves one command flow at a time.
 */
class SDMWidgetPinViewModel : SDMBaseViewModel() {

    /**
     * Set only by the unlock, start and lock branches, and never cleared, so a later request can
     * still see the value an earlier one left.
     */
    private var remoteServiceDataType: OfflineDataHelper.RemoteServiceDataType? = null
    private var remoteAction: EnumRemoteAction? = null
    /**
     * Written only by setRemoteAction when remote service is available. If it is still null, or
     * holds an unknown string, no branch in sendRemoteRequest matches and no request is sent.
     */
    private var remoteCommand: String? = null

    val remoteResponse: LiveData<RemoteResponse?>
        get() = _remoteResponse
    private val _remoteResponse = MutableLiveData<RemoteResponse?>()

    /**
     * This flag does not follow the progress dialog: sendRemoteRequest sets it to false on failure
     * and to true only after a successful send.
     */
    val loading: LiveData<Boolean?>
        get() = isLoading
    private val isLoading = MutableLiveData<Boolean?>()

    fun getRemoteStatus(): LiveData<RemoteStatusItem?> {
        return _remoteStatus
    }

    private val _remoteStatus = MutableLiveData<RemoteStatusItem?>()

    fun getErrorMessage(): LiveData<String?> {
        return _errorMessage
    }

    private val _errorMessage = MutableLiveData<String?>()

    /**
     * Emits true only when the availability check in setRemoteAction fails; nothing here sets it
     * back to false.
     */
    fun getPinRequired(): LiveData<Boolean?> {
        return _pinRequired
    }

    private val _pinRequired = MutableLiveData<Boolean?>()

    /**
     * Stores the command only after the availability check succeeds, so a failed check leaves the
     * previous command in place.
     */
    fun setRemoteAction(command: String?) {
        viewModelScope.launch {
            showProgressDialog()
            val available = HMARepositoryFactory.checkRemoteAvailable()
            if (available) {
                remoteCommand = command
                // Lock and charge commands are sent right away without a PIN
                if (remoteCommand != null) when (remoteCommand) {
                    "REMOTE_LOCK", "REMOTE_STOP_CHARGE", "REMOTE_START_CHARGE" ->
                        sendRemoteRequest(null)

                    else -> {
                        // Commands that need a PIN, such as REMOTE_UNLOCK, are not sent here; the
                        // raw command string goes to observers through the error-message stream.
                        _errorMessage.setValue(command)
                    }
                } else {
                    _errorMessage.setValue(command)
                }
            } else {
                _pinRequired.setValue(true)
            }
            // Runs after sendRemoteRequest has returned, but that call starts its own coroutine,
            // so this can hide the dialog before the send finishes.
            hideProgressDialog()
        }
    }

    /**
     * The pin is required only by the unlock, start and climate branches, and a null pin is sent
     * as an empty string. Every path calls hideProgressDialog once the request returns, then emits
     * a failure or success status.
     */
    fun sendRemoteRequest(pin: String?) {
        viewModelScope.launch {
            showProgressDialog()
            // Shows the first status item, with a false flag, before the request goes out; it
            // stays shown if no branch matches.
            _remoteStatus.value = RemoteStatusItem(getString(R.string.MIS_TC_S013), false)
            val userInfo = UserInfo.getInstance()
            var response: CommonResponse<*>? = null
            when (remoteCommand) {
                "REMOTE_UNLOCK" -> {
                    remoteServiceDataType = OfflineDataHelper.RemoteServiceDataType.UNLOCK
                    remoteAction = EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    response =
                        repo.sendRemoteUnlockRequest(
                            userInfo,
                            DiagnosticLogger.buildLoggerHeader(context),
                            pin ?: ""
                        )
                }

                "REMOTE_START_CHARGE" -> {
                    remoteAction = EnumRemoteAction.MENU_ACTION_START_CHARGE
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    response = repo.sendRemoteChargeStartRequest(
                        userInfo,
                        DiagnosticLogger.buildLoggerHeader(context)
                    )
                }

                "REMOTE_START" -> {
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val presetResponse: CommonResponse<*>? =
                        repo.getRemoteStartPresettingRequest(userInfo, false)
                    var selectedStartRequest: RemoteStartRequest? =
                        null
                    // The payload is cast without a type check, so a non-preset payload would
                    // throw here.
                    val presetResult = presetResponse?.response as PresetResponse?
                    if (presetResult != null) {
                        val presetModels =
                            presetResult.configList
                        if (presetModels != null) {
                            for (presetModel: PresettingItem in presetModels) {
                                // Every preset whose default text parses as true replaces the
                                // previous choice, so the last default in the list wins. For
                                // example, with defaults ["true", "false", "true"] the third
                                // preset is used.
                                if (java.lang.Boolean.parseBoolean(presetModel.default)) {
                                    selectedStartRequest =
                                        RemoteUtil.buildRemoteStartRequestFromPreset(presetModel)
                                }
                            }
                        }
                    }
                    // Fallback order: the default preset, then the last saved request body, then a
                    // built default request.
                    if (selectedStartRequest == null) {
                        selectedStartRequest =
                            PreferenceProvider.getSharePreference().lastRemoteStartRequestBody
                        if (selectedStartRequest == null) {
                            selectedStartRequest = RemoteUtil.buildDefaultRemoteStartRequest()
                        }
                    }
                    remoteServiceDataType = OfflineDataHelper.RemoteServiceDataType.START
                    remoteAction = EnumRemoteAction.MENU_ACTION_START
                    response =
                        HMARepositoryFactory.createRemoteRepository().sendRemoteStartRequest(
                            userInfo,
                            DiagnosticLogger.buildLoggerHeader(context),
                            pin ?: "",
                            selectedStartRequest!!,
                            0,
                            "RemoteStartFromWidget"
                        )
                }

                "REMOTE_CLIMATE_START" -> {
                    remoteAction = EnumRemoteAction.MENU_ACTION_CLIMATE_ON
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    val presetResponse: CommonResponse<*>? =
                        repo.getRemoteStartPresettingRequest(userInfo, true)
                    var selectedClimateRequest: AEClimateStartRequest? =
                        null
                    val presetResult = presetResponse?.response as PresetResponse?
                    if (presetResult != null) {
                        val presetModels =
                            presetResult.configList
                        if (presetModels != null) {
                            for (presetModel: PresettingItem in presetModels) {
                                if (java.lang.Boolean.parseBoolean(presetModel.default)) {
                                    selectedClimateRequest =
                                        RemoteUtil.buildClimateStartRequest(presetModel)
                                }
                            }
                        }
                    }
                    // Same three-step fallback as the start branch, using the saved climate body.
                    if (selectedClimateRequest == null) {
                        selectedClimateRequest =
                            PreferenceProvider.getSharePreference().lastRemoteClimateRequestBody
                        if (selectedClimateRequest == null) {
                            selectedClimateRequest = RemoteUtil.buildDefaultClimateStartRequest()
                        }
                    }
                    response =
                        HMARepositoryFactory.createRemoteRepository().sendRemoteClimateStartRequest(
                            userInfo,
                            DiagnosticLogger.buildLoggerHeader(context),
                            pin ?: "",
                            selectedClimateRequest,
                            "ClimateStart"
                        )
                }

                "REMOTE_LOCK" -> {
                    remoteServiceDataType = OfflineDataHelper.RemoteServiceDataType.LOCK
                    remoteAction = EnumRemoteAction.MENU_ACTION_DOOR_LOCK
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    response =
                        repo.sendRemoteLockRequest(
                            userInfo,
                            DiagnosticLogger.buildLoggerHeader(context)
                        )
                }

                "REMOTE_STOP_CHARGE" -> {
                    remoteAction = EnumRemoteAction.MENU_ACTION_STOP_CHARGE
                    val repo = HMARepositoryFactory.createRemoteRepository()
                    response =
                        repo.sendRemoteChargeStopRequest(
                            userInfo,
                            DiagnosticLogger.buildLoggerHeader(context)
                        )
                }
            }
            hideProgressDialog()
            // Reads the error and the payload separately, so a response can both carry an error
            // and still reach the success checks below.
            val error: CommonError? = response?.error
            val remoteResponse =
                response?.response as RemoteResponse?
            if (error != null) {
                _remoteStatus.setValue(
                    RemoteStatusItem(
                        getString(R.string.MIS_N_F021),
                        false
                    )
                )
                isLoading.setValue(false)
            }

            // Also catches an unmatched command, where response stays null. In that case the
            // status set at the start stays in place.
            if (remoteResponse == null) {
                AnalyticsTracker.logRemoteServiceType(remoteServiceDataType)
                return@launch
            }
            // Any non-null value, true or false, is treated as a failure. Observers still get the
            // full response first, so they can read it.
            val responseResult = remoteResponse.isBlueLinkServicePinValid
            val hasErrorMsg = responseResult != null
            _remoteResponse.setValue(remoteResponse)

            if (hasErrorMsg) {
                _remoteStatus.setValue(
                    RemoteStatusItem(
                        getString(R.string.MIS_N_F021),
                        false
                    )
                )
                isLoading.setValue(false)
                AnalyticsTracker.logRemoteServiceType(remoteServiceDataType)
                return@launch
            }
            // Records service history only in demo mode, and only when some branch has set the
            // data type.
            if (PreferenceProvider.getSharePreference().isDemoMode && remoteServiceDataType != null) {
                OfflineDataHelper.saveServiceHistory(remoteServiceDataType)
            }
            // Success path: records the time, then stores a PENDING timer keyed by vin with the
            // action and the server's tid, so the status can be polled later.
            RemoteTimeTracker.instance.recordRemoteSuccess()
            PreferenceProvider.getSharePreference().setRemotePullRemainTime(
                vin,
                RemoteStatusTimerData(
                    action = remoteAction,
                    tid = remoteResponse.tmsTid,
                    remoteStatus = "PENDING"
                )
            )
            _remoteStatus.setValue(
                RemoteStatusItem(
                    getString(R.string.MIS_N_F018),
                    true
                )
            )
            // Shows the success status for 800 ms before setting loading to true; the coroutine is
            // cancelled if the view model is cleared during the wait.
            delay(800)
            isLoading.setValue(true)
            AnalyticsTracker.logRemoteServiceType(remoteServiceDataType)
        }
    }
}
