/*
 * Drives a four-digit PIN pad that authorizes one remote vehicle command, whose name arrives in
 * the intent extra "RemoteAction". onCreate builds the keypad and then the header. The header
 * picks the title and icon, hides the main container when the vehicle feature is disabled, and
 * hands the action to SDMWidgetPinViewModel. Each digit press fills pinStack and one dot, and the
 * fourth digit sends the PIN through the view model. Its LiveData then drives the screen: a true
 * loading value finishes the activity, any other value resets the pad, and an error message
 * attempts biometric authentication, which on success resends without a PIN.
 */
package com.teltara.bluelink.kotlin.ui.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.BiometryDialogCallback
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.PinKeyboardAdapter
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.alert.simple.AlertDialog2
import statusbar.util.StatusBarHelper
import java.security.Signature

/**
 * Also serves as the CompletionCallback handed to the feature dialog, so completing that dialog
 * closes this screen.
 */
class SDMWidgetPinActivity : SDMBaseActivity(R.layout.activity_remote_pin_view), CompletionCallback {

    /**
     * One dot per PIN digit, indexed 0 to 3. It is sized to match pinStack's capacity, and
     * setupKeyboard fills it before any dot is shown or hidden.
     */
    private val pinViews = arrayOfNulls<ImageView>(4)
    private val pinStack: Stack = Stack.factory(4)
    /**
     * Twelve entries fill the three-column grid as four rows. The click handler turns the adapter
     * position into a Key, not these values.
     */
    private val keyCodes = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    /**
     * Assigned in setupViewModelObservers. setupHeader and the key handlers read it, so that
     * assignment must happen before onCreate reaches setupHeader, or lateinit access throws.
     */
    private lateinit var viewModel: SDMWidgetPinViewModel
    /**
     * Title text chosen by setupHeader. It is also passed to the biometric retry prompt on
     * lockout, and stays null for an unknown action.
     */
    private var label: String? = null
    private var fromFmc = false

    override fun setupViewModelObservers() {
        val baseViewModel = getViewModel(SDMWidgetPinViewModel::class.java
        )
        if (baseViewModel is SDMBaseViewModel) {
            setupBaseViewModel(baseViewModel)
        }

        viewModel = baseViewModel

        // Updates the sending message. The car nickname is shown only when the status reports
        // success, and a null item gives a null message with the nickname hidden.
        viewModel.getRemoteStatus().observe(this) { item ->
            showSending(item?.remoteStatus, item?.isSuccess == true)
        }

        // A true value closes the screen. False or null clears the entered digits and their dots
        // so the user can type the PIN again.
        viewModel.loading.observe(this) { isVerified ->
            if (isVerified != true) {
                pinStack.clear()
                hideAllPins()
            } else {
                finish()
            }
        }

        viewModel.remoteResponse.observe(this) { remoteResponse ->
            RemoteUtil.showPinResponseError(this@SDMWidgetPinActivity, remoteResponse)
        }

        // The message content is unused, and any emission triggers a biometric attempt. That
        // attempt does nothing unless biometry is enrolled, enabled for PIN, and a PIN auth token
        // exists.
        viewModel.getErrorMessage().observe(this) { errorMessage ->
            startBiometricAuth()
        }

        viewModel.getPinRequired().observe(this) { isPinRequired ->
            if (isPinRequired == true) {
                // Pressing OK also finishes the activity, so a required PIN ends this screen
                // instead of leaving the pad open.
                val dialog = AlertDialog2(
                    this@SDMWidgetPinActivity,
                    R.drawable.ic_popup_error_otp,
                    null, getString(R.string.please_enter_your_pin_to_authenticate),
                    getString(R.string.ok),
                    null
                )

                dialog.setOkCallback {
                    dialog.dismiss()
                    finish()
                }

                dialog.show()
            }
        }
    }

