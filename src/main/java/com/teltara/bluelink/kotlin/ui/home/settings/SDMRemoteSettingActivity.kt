/*
 * Collects remote-start or preset settings on one form: engine run time, temperature, defrost,
 * heating, seats and the IMS mode. Observers registered in setupViewModelObservers react to the
 * view model's LiveData. They pick which sections show from the climate flag and the vehicle's
 * capabilities, and they fill the controls from a stored EngineStatus or PresettingItem. On
 * submit, edit mode builds a PresettingItem for viewModel.savePresetting. Otherwise it builds an
 * EngineStatus, saves it to shared preferences, may ask for lock-start consent, then runs the
 * PIN/biometry check. Both the PIN screen and a biometry success end in onActivityResult with code
 * 273, which returns the result to the caller and finishes.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.andexert.library.RippleView
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.HeatingSettings
import com.dalsania.servermodule.model.PresettingItem
import com.dalsania.servermodule.model.SeatConfigurations
import com.dalsania.servermodule.model.SeatHeaterVentCMD
import com.dalsania.servermodule.model.SeatSettingItem
import com.dalsania.servermodule.model.TemperaturePreference
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.TemperaturePicker
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMSeatFragment
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.util.common.AnimationUtil
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.util.printLogTrace

import caldenia.pickerview.OptionsPickerView
import pickerview.options.WheelOptions

import java.security.Signature
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the click, ripple-complete and switch listener for its own views, so onClick, onComplete
 * and onCheckedChanged dispatch on the view id.
 */
