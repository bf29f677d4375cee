/*
 * Shows a grouped list of driver settings, handles the calendar sync switch and saves edits
 * through SDMDriverSettingsViewModel. Group data flows from the view model's groupSettings
 * LiveData through a DiffUtil pass into the adapter, and the adapter calls back into this fragment
 * for switch toggles and refresh taps. Both the toggle handler and Save read
 * ProfileSettingSingleton, which holds the loaded response and the edited values, and fall back to
 * an empty ProfileSettingResponse when none is loaded. The observer uses groupAdapter, a lateinit
 * set in onViewCreated, so updates must not arrive before the view exists.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalsania.servermodule.model.request.ProfileSettingComboRequest
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.profilesetting.GroupSettingsItem
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.ProfileSettingMapper
import com.teltara.commonlib.permissions.requestCalendar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.sdm_fragment_driver_settings.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as both the adapter's GroupActionListener and the click listener for the Save and Cancel
 * buttons.
 */
class SDMDriverSettingsFragment : SDMBaseFragment(R.layout.sdm_fragment_driver_settings),
    DriverSettingsListGroupAdapter.GroupActionListener, View.OnClickListener {

    private lateinit var groupAdapter: DriverSettingsListGroupAdapter
    private lateinit var mViewModel: SDMDriverSettingsViewModel

    /**
     * Only the first switch-on shows a dialog. Later switch-ons send "Yes" once calendar permission is granted, and
     * switching off always sends "No". A default ProfileSettingResponse is used when no response
     * has been loaded.
     */
    override fun onSwitchToggled(isChecked: Boolean) {
        if (isChecked) {
            // This preference flag decides between the confirmation dialog and requesting
            // permission directly.
            if (PreferenceProvider.getSharePreference().isFirstTimeRequireCalendarPermission) {
                Utils.showCancelableDialog(
                    activity,
                    getString(R.string.sdm_dialog_allow_calendar_title),
                    getString(R.string.sdm_dialog_allow_calendar_message),
                    getString(R.string.sdm_dialog_allow_calendar_ok),
                    getString(R.string.common_cancel),
                    object : DialogCallback {
                        override fun onConfirm() {
                            requireActivity().requestCalendar {
                                AnalyticsTracker.logEvent("TurnOnCalendarSync")
                                (mViewModel).sendSetProfileCalendarRequest(
                                    ProfileSettingMapper.buildCalendarRequest("Yes"),
                                    ProfileSettingSingleton.getInstance()
                                        .profileSettingResponse
                                        ?: ProfileSettingResponse(),
                                    true
                                )
                            }
                            // The flag is cleared as soon as the user confirms, without waiting
                            // for the permission result, so every later switch-on takes the else
                            // branch.
                            PreferenceProvider.getSharePreference().isFirstTimeRequireCalendarPermission = false
                        }

                        // Cancelling sends no calendar request; the view model's addCalendarGroup
                        // is called with (false, true, true) instead.
                        override fun onCancel() {
                            (mViewModel).addCalendarGroup(false, true, true)
                        }

                    })
            } else {

                requireActivity().requestCalendar {
                    (mViewModel).sendSetProfileCalendarRequest(
                        ProfileSettingMapper.buildCalendarRequest("Yes"),
                        ProfileSettingSingleton.getInstance()
                            .profileSettingResponse
                            ?: ProfileSettingResponse(),
                        true
                    )
                }
            }
        } else {
            // Turning sync off needs no permission, so the "No" request is sent right away with
            // false as the last argument.
            AnalyticsTracker.logEvent("TurnOffCalendarSync")
            (mViewModel).sendSetProfileCalendarRequest(
                ProfileSettingMapper.buildCalendarRequest("No"),
                ProfileSettingSingleton.getInstance()
                    .profileSettingResponse
                    ?: ProfileSettingResponse(),
                false
            )
        }
    }

    /**
     * The refresh action on a group opens the calendar prompt screen and logs that it was viewed.
     */
    override fun onRefresh() {
        AnalyticsTracker.logEvent("ViewCalendarSyncPrompt")
        startActivity(
            Intent(activity, SDMCalendarPromptActivity::class.java)
        )
    }

    override fun setupViewModelObservers() {
        mViewModel = getViewModel(SDMDriverSettingsViewModel::class.java, true)
        if (mViewModel is SDMBaseViewModel) {
            setupBaseViewModel(mViewModel as SDMBaseViewModel)
        }
        (mViewModel as SDMDriverSettingsViewModel).removeObservers(this)
        mViewModel.groupSettings.observe(this, Observer { newData ->
            lifecycle.coroutineScope.launch {
                // The diff is computed off the main thread, then applied to the adapter
                val diffResult = withContext(Dispatchers.IO) {
                    // If the adapter's data is not an ArrayList, the safe cast passes null as the
                    // old list; false turns off move detection, so reordered items appear as
                    // removals and insertions.
                    DiffUtil.calculateDiff(
                        DriverSettingDiffCallback(
                            groupAdapter.data as? ArrayList<GroupSettingsItem>,
                            newData,
                            Gson()
                        ),
                        false
                    )
                }
                // The coroutine runs on lifecycle.coroutineScope, which uses the main dispatcher,
                // so the result is applied to the adapter back on the UI thread.
                groupAdapter.setNewDiffData(diffResult, newData)
            }
        })
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        when (view?.id) {
            R.id.btnCancel ->
                activity?.onBackPressed()
            R.id.btnSave -> {
                // The request is built from the singleton's current edited values and paired with
                // the loaded response, or an empty one if nothing has been loaded.
                val requestCombo = ProfileSettingComboRequest(
                    ProfileSettingMapper.buildRequestFromResponse(ProfileSettingSingleton.getInstance().getValuesProfileSettings()),
                    ProfileSettingSingleton.getInstance()
                        .profileSettingResponse ?: ProfileSettingResponse()
                )

                // Both parts of the combo go to the view model, along with the string
                // "EditDriverSettings" as the third argument.
                mViewModel.sendSetProfileSettingRequest(requestCombo.profileSettingRequest, requestCombo.changedProfileSettingResponse,"EditDriverSettings")
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupAdapter = DriverSettingsListGroupAdapter(this)
        rvDriverSettings.layoutManager = LinearLayoutManager(activity)
        rvDriverSettings.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
                .j(0)
                .o(R.dimen.divider_height)
                .q()
        )
        rvDriverSettings.adapter = groupAdapter
        // With nested scrolling off, the list does not scroll on its own inside its parent.
        rvDriverSettings.isNestedScrollingEnabled = false
        // A null animator makes the diff updates from the observer apply without change
        // animations.
        rvDriverSettings.itemAnimator = null

        // The header is set only when both the stored vehicle response and its user are non-null;
        // for first name "A" and last name "B" it reads "A B's Settings".
        PreferenceProvider.getSharePreference().vehicleResponse?.user?.let {
            val name = "${it.originalFirstName} ${it.originalLastName}"
            tvDriverName.text = String.format("%s's Settings", name)
        }

        btnSave.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }
}