    /**
     * Called by the feature dialog opened in checkFeatureAvailable.
     */
    override fun onComplete() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keypad and dot views are built before the header, and setupHeader needs viewModel to
        // be set already.
        setupKeyboard()
        setupHeader()
    }

    private fun hideAllPins() {
        for (i in 0..3) {
            hidePin(i)
        }
    }

    private fun hidePin(index: Int) {
        setPinVisible(index, false)
    }

    private fun setupHeader() {
        var drawableIcon = 0
        var action = intent.getStringExtra("RemoteAction")
        // The extra PIN note appears only for this entry path and only when the vehicle generation
        // equals "1", compared case-insensitively.
        fromFmc = intent.getBooleanExtra("isFromFMC", false)
        if (fromFmc) {
            val vsItem = UserInfo.getInstance().selectedVehicleDetail
            val vehicleGeneration: String? = vsItem?.vehicleDetails?.vehicleGeneration
            if ("1".equals(vehicleGeneration, ignoreCase = true)) {
                findViewById<TextView>(R.id.tvPinNote).visibility = View.VISIBLE
            }
        }

        action?.let {
            // Unknown actions leave label null and drawableIcon 0, so the title is empty and no
            // icon is set.
            when (action) {
                "REMOTE_START" -> {
                    // When isVehicleEvUnset holds, remote start is rewritten to climate start, so
                    // the feature check and the view model both receive "REMOTE_CLIMATE_START".
                    if (VehicleStatusFormatter.isVehicleEvUnset()) {
                        label = getString(R.string.remote_climate_start)
                        action = "REMOTE_CLIMATE_START"
                        drawableIcon = R.drawable.ic_remote_engine_start
                    } else {
                        label = getString(R.string.remote_start)
                        drawableIcon = R.drawable.ic_remote_engine_start
                    }
                }

                "REMOTE_LOCK" -> {
                    label = getString(R.string.remote_lock)
                    drawableIcon = R.drawable.ic_remote_lock
                }

                "REMOTE_UNLOCK" -> {
                    label = getString(R.string.remote_unlock)
                    drawableIcon = R.drawable.ic_remote_unlock
                }

                "REMOTE_CLIMATE_START" -> {
                    label = getString(R.string.remote_climate_start)
                    drawableIcon = R.drawable.ic_remote_engine_start
                }

                "REMOTE_FMC" -> {
                    label = getString(R.string.find_my_car)
                    drawableIcon = 0
                }

                "REMOTE_START_CHARGE" -> {
                    label = getString(R.string.remote_start_charge)
                    drawableIcon = R.drawable.ic_remote_engine_charge_start
                }

                "REMOTE_STOP_CHARGE" -> {
                    label = getString(R.string.remote_stop_charge)
                    drawableIcon = R.drawable.ic_remote_engine_charge_stop
                }
            }
        }

        findViewById<TextView>(R.id.tvTitle).text = label
        // No icon is shown when no drawable was chosen
        val drawable = if (drawableIcon != 0) ContextCompat.getDrawable(this, drawableIcon) else null
        drawable?.let {
            // Set the desired size for the drawable (width, height in pixels)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tvTitle).setCompoundDrawables(drawable, null, null, null)
        }

        // Example: "REMOTE_LOCK" with DOOR_LOCK disabled shows the feature dialog, returns false
        // and hides the container, leaving only the header.
        val isValid = checkFeatureAvailable(action)
        findViewById<ViewGroup>(R.id.clMainContainer).visibility =
            if (isValid) View.VISIBLE else View.GONE

        // Receives the possibly rewritten action, or null when the extra was missing.
        viewModel.setRemoteAction(action)
    }

    private fun setupKeyboard() {
        StatusBarHelper.setup(this, 0)
        pinViews[0] = findViewById(R.id.ivPinOne)
        pinViews[1] = findViewById(R.id.ivPinTwo)
        pinViews[2] = findViewById(R.id.ivPinThree)
        pinViews[3] = findViewById(R.id.ivPinFour)

        val keyboardAdapter = PinKeyboardAdapter()
        findViewById<RecyclerView>(R.id.rvPinKeyboard).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvPinKeyboard).addItemDecoration(
            GridItemOffsetDecoration(
                this, R.dimen.pin_grid_offset
            )
        )
        findViewById<RecyclerView>(R.id.rvPinKeyboard).adapter = keyboardAdapter
        findViewById<RecyclerView>(R.id.rvPinKeyboard).isNestedScrollingEnabled = false
        keyboardAdapter.replaceData(keyCodes)

        // Only the position is used. Key.getKey converts it, and handleKey ignores a null result.
        keyboardAdapter.setOnItemClickListener { adapter, view, position ->
            val key = Key.getKey(position)
            handleKey(key)
        }
    }

    private fun handleKey(key: Key?) {
        key?.let {
            when (key.keyType) {
                Key.KeyType.KEY_INTEGER -> {
                    // Digit presses after the fourth are dropped while the stack is full.
                    if (!pinStack.isFull) {
                        pinStack.push(key.code)
                        // The dot shown is at the stack's current index after the push. deletePin
                        // mirrors this by hiding the dot one past the index after a pop.
                        showPinDot(pinStack.currentIndex())
                        if (pinStack.isFull) {
                            Logger.info("TEST", "input finished...")
                            // Sent once, when the fourth digit lands. The stack stays full until
                            // the loading observer clears it, so further digit presses are ignored
                            // in the meantime.
                            viewModel.sendRemoteRequest(pinStack.toString())
                        }
                    }
                }

                Key.KeyType.KEY_DELETE -> {
                    deletePin()
                }

                Key.KeyType.KEY_BACK -> {
                    cancelAndExit()
                }

                else -> {
                    // Do nothing!
                }
            }
        }
    }

    private fun cancelAndExit() {
        // Reports cancellation with an empty result intent.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun setPinVisible(index: Int, visible: Boolean) {
        // Out-of-range indexes are ignored. The !! relies on setupKeyboard having filled every
        // slot.
        if (index >= 0 && index < pinViews.size) {
            pinViews[index]!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun startBiometricAuth() {
        // Each condition is checked in turn. If any fails, no prompt appears and the pad stays as
        // it is.
        if (BiometryFeatures.hasBiometryEnrolled(this)) {
            if (UserInfo.getInstance().isEnablePINTouchID) {
                if (UserInfo.getInstance().pinAuthToken != null) {
                    BiometryFeatures.authenticateWithErrorCallback(this, object : BiometryUtil.BiometryCallback {
                        override fun onSuccess(signature: Signature?) {
                            // Fills all four dots to show the PIN step as complete, then sends the
                            // request with a null PIN instead of typed digits.
                            for (pinView in pinViews) {
                                pinView?.visibility = View.VISIBLE
                            }
                            viewModel.sendRemoteRequest(null)
                        }

                        override fun onFailure() {
                            // None
                        }

                        override fun onLockout() {
                            // On lockout, the retry prompt opens with the action's label and the
                            // remote biometry icon.
                            BiometryFeatures.showRetryPromptActivity(
                                this@SDMWidgetPinActivity,
                                label,
                                R.drawable.ic_biometry_remote_normal,
                                273
                            )
                        }
                    }, object : BiometryDialogCallback {
                        override fun onNeutral() {
                            // None
                        }

                        override fun onCancel() {
                            // Cancelling clears the first-show flag held in UserInfo.
                            UserInfo.getInstance().isFirstShowBiometryDialog = false
                        }

                        override fun onConfirm() {
                            BiometryFeatures.openSecuritySettings(this@SDMWidgetPinActivity);
                        }

                    })
                }
            }
        }
    }

    /**
     * Maps the action string to a vehicle feature and returns whether the main container should
     * stay visible.
     */
    private fun checkFeatureAvailable(requestCode: String?): Boolean {
        var feature: VehicleFeature.EnumFeature? = null
        val featureHolder = PreferenceProvider.getSharePreference().featureHolder
        val vdItem = UserInfo.getInstance().selectedVehicleDetail
        val vehicleDetail = vdItem?.vehicleDetails
        // A null action, a missing feature holder or an unmapped action leaves feature null, and
        // the screen is then treated as available.
        if (requestCode != null && featureHolder != null) {
            if (requestCode == "REMOTE_START") {
                feature =
                    if (VehicleStatusFormatter.isVehicleEvUnset()) VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START else VehicleFeature.EnumFeature.REMOTE_START
            } else if (requestCode == "REMOTE_CLIMATE_START") {
                feature = VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START
            } else if (requestCode == "REMOTE_LOCK") {
                feature = VehicleFeature.EnumFeature.DOOR_LOCK
            } else if (requestCode == "REMOTE_UNLOCK") {
                feature = VehicleFeature.EnumFeature.DOOR_UNLOCK
            } else if (requestCode == "REMOTE_START_CHARGE") {
                feature = VehicleFeature.EnumFeature.REMOTE_CHARGE_START
            } else if (requestCode == "REMOTE_STOP_CHARGE") {
                feature = VehicleFeature.EnumFeature.REMOTE_CHARGE_STOP
            } else if (requestCode == "REMOTE_FMC") {
                feature = VehicleFeature.EnumFeature.FIND_CAR_SERVICE
            }
        }
        if (feature == null) {
            return true
        }
        // Unlock keeps the container visible even after the feature dialog is shown
        return if (featureHolder?.getFeature(feature) != null) {
            // A null isEnable counts as enabled; only an explicit false shows the dialog.
            if (featureHolder.getFeature(feature)?.isEnable != false) {
                true
            } else {
                FeatureUtil.showFeatureDialogWithCallback(
                    this, vehicleDetail?.deviceStatus, featureHolder.getFeature(
                        feature
                    ), this
                )
                feature == VehicleFeature.EnumFeature.DOOR_UNLOCK
            }
        } else {
            // When the holder has no entry for the feature, the dialog is still shown, with a null
            // feature.
            FeatureUtil.showFeatureDialogWithCallback(
                this, vehicleDetail?.deviceStatus, featureHolder?.getFeature(
                    feature
                ), this
            )
            feature == VehicleFeature.EnumFeature.DOOR_UNLOCK
        }
    }

    private fun showPinDot(index: Int) {
        setPinVisible(index, true)
    }

    private fun showSending(msg: String?, isShowNickName: Boolean) {
        // INVISIBLE keeps the status line's space, so the layout does not shift while the sending
        // message is shown.
        findViewById<TextView>(R.id.tvRemoteStatus).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvRemoteSending).text = msg
        findViewById<TextView>(R.id.tvCarNickName).visibility =
            if (isShowNickName) View.VISIBLE else View.GONE
        val nickName = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName
        findViewById<TextView>(R.id.tvCarNickName).text = nickName
    }

    private fun deletePin() {
        // Deleting on an empty pad does nothing.
        if (!pinStack.isEmpty) {
            pinStack.pop()
            hidePin(pinStack.currentIndex() + 1)
        }
    }
}
