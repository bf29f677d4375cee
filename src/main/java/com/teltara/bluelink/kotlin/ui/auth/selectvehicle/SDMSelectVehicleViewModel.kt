/*
 * Holds the vehicle list and the user's name and email for the selection screen, and runs the
 * network calls behind a selection. On creation it loads vehicles either from the response cached
 * in preferences or, depending on a saved-state flag, by fetching a response and caching it, so
 * the list the activity indexes by position matches the cached one. sendFeatureRequest updates the
 * demo and save-skip preferences, fetches features for the UserInfo singleton and then emits
 * either a terms prompt or the save-skip value that drives navigation.
 */
package com.teltara.bluelink.kotlin.ui.auth.selectvehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.VehicleDetails
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.auth.SelectVehicleUIData
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.TermsUtils
import kotlinx.coroutines.launch

/**
 * ViewModel for the “Select Vehicle” screen.
 */
class SDMSelectVehicleViewModel : SDMBaseViewModel() {

    // ─────────────────────────────────────────────────────────────────────────────
    // Exposed data
    // ─────────────────────────────────────────────────────────────────────────────
    private val selectVehicleUIData        = SelectVehicleUIData()
    /**
     * Holds null when the cached response has no vehicle list.
     */
    private val vehiclesLiveData           = MutableLiveData<ArrayList<EnrolledVehicleDetail>?>()
    /**
     * Emitted before the features call, so the activity starts the download at once.
     */
    private val vehicleDetailsLiveData     = MutableLiveData<VehicleDetails?>()
    /**
     * true asks the activity to show the terms dialog, and the activity ignores false.
     */
    private val tncLiveData                = MutableLiveData<Boolean>()
    private val saveSkipLiveData           = MutableLiveData<Boolean>()

    fun getSelectVehicleUIData(): SelectVehicleUIData                                  = selectVehicleUIData
    fun getVehiclesLiveData(): LiveData<ArrayList<EnrolledVehicleDetail>?>              = vehiclesLiveData
    fun getVehicleDetailsLiveData(): LiveData<VehicleDetails?>                         = vehicleDetailsLiveData
    fun getTncLiveData(): LiveData<Boolean>                                            = tncLiveData
    fun getSaveSkipLiveData(): LiveData<Boolean>                                       = saveSkipLiveData

    // ─────────────────────────────────────────────────────────────────────────────
    // Init
    // ─────────────────────────────────────────────────────────────────────────────
    override fun onCreate() {
        super.onCreate()
        // Both branches post the vehicle list, set the terms flag from WatchShowTC and clear the
        // VIN, though the fetch does so only when a response arrives.
        if (savedState.getBoolean("", false)) {
            sendEnrollmentDemo()
        } else {
            populateUserInfo()
            tncLiveData.value = savedState.getBoolean("WatchShowTC", false)
            UserInfo.getInstance().vin = null
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────────
    private fun populateUserInfo() {
        // Does nothing without a cached response that holds a user, leaving the list unset so no
        // pager adapter is built.
        PreferenceProvider.getSharePreference()
            .vehicleResponse
            ?.takeIf { it.user != null }
            ?.let { resp ->
                selectVehicleUIData.name.set(
                    String.format("", resp.user?.originalFirstName, resp.user?.originalLastName)
                )
                selectVehicleUIData.email.set(resp.user?.userId)
                vehiclesLiveData.value = resp.enrolledVehicleDetails
            }
    }

    private fun sendEnrollmentDemo() = viewModelScope.launch {
        showProgressDialog()
        // The fetched response replaces the cached one, which onVehicleSelected later indexes by
        // position.
        val secure = HMARepositoryFactory.createAuthRepository()
            .getVehicle(UserInfo.getInstance().authToken, "GUEST", false)

        secure?.response?.let { resp ->                // may be null
            PreferenceProvider.getSharePreference().vehicleResponse = resp
            tncLiveData.value      = savedState.getBoolean("WatchShowTC", false)
            vehiclesLiveData.value = resp.enrolledVehicleDetails
            UserInfo.getInstance().vin = null
        }
        // Response and error are checked separately, a null result posts nothing, and the progress
        // dialog closes on every path that does not throw.
        secure?.error?.let { postCommonError(it) }
        hideProgressDialog()
    }

    fun sendFeatureRequest(
        vehicleDetails: VehicleDetails?,
        isNonConnected: Boolean,
        isTncFileEmpty: Boolean
    ) {
        viewModelScope.launch {

            with(PreferenceProvider.getSharePreference()) {
                // Demo mode is only ever switched on here, while isSaveSkip follows each call;
                // choosing a non-connected vehicle and then a connected one leaves isDemoMode true
                // and isSaveSkip false.
                if (!isDemoMode) isDemoMode = isNonConnected
                isSaveSkip = isNonConnected
            }

            vehicleDetailsLiveData.value = vehicleDetails
            showProgressDialog()

            val user    = UserInfo.getInstance()
            val secure  = HMARepositoryFactory.createAuthRepository().getVehicleFeatures(user)

            secure?.response?.let { holder ->
                PreferenceProvider.getSharePreference().apply {
                    featureHolder = holder
                    currentVIN    = UserInfo.getInstance().vin
                }

                // A connected vehicle needing a terms update, or an empty tncFlag for any vehicle,
                // raises the dialog; for example, a non-connected vehicle with an update required
                // and a non-empty flag emits isSaveSkip, which is true here.
                if ((TermsUtils.isTermsUpdateRequired(context) && !isNonConnected) || isTncFileEmpty){
                    tncLiveData.value = true
                } else {
                    saveSkipLiveData.value = PreferenceProvider.getSharePreference().isSaveSkip
                }
            }
            secure?.error?.let { postCommonError(it) }
            hideProgressDialog()
        }
    }

    fun sendTNCAcceptRequest() {
        viewModelScope.launch {
            // The result is not read, so a failed acceptance goes unreported.
            HMARepositoryFactory.createRegisterRepository().sendTNCAcceptRequest(UserInfo.getInstance())
        }
    }
}