class SDMRemoteSettingActivity : SDMBaseActivity(R.layout.activity_remote_setting),
  RippleView.OnRippleCompleteListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  /**
   * Created in initViews. onCheckedChanged and both apply methods use it, so they must not run
   * before initViews has created it.
   */
  private lateinit var temperaturePickerHelper: TemperaturePicker

  /**
   * IMS mode kept in sync with groupPreSetControl: 0 for rbOnce, 1 for rbForever, 2 for rbOff. It
   * starts at 0 and is copied into both PresettingItem.imsSettings and EngineStatus.ims.
   */
  private var imsSetting = 0
  /**
   * Set only by a remote-start submit. onActivityResult attaches it to the result as "ActionData"
   * when it is not null.
   */
  private var engineStatus: EngineStatus? = null

  private var seatFragment: SDMSeatFragment? = null

  private lateinit var viewModel: SDMRemoteSettingViewModel
  /**
   * These capability flags are written only in the non-climate branch of the climate observer. In
   * climate mode, or when no vehicle is selected, they keep their false defaults.
   */
  private var mirrorsHeatSupported = false
  private var steeringWheelHeatSupported = false
  private var heatServiceSupported = false
  private var combinedHeatSettings = false

  /**
   * Holds a single entry, the trimmed short-minute label, which is shown by the unit wheel next to
   * the duration wheel.
   */
  private val minuteOptions = ArrayList<String>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupToolbar(R.drawable.icon_back, onLeftClick = {
      finish()
    })
    setupTitle(getString(R.string.remote_setting_subtitle), R.drawable.image_vehicle_info)

    // Clearing first keeps the list at exactly one entry before it is handed to opvEngineMinWheel.
    minuteOptions.clear()
    minuteOptions.add(getString(R.string.minute_short).trim())
    initViews()
  }

  private fun initViews () {
    findViewById<ImageView>(R.id.ivEngineCheck).setOnClickListener(this)
    findViewById<ImageView>(R.id.ivSeatsDown).setOnClickListener(this)
    findViewById<TextView>(R.id.tvPerSetControlToolTip).setOnClickListener(this)
    findViewById<TextView>(R.id.tvPreConditions).setOnClickListener(this)
    findViewById<TextView>(R.id.tvRename).setOnClickListener(this)
    findViewById<SwitchButton>(R.id.sbSeatsSwitch).setOnCheckedChangeListener(this)
    findViewById<SwitchButton>(R.id.sbTempSwitch).setOnCheckedChangeListener(this)
    // Ids other than the three radio buttons leave imsSetting unchanged.
    findViewById<RadioGroup>(R.id.groupPreSetControl).setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.rbOnce -> imsSetting = 0
        R.id.rbForever -> imsSetting = 1
        R.id.rbOff -> imsSetting = 2
      }
    }
    // The cast throws if the layout has no SDMSeatFragment under this id. Later calls therefore
    // treat seatFragment as present, apart from the null-safe access.
    seatFragment = supportFragmentManager.findFragmentById(R.id.seatFragment) as SDMSeatFragment
    // Seats start switched off with the expand arrow disabled. onCheckedChanged enables the arrow
    // only while the seat switch is on.
    findViewById<SwitchButton>(R.id.sbSeatsSwitch).setCheckedImmediately(false)
    findViewById<ImageView>(R.id.ivSeatsDown).isEnabled = false
    temperaturePickerHelper = TemperaturePicker(this, findViewById(R.id.llTempWheels))
    temperaturePickerHelper.setScrollContainer(findViewById(R.id.svRemoteStart))
    // The unit wheel takes no touches because its only entry is the unit label.
    findViewById<OptionsPickerView>(R.id.opvEngineMinWheel).setTouchEnable(false)
    findViewById<RippleView>(R.id.llSubmit).setOnRippleCompleteListener(this)

    // Only the enrolled vehicle whose VIN equals the current user's VIN can hide the temperature
    // and defrost sections here.
    val vin = UserInfo.getInstance().vin
    if (vin != null) {
      if (vin != "") {
        val shared = PreferenceProvider.getSharePreference()
        val vehicleResponse = shared.vehicleResponse
        if (vehicleResponse != null) {
          val details = vehicleResponse.enrolledVehicleDetails
          if (!details.isNullOrEmpty()) {
            for (detail in details) {
              val vehicleDetails = detail.vehicleDetails
              if (vehicleDetails != null && vehicleDetails.vin == vin) {
                // fatcAvailable为空的时候，不显示温度控制
                val fatcAvailable: String? = vehicleDetails.fatcAvailable
                if (!TextUtils.isEmpty(fatcAvailable)) {
                  if ("" != fatcAvailable?.uppercase(Locale.ENGLISH)) {
                    continue
                  }
                }
                findViewById<LinearLayout>(R.id.llTempContainer).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clDefrost).visibility = View.GONE
              }
            }
          }
        }
      }
    }

    findViewById<SwitchButton>(R.id.sbTempSwitch).setCheckedImmediately(true)
    // Wheel index i is shown as "i+1 min", and onComplete also stores currentItem + 1. The label
    // and the stored value therefore assume that entry i of engine_time_array stands for i+1
    // minutes.
    val mins = resources.getStringArray(R.array.engine_time_array).toList()
    findViewById<OptionsPickerView>(R.id.opvEngineWheel)
      .setPicker(Utils.toArrayList(mins), object : WheelOptions.OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
          findViewById<TextView>(R.id.tvEngineTime).text = String.format(Locale.ENGLISH, "%d min", options1 + 1)
        }
      })
    // Index 9 starts the wheel at 10 minutes under the same +1 mapping.
    findViewById<OptionsPickerView>(R.id.opvEngineWheel).setSelectOptions(9)
    findViewById<OptionsPickerView>(R.id.opvEngineWheel).setCyclic(false)
    findViewById<OptionsPickerView>(R.id.opvEngineWheel).setContainer(findViewById(R.id.svRemoteStart))
    findViewById<OptionsPickerView>(R.id.opvEngineMinWheel).setPicker(minuteOptions, null)
    findViewById<OptionsPickerView>(R.id.opvEngineMinWheel).setSelectOptions(1)
    findViewById<OptionsPickerView>(R.id.opvEngineMinWheel).setContainer(findViewById(R.id.svRemoteStart))
  }

  /**
   * Wires every LiveData of SDMRemoteSettingViewModel to this screen. The cast at the assignment
   * throws if the factory returns another type.
   */
  override fun setupViewModelObservers() {
    val model = getViewModel(SDMRemoteSettingViewModel::class.java)
    if (model is SDMBaseViewModel) {
      setupBaseViewModel(model)
    }
    viewModel = model as SDMRemoteSettingViewModel
    // Engine status updates refill the form through applyEngineStatus.
    viewModel.engineStatus2.observe(this, Observer {
      applyEngineStatus(it)
    })

    viewModel.presettingItem.observe(this, Observer{
      applyPresettingItem(it)
    })

    // The preset name row, its divider and the default-preset row are visible only while editing
    // is true.
    viewModel.editing.observe(this, Observer {
      findViewById<ConstraintLayout>(R.id.clPresetName).visibility = if (it) View.VISIBLE else View.GONE
      findViewById<View>(R.id.vSetDefaultLine).visibility = if (it) View.VISIBLE else View.GONE
      findViewById<ConstraintLayout>(R.id.clSetDefault).visibility = if (it) View.VISIBLE else View.GONE
    })

    // Any emission of the list ends the screen, passing the list back under the "presettingList"
    // extra with RESULT_OK.
    viewModel.presettingList.observe(this, Observer {
      val intent = Intent()
      intent.putExtra("presettingList", it)
      setResult(Activity.RESULT_OK, intent)
      finish()
    })


    // Climate mode hides every engine, seat, heating and preset row. Only the combined heat row
    // may remain, and it needs an OSEV vehicle whose details report the heat service function.
    viewModel.climate.observe(this, Observer { climateSetting ->
      if (climateSetting) {
        findViewById<ConstraintLayout>(R.id.clEngineDuration).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llMirrorsDefroster).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llWheelService).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clSeats).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llPreSetControl).visibility = View.GONE
        findViewById<TextView>(R.id.tvPreConditions).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clTemControl).visibility = View.GONE

        val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail
        findViewById<ConstraintLayout>(R.id.clHeatService).visibility =
          if (VehicleStatusFormatter.isOsevVehicle() && vehicleDetail != null
              && vehicleDetail.vehicleDetails?.hasHeatServiceFunction() == true) View.VISIBLE else View.GONE
        // The 2019 check is case-insensitive and needs an OSEV vehicle. For example, an OSEV car
        // with model year "2019" gets do_it_now_tips_2019, and any other car gets do_it_now_tips.
        val moduleYear = "2019"
        // model year为2019时文案显示不同
        if (VehicleStatusFormatter.isOsevVehicle()
          && moduleYear.equals(VehicleStatusFormatter.getModelYear(), true)) {
          findViewById<TextView>(R.id.tvHeatContent).setText(R.string.do_it_now_tips_2019)
        } else {
          findViewById<TextView>(R.id.tvHeatContent).setText(R.string.do_it_now_tips)
        }
      } else {
        // If no vehicle is selected, row visibility stays as the layout defines it.
        val vehicle = UserInfo.getInstance().selectedVehicleDetail
        if (vehicle != null) {
          mirrorsHeatSupported = vehicle.vehicleDetails?.hasHeatMirrorsServiceFunction() == true
          steeringWheelHeatSupported = vehicle.vehicleDetails?.hasHeatSteeringWheelFunction() == true
          heatServiceSupported = vehicle.vehicleDetails?.hasHeatServiceFunction() == true
          combinedHeatSettings = "".equals(vehicle.vehicleDetails?.additionalVehicleDetails?.combinedHeatSettingsEnable, true)

          // combinedHeatSettings chooses between the single combined heat row and the separate
          // steering-wheel and mirror rows. The combined row shows only if the service is also
          // supported, and each separate row shows only if its own function is supported.
          findViewById<ConstraintLayout>(R.id.clHeatService).visibility =
            if (combinedHeatSettings && heatServiceSupported) View.VISIBLE else View.GONE
          findViewById<LinearLayout>(R.id.llWheelService).visibility =
            if (steeringWheelHeatSupported && !combinedHeatSettings) View.VISIBLE else View.GONE
          findViewById<LinearLayout>(R.id.llMirrorsDefroster).visibility =
            if (mirrorsHeatSupported && !combinedHeatSettings) View.VISIBLE else View.GONE

          // The seat section shows if at least one seat configuration reports isSupport. Null or
          // empty configurations hide it.
          val seatsEnable =  vehicle.vehicleDetails?.seatConfigurations?.seatConfigs?.any { it.isSupport()} == true
          findViewById<ConstraintLayout>(R.id.clSeats).visibility = if (seatsEnable) View.VISIBLE else View.GONE
          // The preset-control radio row follows hasDriverPreset. A null vehicleDetails hides it.
          findViewById<LinearLayout>(R.id.llPreSetControl).visibility = if (vehicle.vehicleDetails?.hasDriverPreset() == true) View.VISIBLE else View.GONE
        }
      }
    })
  }

  /**
   * Reached from two places. One is the PIN screen. The other is a direct call from the biometry
   * success callback with an empty Intent, in which case pinResult is null. Either way, the caller
   * receives PinResult plus the collected EngineStatus, and the screen finishes.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 273: request code of the PIN screen
    if (resultCode == Activity.RESULT_OK && requestCode == 273) {
      val pinResult = data?.extras?.getString("PinResult")
      var intent = Intent()
      intent.putExtra("PinResult", pinResult)
      if (engineStatus != null) {
        intent.putExtra("ActionData", engineStatus)
      }
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  override fun onCheckedChanged (buttonView: CompoundButton?, isChecked: Boolean) {
    when (buttonView?.id) {
      // Turning temperature off disables the temperature wheels and forces defrost off.
      // vDefrostMock is visible exactly while the temperature switch is off.
      R.id.sbTempSwitch -> {
        temperaturePickerHelper.setWheelsEnabled(isChecked)
        if (!isChecked) {
          findViewById<SwitchButton>(R.id.sbDefrostSwitch).setCheckedImmediately(false)
        }
        findViewById<View>(R.id.vDefrostMock).visibility = if (isChecked) View.GONE else View.VISIBLE
      }
      // Turning seats off resets the arrow to 0 degrees and collapses the seat panel, so the next
      // enable starts from a closed state.
      R.id.sbSeatsSwitch -> {
        if (!isChecked) {
          findViewById<ImageView>(R.id.ivSeatsDown).rotation = 0f
          seatFragment?.setViewVisibility(View.GONE)
        }
        findViewById<ImageView>(R.id.ivSeatsDown).isEnabled = isChecked
      }
    }
  }

  /**
   * Only the submit ripple acts. isEdit selects saving a preset over starting the engine now.
   */
  override fun onComplete(rippleView: RippleView?) {
    if (rippleView?.id == R.id.llSubmit) {
      if (viewModel.isEdit) {
        val item = PresettingItem()
        if (viewModel.climate.value == true) {
          // A climate-mode preset carries only the combined heat state. The steering-wheel and
          // mirror fields are null.
          val status = if (findViewById<SwitchButton>(R.id.sbHeatSwitch).isChecked) "" else "OFF"
          item.heatingSettings = HeatingSettings(null, null, status)
        } else {
          // Stored duration is wheel index + 1. For example, index 9 gives 10 minutes, and
          // applyPresettingItem reverses it as engineDuration - 1.
          item.engineDuration = findViewById<OptionsPickerView>(R.id.opvEngineWheel).currentItem + 1
          item.imsSettings = imsSetting
          val seatConfigs =  ArrayList<SeatSettingItem>()
          // Seat commands map to location IDs "1" to "4" in the order drvSeatOptCmd,
          // astSeatOptCmd, rlSeatOptCmd, rrSeatOptCmd. applyPresettingItem reads them back with
          // the same mapping.
          val seatCMD = seatFragment?.buildSeatCommand()
          if (seatCMD?.drvSeatOptCmd != "") {
            seatConfigs.add(SeatSettingItem(null, null, null, "1", RemoteUtil.getSeatModeForLevel(seatCMD?.drvSeatOptCmd), seatCMD?.drvSeatOptCmd))
          }
          if (seatCMD?.astSeatOptCmd != "") {
            seatConfigs.add(SeatSettingItem(null, null, null, "2", RemoteUtil.getSeatModeForLevel(seatCMD?.astSeatOptCmd), seatCMD?.astSeatOptCmd))
          }
          if (seatCMD?.rlSeatOptCmd != "") {
            seatConfigs.add(SeatSettingItem(null, null, null, "3", RemoteUtil.getSeatModeForLevel(seatCMD?.rlSeatOptCmd), seatCMD?.rlSeatOptCmd))
          }
          if (seatCMD?.rrSeatOptCmd != "") {
            seatConfigs.add(SeatSettingItem(null, null, null, "4", RemoteUtil.getSeatModeForLevel(seatCMD?.rrSeatOptCmd), seatCMD?.rrSeatOptCmd))
          }

          // The seat-enable flag comes from sbSeatsSwitch, and the per-seat levels come from the
          // fragment's current command.
          item.seatConfigurations = SeatConfigurations(if (findViewById<SwitchButton>(R.id.sbSeatsSwitch).isChecked) "" else "OFF", seatConfigs)
          // With combined settings only the third HeatingSettings field is set. Otherwise the
          // steering-wheel and mirror switches fill the first two fields and the combined field is
          // null.
          item.heatingSettings = if (combinedHeatSettings) {
            HeatingSettings(null, null, if (findViewById<SwitchButton>(R.id.sbHeatSwitch).isChecked) "" else "OFF")
          } else {
            HeatingSettings(
              if (findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).isChecked) "" else "OFF",
              if (findViewById<SwitchButton>(R.id.sbMirrorsSwitch).isChecked) "" else "OFF",
              null
            )
          }
        }
        // Keeps the loaded preset's presetId. It is null when no preset item was loaded.
        val existItem = viewModel.presettingItem.value
        item.presetId = existItem?.presetId
        item.presetName = findViewById<EditText>(R.id.etPresetName).text.toString()
        // Stored as the text "true" or "false". applyPresettingItem compares it
        // case-insensitively.
        item.default = if (findViewById<SwitchButton>(R.id.sbDefaultSwitch).isChecked) "true" else "false"
        // The temperature preference is filled in both climate and non-climate edit modes, from
        // the temperature switch, the picker value and unit, and the defrost switch.
        item.temperaturePreference = TemperaturePreference(
          if (findViewById<SwitchButton>(R.id.sbTempSwitch).isChecked) "" else "OFF",
          temperaturePickerHelper.getTempValue(),
          temperaturePickerHelper.getTempUnit().replace("", "", false),
          if (findViewById<SwitchButton>(R.id.sbDefrostSwitch).isChecked) "" else "OFF",
        )
        viewModel.savePresetting(item)
      } else {
        // remote start: collect the current settings, then confirm with PIN / biometry
        engineStatus = EngineStatus()
        engineStatus?.isDefrosStatus = findViewById<SwitchButton>(R.id.sbDefrostSwitch).isChecked

        // Heat is encoded as one number. If the combined heat switch is on screen, the code is 1
        // when checked and 0 when not. Otherwise mirrors only gives 2, steering wheel only gives
        // 3, both give 4 and neither gives 0. For example, wheel on and mirrors off yields 3.
        // applyEngineStatus decodes the same codes.
        val heatStatus = if (findViewById<SwitchButton>(R.id.sbHeatSwitch).isShown) {
          if (findViewById<SwitchButton>(R.id.sbHeatSwitch).isChecked) 1 else 0
        } else {
          val steeringWheelSwitch = findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch)
          val mirrorsSwitch = findViewById<SwitchButton>(R.id.sbMirrorsSwitch)
          when {
            !steeringWheelSwitch.isChecked && mirrorsSwitch.isChecked -> 2
            steeringWheelSwitch.isChecked && !mirrorsSwitch.isChecked -> 3
            steeringWheelSwitch.isChecked && mirrorsSwitch.isChecked -> 4
            else -> 0
          }
        }
        engineStatus?.isHeatServiceStatus = heatStatus

        engineStatus?.isAirControlChecked = findViewById<SwitchButton>(R.id.sbTempSwitch).isChecked
        engineStatus?.engineDurationUnit = getString(R.string.minute_short).trim()
        // Same index + 1 duration rule as the preset path.
        engineStatus?.engineDurationNum = findViewById<OptionsPickerView>(R.id.opvEngineWheel).currentItem + 1
        engineStatus?.temperatureUnit = temperaturePickerHelper.getTempUnit()
        engineStatus?.temperatureNum = temperaturePickerHelper.getTempValue()
        engineStatus?.isSeatStatus = findViewById<SwitchButton>(R.id.sbSeatsSwitch).isChecked
        engineStatus?.seatHeaterVentCMD = seatFragment?.buildSeatCommand()
        engineStatus?.ims = imsSetting
        // The settings are saved before the consent dialog and the authentication step run.
        PreferenceProvider.getSharePreference().setEngineStatus(engineStatus)

        val details = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails
        // The dialog appears at most once, because the flag is set before it is shown. It needs a
        // vehicle that is lock-start capable with consent explicitly false. A null consent value
        // does not trigger it.
        if (!PreferenceProvider.getSharePreference().hadShownStartLockTips && details != null
          && details.getRemoteStartLockCapable() == true && details.getRemoteLockStartConsent() == false) {
          PreferenceProvider.getSharePreference().hadShownStartLockTips = true
          // The first choice stores consent false and sends the request without starting
          // authentication. The second stores true, sends "Yes" and authenticates. The third
          // stores false, sends the request and authenticates. The return below keeps
          // authentication from starting twice.
          DialogHelper.showTripleChoiceDialog(this, {
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(false)
            viewModel.sendSetUserConsentRequest("")
          }, {
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(true)
            viewModel.sendSetUserConsentRequest("Yes")
            requestBiometricAuth()
          }, {
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(false)
            viewModel.sendSetUserConsentRequest("")
            requestBiometricAuth()
          })
          return
        }
        requestBiometricAuth()
      }
    }
  }

  /**
   * Starts the PIN/biometry prompt with request code 273, so a PIN result arrives in
   * onActivityResult. A biometric success skips the PIN screen by calling onActivityResult
   * directly, and any exception there is only logged. A lockout opens the retry prompt with the
   * same request code.
   */
  private fun requestBiometricAuth() {
    FeatureHelper.startPinWithBiometry(this, "Remote Start", R.drawable.icon_start_engine, 273,
      object : BiometryUtil.BiometryCallback {
        override fun onSuccess(signature: Signature?) {
          try {
            val data = Intent()
            this@SDMRemoteSettingActivity.onActivityResult(273, Activity.RESULT_OK, data)
          } catch (e: Exception) {
            e.printLogTrace(CommonLog.enabled)
          }
        }

        override fun onFailure() {

        }

        override fun onLockout() {
          BiometryFeatures.showRetryPromptActivity(this@SDMRemoteSettingActivity, "Remote Start", R.drawable.icon_start_engine, 273)
        }

      })
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // Toggles the seat arrow and the seat panel together. When the rotation ends, the scroll
      // view jumps to the bottom so the expanded panel is in view.
      R.id.ivSeatsDown -> {
        AnimationUtil.toggleRotation(findViewById(R.id.ivSeatsDown), object : Animator.AnimatorListener {
          override fun onAnimationStart(animator: Animator) {}
          override fun onAnimationEnd(animator: Animator) {
            findViewById<ScrollView>(R.id.svRemoteStart).fullScroll(ScrollView.FOCUS_DOWN)
          }
          override fun onAnimationCancel(animator: Animator) {}
          override fun onAnimationRepeat(animator: Animator) {}
        })
        seatFragment?.setViewVisibility(if (seatFragment?.isViewShown() == true) View.GONE else View.VISIBLE)
      }
      R.id.ivEngineCheck -> {
        // The arrow's rotation drives the engine wheel's visibility through wheelAnimatorListener.
        rotateView(findViewById<ImageView>(R.id.ivEngineCheck), wheelAnimatorListener)
      }
      R.id.tvPerSetControlToolTip -> {
        startActivity(Intent(this, SDMPresetTipsActivity::class.java))
      }
      R.id.tvPreConditions -> {
        startActivity(Intent(this, SDMPreconditionsActivity::class.java))
      }
      R.id.tvRename -> {
        // Toggles rename mode. With focus, it hides the keyboard and makes the field unfocusable.
        // Without focus, it makes the field focusable, shows the keyboard and puts the cursor at
        // the end of the text.
        val etPresetName = findViewById<EditText>(R.id.etPresetName)
        if (etPresetName.hasFocus()) {
          Utils.hideEditTextKeyboard(this, etPresetName)
          Utils.setEditFocusable(etPresetName, false)
        } else {
          Utils.setEditFocusable(etPresetName, true)
          Utils.showKeyboard(this, etPresetName)
          etPresetName.setSelection(etPresetName.text.length)
        }
      }
    }
  }

  /**
   * Animates between 0 and 180 degrees over 200 ms. Any rotation other than exactly 180 goes to
   * 180; for example, 90 animates to 180.
   */
  private fun rotateView(view: View, listener: Animator.AnimatorListener) {
    val rotation = if (view.rotation == 180f) 0f else 180f
    val anim = ObjectAnimator.ofFloat(view, "rotation", view.rotation, rotation)
      .setDuration(200)
    anim.addListener(listener)
    anim.start()
  }

  /**
   * The rotation read at start is the animation's starting value. Opening runs from 0 to 180: the
   * wheel is shown at start and stays visible at end. Closing runs from 180 to 0: the wheel stays
   * visible during the animation and is hidden when it ends at 0.
   */
  private val wheelAnimatorListener = object : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
      if (findViewById<ImageView>(R.id.ivEngineCheck).rotation == 0f) {
        findViewById<ConstraintLayout>(R.id.clEngineWheel).visibility = View.VISIBLE
      }
    }

    override fun onAnimationEnd(animator: Animator) {
      findViewById<ConstraintLayout>(R.id.clEngineWheel).visibility =
        if (findViewById<ImageView>(R.id.ivEngineCheck).rotation == 0f) View.GONE else View.VISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
  }

  /**
   * Collapses the seat panel first. A null status leaves every control as it was.
   */
  private fun applyEngineStatus (engineStatus: EngineStatus?) {
    seatFragment?.setViewVisibility(View.GONE)
    if (engineStatus != null) {
      findViewById<SwitchButton>(R.id.sbDefrostSwitch).setCheckedImmediately(engineStatus.isDefrosStatus)
      // Decodes the heat code written in onComplete. Each case sets all three switches so that no
      // earlier state survives, and unknown codes turn all three off.
      when (engineStatus.isHeatServiceStatus) {
        0 -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(false)
        }
        1 -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(true)
        }
        2 -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(true)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(false)
        }
        3 -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(true)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(false)
        }
        4 -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(true)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(true)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(false)
        }
        else -> {
          findViewById<SwitchButton>(R.id.sbMirrorsSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch).setCheckedImmediately(false)
          findViewById<SwitchButton>(R.id.sbHeatSwitch).setCheckedImmediately(false)
        }
      }

      findViewById<SwitchButton>(R.id.sbTempSwitch).setCheckedImmediately(engineStatus.isAirControlChecked)

      // The wheel index is engineDurationNum - 1, clamped at 0. For example, 10 gives index 9, and
      // 0 or 1 give index 0. The label shows the raw number.
      findViewById<OptionsPickerView>(R.id.opvEngineWheel)
        .setSelectOptions(if (engineStatus.engineDurationNum - 1 > 0) engineStatus.engineDurationNum - 1 else 0)

      // A null temperature unit is passed as an empty label.
      temperaturePickerHelper.selectTemperatureByLabel(engineStatus.temperatureUnit ?: "", engineStatus.temperatureNum)
      findViewById<TextView>(R.id.tvEngineTime).text = String.format(Locale.ENGLISH, "%d min", engineStatus.engineDurationNum)

      // Seat levels are applied before the seat switch. An ims value outside 0 to 2 leaves the
      // radio group unchanged.
      seatFragment?.setSeatLevels(engineStatus.seatHeaterVentCMD)
      findViewById<SwitchButton>(R.id.sbSeatsSwitch).setCheckedImmediately(engineStatus.isSeatStatus)

      if (engineStatus.ims != null) {
        when(engineStatus.ims) {
          0 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbOnce)
          1 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbForever)
          2 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbOff)
        }
      }
    }
  }

  /**
   * Collapses the seat panel first, and a null item changes nothing else. The stored temperature
   * unit gets "°" prepended before the picker looks it up.
   */
  private  fun applyPresettingItem (presettingItem: PresettingItem?) {
    seatFragment?.setViewVisibility(View.GONE)
    if (presettingItem != null) {
      findViewById<EditText>(R.id.etPresetName).setText(presettingItem.presetName)
      findViewById<SwitchButton>(R.id.sbDefaultSwitch)
        .setCheckedImmediately("true".equals(presettingItem.default, true))
      findViewById<SwitchButton>(R.id.sbTempSwitch)
        .setCheckedImmediately("".equals(presettingItem.temperaturePreference?.tempSetting, true))
      temperaturePickerHelper.selectTemperatureByLabel("°" + presettingItem.temperaturePreference?.tempartureUom, presettingItem.temperaturePreference?.temperatureValue)
      findViewById<TextView>(R.id.tvEngineTime).text = String.format(Locale.ENGLISH, "%d min", presettingItem.engineDuration)
      // Same clamped index rule as applyEngineStatus. A null engineDuration counts as 0, which
      // gives index 0.
      findViewById<OptionsPickerView>(R.id.opvEngineWheel).setSelectOptions(if ((presettingItem.engineDuration  ?: 0) - 1 > 0) (presettingItem.engineDuration  ?: 0) - 1 else 0)
      findViewById<SwitchButton>(R.id.sbDefrostSwitch)
        .setCheckedImmediately("".equals(presettingItem.temperaturePreference?.frontDefroster, true))
      // Each heating switch is updated only if its row is visible. The climate observer must
      // therefore have set row visibility before this runs, or the saved heating values are
      // skipped.
      if (findViewById<ConstraintLayout>(R.id.clHeatService).visibility == View.VISIBLE) {
        findViewById<SwitchButton>(R.id.sbHeatSwitch)
          .setCheckedImmediately("".equals(presettingItem.heatingSettings?.combinedSettings, true))
      }
      if (findViewById<LinearLayout>(R.id.llWheelService).visibility == View.VISIBLE) {
        findViewById<SwitchButton>(R.id.sbSteeringWheelSwitch)
          .setCheckedImmediately("".equals(presettingItem.heatingSettings?.steerwheelheat, true))
      }
      if (findViewById<LinearLayout>(R.id.llMirrorsDefroster).visibility == View.VISIBLE) {
        findViewById<SwitchButton>(R.id.sbMirrorsSwitch)
          .setCheckedImmediately("".equals(presettingItem.heatingSettings?.rearWindowSideMirror, true))
      }
      findViewById<SwitchButton>(R.id.sbSeatsSwitch)
        .setCheckedImmediately("".equals(presettingItem.seatConfigurations?.seatConfigurationEnable, true))

      if (presettingItem.imsSettings != null) {
        when(presettingItem.imsSettings) {
          0 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbOnce)
          1 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbForever)
          2 -> findViewById<RadioGroup>(R.id.groupPreSetControl).check(R.id.rbOff)
        }
      }

      // Rebuilds the seat command from location IDs "1" to "4". Unknown or null IDs are ignored,
      // and a repeated ID keeps the last value.
      val cmd = SeatHeaterVentCMD()
      presettingItem.seatConfigurations?.seatConfigs?.forEach { seat ->
        if (seat.seatLocationID != null) {
          when (seat.seatLocationID) {
            "1" -> cmd.drvSeatOptCmd = seat.presetValue
            "2" -> cmd.astSeatOptCmd = seat.presetValue
            "3" -> cmd.rlSeatOptCmd = seat.presetValue
            "4" -> cmd.rrSeatOptCmd = seat.presetValue
          }
        }
      }
      seatFragment?.setSeatLevels(cmd)
    }
  }
}
