/*
 * Lists remote-start presets and lets the user edit one, or start the engine with or without a
 * preset, then returns the chosen action to its caller. Editing opens SDMRemoteSettingActivity
 * under request 18, and the returned list is passed to the view model. Starting goes through
 * request 273, reached either from a setting screen's result or from a successful PIN/biometry
 * check. Its handler packs the pin result, stop flag and action data into this activity's own
 * result and finishes. The view model holds the preset data and current position and is saved and
 * restored with the instance state.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsania.servermodule.model.PresettingItem
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.menu.about.tutorial.PresetTutorialDialog
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_remote_start_preset.*
import org.jetbrains.anko.intentFor
import java.security.Signature

class SDMRemoteStartPresettingActivity : SDMBaseActivity(R.layout.activity_remote_start_preset), SettingsListener {
    /**
     * This is lateinit and is assigned in setupViewModelObservers, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel : SDMRemoteStartPresettingViewModel
    private lateinit var presettingAdapter: PresettingAdapter

    private fun setupViews() {
        rvPresettingList.layoutManager = LinearLayoutManager(this@SDMRemoteStartPresettingActivity)

        rvPresettingList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtils.dpToPx(this, 20f))
                .colorResId(R.color.gray_bg).build()
        )

        presettingAdapter = PresettingAdapter(this@SDMRemoteStartPresettingActivity)
        rvPresettingList.adapter = presettingAdapter

        // Starting without a preset uses request 273, so the setting screen's result flows through
        // the same finish path as a preset start; the climate flag picks which setting screen
        // opens.
        clStartWithoutPreset.setOnClickListener {
            if (mViewModel.climateEnabled) {
                startActivityForResult(intentFor<SDMAEClimateSettingActivity>(), 273)
            } else {
                startActivityForResult(intentFor<SDMRemoteSettingActivity>().putExtra("isEdit", false), 273)
            }
        }

        ivPresetTips.setOnClickListener {
            PresetTutorialDialog(this).show()
        }
    }

    /**
     * Request 18 marks an edit; its result carries the updated preset list rather than a start
     * action.
     */
    override fun onItemSelected(index: Int) {
        startActivityForResult(intentFor<SDMRemoteSettingActivity>()
                .putExtra("isEdit", true)
                .putExtra("presettingItem", mViewModel.selectPresetItem(index))
                .putExtra("isClimate", mViewModel.climateEnabled), 18)
    }

    override fun setupViewModelObservers() {
        mViewModel = getViewModel(SDMRemoteStartPresettingViewModel::class.java)
        mViewModel.run {
            getPresetData().observe(this@SDMRemoteStartPresettingActivity) {
                presettingAdapter.replaceData(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, such as a cancelled setting screen, is ignored and the activity stays
        // open.
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                273 -> {
                    val confirmIntent = Intent().apply {
                        val pinResultStr = data?.getStringExtra("PinResult")
                        val isStop = data?.getBooleanExtra("isStopRequest", false)

                        // When no ActionData comes back, as with the empty Intent from a biometry
                        // success, the selected preset is sent instead; in that case pinResultStr
                        // is null and isStop is false.
                        val actionData: Parcelable? = (data?.getParcelableExtra("ActionData")) ?: mViewModel.selectPresetItem()
                        this.putExtra("ActionData", actionData)
                        this.putExtra("PinResult", pinResultStr)
                        this.putExtra("isStopRequest", isStop)
                    }
                    setResult(RESULT_OK,confirmIntent)
                    finish()
                }
                18 -> {
                    data?.apply {
                        // A missing presettingList extra passes null to updatePresetList.
                        val presetItemList = getParcelableArrayListExtra<PresettingItem>("presettingList")
                        mViewModel.updatePresetList(presetItemList)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This relies on mViewModel already being assigned by the time super.onCreate returns.
        mViewModel.restoreState(savedInstanceState)

        setupToolbar(
            leftIcon = R.drawable.back_arrow,
            onLeftClick = {
                finish()
            })
        setupViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is written before super, so the view model's entries are in the bundle the
        // framework keeps.
        mViewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        mViewModel.restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onItemChanged(index: Int) {
        // The tapped position is recorded in the view model before any dialog or authentication
        // starts.
        mViewModel.currentPosition = index
        var showStartLockHint = false
        val additionalVehicleDetails = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails;
        // The consent hint appears only if it has not been shown before, the vehicle supports
        // remote lock-on-start and consent is not yet given; missing vehicle details compare as
        // not-true and skip it.
        if (!PreferenceProvider.getSharePreference().hadShownStartLockTips
                && additionalVehicleDetails?.getRemoteStartLockCapable() == true
                && (!additionalVehicleDetails.getRemoteLockStartConsent())) {
            showStartLockHint = true
        }
        if (showStartLockHint) {
            // The flag is set before the dialog opens, so the hint is shown at most once, whatever
            // the user then picks.
            PreferenceProvider.getSharePreference().hadShownStartLockTips = true
            // The first choice records refusal and stops without authenticating; the second
            // records consent and authenticates; the third records refusal but still
            // authenticates.
            DialogHelper.showTripleChoiceDialog(
                this,
                {
                    UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(false)
                    mViewModel.sendUserConsent("No")
                },
                {
                    UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(true)
                    mViewModel.sendUserConsent("Yes")
                    authenticateWithBiometry()
                },
                {
                    UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(false)
                    mViewModel.sendUserConsent("No")
                    authenticateWithBiometry()
                }
            )
        } else {
            authenticateWithBiometry()
        }
    }

    private fun authenticateWithBiometry() {
        FeatureHelper.startPinWithBiometry(this, getString(R.string.vehicle_start), R.drawable.bl_home_icon_header_pin, 273, object : BiometryUtil.BiometryCallback {
            override fun onSuccess(signature: Signature?) {
                try {
                    // Success reuses the 273 handler with an empty Intent, so the activity
                    // finishes with the selected preset as the action.
                    onActivityResult(273, Activity.RESULT_OK, Intent())
                } catch (exception: Exception) {
                    exception.printLogTrace(CommonLog.enabled)
                }
            }

            override fun onLockout() {
                // Lockout opens a retry prompt under the same request code 273, so its OK result
                // also ends in the finish path.
                BiometryFeatures.showRetryPromptActivity(this@SDMRemoteStartPresettingActivity, getString(R.string.vehicle_start), R.drawable.bl_home_icon_header_pin, 273)
            }

            // A failed attempt leaves this screen unchanged.
            override fun onFailure() {
            }
        })
    }
}
