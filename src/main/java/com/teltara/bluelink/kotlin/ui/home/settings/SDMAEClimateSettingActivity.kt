/*
 * Lets the user choose to start or stop advanced climate and set the temperature, defrost and
 * heating, then hands the result back to the calling screen after a PIN or biometry check.
 * onCreate builds the toolbar and views, and loadSettings restores the saved settings for the
 * current VIN 200 ms later. Tab selection records currentTab, which decides the feature checked on
 * submit, the prompt text and the isStopRequest flag. Submitting builds a fresh climateRequest and
 * opens the prompt. onActivityResult then returns the PIN, the fingerprint result and the request
 * through setResult and closes the screen.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.andexert.library.RippleView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEUnit
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.TemperaturePicker
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.security.Signature

class SDMAEClimateSettingActivity : SDMBaseActivity(R.layout.activity_advance_climate), RippleView.OnRippleCompleteListener, OnTabSelectListener {
    /**
     * Created in setupViews and null until then, so reads use safe calls with fallbacks.
     */
    private var climateWheels: TemperaturePicker? = null
    /**
     * Holds the saved settings after loadSettings, then is replaced by the request built on submit
     * and sent back as ActionData.
     */
    private var climateRequest: AEClimateStartRequest? = null
    /**
     * 0 for the Start tab and 1 for Stop; only onTabSelect sets it.
     */
    private var currentTab = 0

    /**
     * Restores the screen state. It selects the Stop tab when launched with action "stop" in any
     * letter case and fills the wheels and switches from saved settings. It also shows the heated
     * features panel and picks its tip text by vehicle type and model year.
     */
    private fun loadSettings() {
        val action = intent.getStringExtra("action")
        if ("stop".equals(action, ignoreCase = true)) {
            val tabAEClimate = findViewById<SegmentTabLayout>(R.id.tabAEClimate)
            // Calling onTabSelect as well keeps the panels and currentTab in step with the tab
            // shown.
            tabAEClimate.setCurrentTab(1)
            onTabSelect(1)
        }
        val model = PreferenceProvider.getSharePreference()
        val vehicleName = UserInfo.instance.vin
        climateRequest = model.getAEClimateSettings(vehicleName, null)
        if (climateRequest != null) {
            val value = climateRequest?.airTemp?.value
            // When the saved settings have no temperature, unit index 1 is used, which matches the
            // fallback in onComplete.
            val unit = climateRequest?.airTemp?.unit ?: 1
            climateWheels?.selectTemperature(unit, value)
            val sbDefrostSwitch = findViewById<SwitchButton>(R.id.sbDefrostSwitch)
            sbDefrostSwitch.isChecked = climateRequest?.defrost == true
            val sbHeatSwitch = findViewById<SwitchButton>(R.id.sbHeatSwitch)
            // Heating is on only when heating1 is exactly 1; any other value leaves the switch
            // off.
            val `val` = climateRequest?.heating1 == 1
            sbHeatSwitch.setCheckedImmediately(`val`)
        }

        val details = UserInfo.instance.selectedVehicleDetail
        val formatter = VehicleStatusFormatter
        // The panel is visible only for an OSEV vehicle with loaded details that report a heat
        // service function. Every other case hides it, which also keeps heating1 out of the
        // request on submit.
        if (formatter.isOsevVehicle() && details != null && details.vehicleDetails != null) {
            val clFeatures = findViewById<ConstraintLayout>(R.id.clHeatedFeatures)
            clFeatures.visibility = if (details.vehicleDetails?.hasHeatServiceFunction() == true) View.VISIBLE else View.GONE
        }
        else {
            val clFeatures = findViewById<ConstraintLayout>(R.id.clHeatedFeatures)
            clFeatures.visibility = View.GONE
        }

        // For example, an OSEV vehicle whose model year is "2019" gets the heat_content_2019 text;
        // every other vehicle gets heat_content.
        if (formatter.isOsevVehicle() && "2019".equals(formatter.getModelYear(), ignoreCase = true)) {
            val tvTip = findViewById<TextView>(R.id.tvHeatContent)
            tvTip.setText(R.string.heat_content_2019)
        }
        else {
            val tvTip = findViewById<TextView>(R.id.tvHeatContent)
            tvTip.setText(R.string.heat_content)
        }
    }

    private fun setupViews() {
        climateWheels = TemperaturePicker(this, findViewById(R.id.layoutTempWheels))
        val rippleSubmit = findViewById<RippleView>(R.id.rippleSubmit)
        rippleSubmit.setOnRippleCompleteListener(this)
        val tabAEClimate = findViewById<SegmentTabLayout>(R.id.tabAEClimate)
        // Tab positions follow this array: 0 is Start and 1 is Stop.
        tabAEClimate.setTabData(arrayOf("Start", "Stop"))
        tabAEClimate.setOnTabSelectListener(this)
    }

    /**
     * Handles the submit ripple. It checks access to the start or stop feature for the current
     * tab, builds a new request from the controls and asks for PIN or biometry. The final result
     * arrives in onActivityResult.
     */
    override fun onComplete(rippleView: RippleView?) {
        var feature: VehicleFeature.EnumFeature
        when (rippleView?.id) {
            R.id.rippleSubmit -> {
                if (currentTab == 1) feature = VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_STOP
                else feature = VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START
                if (RemoteUtil.checkFeatureAccess(this, feature)) {
                    // A new request replaces any loaded settings, so only the values on screen are
                    // sent.
                    climateRequest = AEClimateStartRequest()
                    val sbDefrostSwitch: SwitchButton = findViewById(R.id.sbDefrostSwitch)
                    climateRequest!!.defrost = sbDefrostSwitch.isChecked
                    climateRequest?.airCtrl = 1

                    val tempValue = AEUnit()
                    // Falls back to unit index 1 and an empty temperature string when the picker
                    // gives nothing.
                    tempValue.unit = climateWheels?.getTempUnitIndex() ?: 1
                    val value = climateWheels?.getTempValue()
                    tempValue.value = if (value == null) "" else value

                    climateRequest?.airTemp = tempValue
                    climateRequest?.pickerIndex = climateWheels?.getSelectedTempIndex() ?: 0

                    val clFeatures = findViewById<ConstraintLayout>(R.id.clHeatedFeatures)
                    // isShown is false when the panel or any parent is hidden, so heating1 is set
                    // only while the heated features panel is visible.
                    if (clFeatures.isShown) {
                        if (climateRequest != null) {
                            val sbHeatSwitch: SwitchButton = findViewById(R.id.sbHeatSwitch)
                            climateRequest?.heating1 = if (sbHeatSwitch.isChecked) 1 else 0
                        }
                    }

                    val actionNameRes = if (currentTab == 1) R.string.pw_veh_stopClimate else R.string.pw_veh_startClimate
                    // 273 is the request code of the PIN / biometry prompt, answered in onActivityResult
                    FeatureHelper.startPinWithBiometry(this, getString(actionNameRes), R.drawable.finger_brint, 273, object: BiometryUtil.BiometryCallback
                    {
                        // Biometry success is routed into onActivityResult with an empty Intent,
                        // so PinResult and TouchIDResult are sent back as null.
                        override fun onSuccess(signature: Signature?)
                        {
                            val intent = Intent()
                            try
                            {
                                onActivityResult(273, Activity.RESULT_OK, intent)
                            }
                            catch (e: Exception)
                            {
                                e.printLogTrace(CommonLog.enabled)
                            }
                        }

                        override fun onLockout()
                        {
                            // On lockout a retry prompt opens with the same request code, so its
                            // result also reaches onActivityResult.
                            BiometryFeatures.showRetryPromptActivity(this@SDMAEClimateSettingActivity,
                                getString(R.string.tv_bio_lockout_error),
                                R.drawable.finger_brint,
                                273)
                        }

                        override fun onFailure()
                        {
                            // nothing to do here
                        }

                    })
                }
            }
        }
    }

    /**
     * Shows the start panel for position 0 and the stop panel for any other position.
     */
    override fun onTabSelect(position: Int)
    {
        val llAEClimateStart = findViewById<LinearLayout>(R.id.llAEClimateStart)
        if (position == 0) {
            llAEClimateStart.visibility = View.VISIBLE
            val llAEClimateStop = findViewById<LinearLayout>(R.id.llAEClimateStop)
            llAEClimateStop.visibility = View.GONE
        }
        else {
            llAEClimateStart.visibility = View.GONE
            val llAEClimateStop = findViewById<LinearLayout>(R.id.llAEClimateStop)
            llAEClimateStop.visibility = View.VISIBLE
        }
        currentTab = position
    }

    override fun onTabReselect(position: Int)
    {
    }

    override fun setupViewModelObservers()
    {
    }

    /**
     * Acts only on RESULT_OK with request code 273; any other result leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 273) {
            var bundle: Bundle?
            var pin: String? = null
            var fp: String? = null
            if (data == null) bundle = null else bundle = data.extras
            if (bundle != null) {
                pin = bundle.getString("PinResult")
                fp = bundle.getString("TouchIDResult")
            }
            val returnIntent = Intent()
            returnIntent.putExtra("PinResult", pin)
            returnIntent.putExtra("TouchIDResult", fp)
            // The caller tells start from stop by this flag. For example, submitting on the Stop
            // tab sends true.
            returnIntent.putExtra("isStopRequest", currentTab == 1)
            // The submit step sets this before the prompt opens, so the request just built is the
            // one sent back.
            if (climateRequest != null) returnIntent.putExtra("ActionData", climateRequest)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.btn_header_close,
            0,
            false,
            false,
            false,
            null,
            0,
            0,
            null,
            { finish() },
            null,
            null)
        setupTitle(getString(R.string.climate_setting_subtitle), R.drawable.header_title_ae, 0, null, true, null, null, null)
        setupViews()
        // loadSettings runs 200 ms later on the UI thread, after setupViews has created
        // climateWheels.
        window.decorView.postDelayed({loadSettings()}, 200)
    }


}
