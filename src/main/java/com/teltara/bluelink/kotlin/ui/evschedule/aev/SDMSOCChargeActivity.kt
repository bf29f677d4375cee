/*
 * Lets the user set a charge limit for one plug type, AC or DC as chosen by the "IsAC" intent
 * extra, on a seek bar where each step is ten percent. onCreate registers the listeners first and
 * then calls loadTargetSoc, which reads the extras, finds or creates the list item for that plug
 * type, and makes the vehicle's target level the lowest allowed value. Saving stores the value in
 * preferences, writes it into the shared targetSOCList and passes that list to the view model. The
 * view model's success event returns the same list as the activity result and closes the screen.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dalsania.servermodule.model.TargetSOCItem
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.TargetSocHelper
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_soc.*

class SDMSOCChargeActivity: SDMBaseActivity(R.layout.activity_soc) {

    private lateinit var viewModel: SDMSOCChargeViewModel
    // Holds the full list received through the intent; it is replaced on save and returned to the
    // caller on success.
    private var targetSOCList: ArrayList<TargetSOCItem>? = null
    // Holds the item edited on this screen; after loadTargetSoc it is never null, because a new
    // item is created when the list has none for this plug type.
    private var targetSOCItem: TargetSOCItem? = null
    private var isAC = false

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMSOCChargeViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMSOCChargeViewModel

        // The emitted value is not checked, so any emission shows the toast, returns the updated
        // list with RESULT_OK and finishes.
        viewModel.success.observe(this, { success ->
            Toast.makeText(this, getString(R.string.alert_congratulations), Toast.LENGTH_LONG).show()
            val intent = Intent().apply {
                putExtra("TargetSOCList", targetSOCList)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logEvent("Charge Limit settings")

        setupToolbar(
            leftIcon = R.drawable.back_arrow,
            onLeftClick = { onBackPressed() }
        )

        // Listeners are set first so that a progress value assigned in loadTargetSoc goes through
        // onProgressChanged, which applies the minimum clamp and updates the label.
        setListeners()
        loadTargetSoc()
    }

    private fun updateSaveButton(isEnabled: Boolean) {
        tvSocSave.alpha = if (isEnabled) 1f else 0.25f
        tvSocSave.isEnabled = isEnabled
    }

    private fun loadTargetSoc() {
        isAC = intent.getBooleanExtra("IsAC", false)
        val title = getString(if (isAC) R.string.soc_setting_ac_title else R.string.soc_setting_dc_title)
        setupTitle(title, R.drawable.ic_mdps_car_info)

        targetSOCList = intent.getParcelableArrayListExtra("TargetSOCList")
        targetSOCItem = if (isAC) TargetSocHelper.findPlugType1Item(targetSOCList) else TargetSocHelper.findPlugType0Item(targetSOCList)

        val savedSOCValue = if (isAC) intent.getStringExtra("ACValue") else intent.getStringExtra("DCValue")

        val vehicleTargetSOCLevel = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.targetSOCLevel

        val targetSOClevel: Int
        // The vehicle's stored level is parsed as an integer and shown in a toast; when it is
        // empty, 0 is used, which sets no lower limit.
        if (!TextUtils.isEmpty(vehicleTargetSOCLevel)) {
            targetSOClevel = Integer.valueOf(UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.targetSOCLevel!!)
            Toast.makeText(this, String.format(getString(R.string.osev_charge_toast), targetSOClevel), Toast.LENGTH_LONG).show()
        } else {
            targetSOClevel = 0
        }

        tvPrompt.text = String.format(getString(R.string.target_soc_level), targetSOClevel.toString())

        if(targetSOCItem == null) {
            targetSOCItem = TargetSOCItem()
            targetSOCItem?.plugType = if (isAC) 1 else 0
            targetSOCItem?.targetSOClevel = targetSOClevel
        }

        // The floor is also applied to an item that came from the list, overwriting any minimum it
        // already had.
        targetSOCItem?.minSOCLevel = targetSOClevel

        if(targetSOCItem?.targetSOClevel == 100) {
            this.tvSocValue.setTextColor(ContextCompat.getColor(this, R.color.high_charge_limit_color))
        } else {
            this.tvSocValue.setTextColor(Color.BLACK)
        }

        this.tvSocValue.text = String.format(Locale.ENGLISH, "%d%%", targetSOCItem?.targetSOClevel)

        // Progress is the level divided by ten with integer division, so 85 becomes 8. When the
        // item's level is outside 1..100, the saved string extra for this plug type is used
        // instead; if that is null, the progress is left unchanged.
        if (targetSOCItem?.targetSOClevel in 1..100) {
            sbSocSeekBar.progress = (targetSOCItem?.targetSOClevel ?: 0) / 10
        } else if (savedSOCValue != null) {
            sbSocSeekBar.progress = savedSOCValue.toInt() / 10
        }

        // Save stays disabled while progress is 0.
        updateSaveButton(sbSocSeekBar.progress != 0)
    }

    private fun setListeners() {
        sbSocSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, a floor of 40 gives step 4, so dragging to step 2 snaps back to 4.
                // Setting the progress again re-enters this callback with the clamped value.
                if (progress < (targetSOCItem?.minSOCLevel ?: 0) / 10) {
                    // Restrict seeking below minSOCLevel
                    seekBar?.progress = (targetSOCItem?.minSOCLevel ?: 0) / 10
                } else {
                    // Step 10, which is 100%, uses the high-limit colour, the same as the
                    // colouring done at load time.
                    tvSocValue.setTextColor(if (progress == 10) ContextCompat.getColor(this@SDMSOCChargeActivity, R.color.high_charge_limit_color) else Color.BLACK)
                    tvSocValue.text = String.format(Locale.ENGLISH, "%d%%", progress * 10)
                }

                updateSaveButton(sbSocSeekBar.progress != 0)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) { }
        })

        tvSocSave.setOnClickListener {
            // The percent value is saved in preferences under the VIN, using the setter for the
            // current plug type.
            if(isAC) {
                PreferenceProvider.getSharePreference().setAESOCACValue(UserInfo.getInstance().vin, sbSocSeekBar.progress * 10)
            } else {
                PreferenceProvider.getSharePreference().setAESOCDCValue(UserInfo.getInstance().vin, sbSocSeekBar.progress * 10)
            }

            // The returned list replaces the field, so the list sent here is the same one later
            // placed in the activity result.
            this.targetSOCList = TargetSocHelper.setLevelForPlugType(targetSOCList, sbSocSeekBar.progress * 10, targetSOCItem?.plugType ?: 0)
            TargetSocHelper.removeItemForPlugType(targetSOCList, targetSOCItem?.plugType ?: 0, targetSOCItem == null)
            viewModel.sendSOCSetRequest(targetSOCList)
        }
    }
}
