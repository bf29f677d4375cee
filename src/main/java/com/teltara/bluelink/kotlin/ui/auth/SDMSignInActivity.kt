/*
 * Drives the sign-in screen: it passes button taps, the editor action and field focus to
 * SDMSignInViewModel, and reacts to that view model's LiveData to route the user after login. The
 * enrolled-vehicle result picks a single vehicle, a connected one or the vehicle-selection screen,
 * then asks for features; the features result either shows the terms dialog or goes home.
 * Biometric login goes through BiometryFeatures from two places with the same cancel handling. A
 * KeyboardPopupWindow reports keyboard height, which pads and scrolls the layout; it is listened
 * to only between onResume and onPause and released in onDestroy.
 */
package com.teltara.bluelink.kotlin.ui.auth

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.EnrolledVehicleEnum
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.ActivitySdmsignInBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils
import com.teltara.bluelink.util.features.WidgetUpdater
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.popup.KeyboardPopupWindow
import com.teltara.commonlib.util.dpToPixels
import com.teltara.commonlib.util.openBrowser
import statusbar.util.StatusBarHelper
import java.security.Signature
import kotlinx.coroutines.launch

class SDMSignInActivity: SDMBaseActivity(R.layout.activity_sdmsign_in),
    KeyboardPopupWindow.KeyboardHeightListener, View.OnClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /**
     * Lateinit, so any read before setupViewModelObservers assigns it throws
     * UninitializedPropertyAccessException; onCreate reads it right after super.onCreate, so it
     * must already be set by then.
     */
    private lateinit var viewModel: SDMSignInViewModel
    /**
     * Holds the most recently created terms dialog so onDestroy can dismiss it; each
     * createTermsDialog call replaces the reference.
     */
    private var dialog: Dialog? = null
    private lateinit var keyboardHeightProvider: KeyboardPopupWindow

    /**
     * Passed to the terms screen from the dialog's cancel path; onActivityResult compares against
     * the same value as a literal, because its parameter of the same name shadows this field.
     */
    private val requestCode: Int = 101

    /**
     * Shared by every terms dialog this screen creates. Cancel opens the full terms screen, whose
     * return reaches onActivityResult and rebuilds the dialog; confirm records acceptance, goes
     * home with the skip flag false and reports acceptance through the view model.
     */
    private val dialogCallback: DialogCallback = object : DialogCallback {
        override fun onCancel() {
            TermsUtils.openTermsActivity(this@SDMSignInActivity, false, requestCode)
        }

        override fun onConfirm() {
            TermsUtils.markOldTermsAccepted(this@SDMSignInActivity)
            FeatureNavigator.navigateToHome(this@SDMSignInActivity, false)
            viewModel.sendTNCAcceptRequest()
        }
    }

    // Shrinks the logo and content spacing by the given offset, never below the minimum padding.
    private fun applyKeyboardOffset(offset: Int){
        val logoView : TextView = findViewById(R.id.logoView)
        var logoLayoutParams: ConstraintLayout.LayoutParams = logoView.layoutParams as ConstraintLayout.LayoutParams

        var topPadding = logoLayoutParams.topMargin
        // Each spacing is cut by its own share of the offset, truncated by toInt, and floored at
        // keyboardLimitPadding; for an offset of 70 px the logo margin drops by 34, the drawable
        // padding by 12 and the content margin by 24.
        topPadding -= (offset * KEYBOARD_RATIO_4).toInt()
        logoLayoutParams.topMargin = if (topPadding >= resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)) topPadding else resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)

        // The params are assigned back so the view requests a new layout; changing the fields of
        // the existing object alone would not trigger one.
        logoView.layoutParams = logoLayoutParams

        var drawPadding = logoView.compoundDrawablePadding
        drawPadding -= (offset * KEYBOARD_RATIO_2).toInt()
        logoView.compoundDrawablePadding = if (drawPadding > resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)) drawPadding else resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)

        val contentLayout : LinearLayout = findViewById(R.id.contentLayout)
        var contentParam :ConstraintLayout.LayoutParams = contentLayout.layoutParams as ConstraintLayout.LayoutParams

        var topMargin = contentParam.topMargin
        topMargin -= (offset * KEYBOARD_RATIO_3).toInt()
        contentParam.topMargin = if (topMargin > resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)) topMargin else resources.getDimensionPixelSize(R.dimen.keyboardLimitPadding)

        contentLayout.layoutParams = contentParam
    }

    /**
     * Assigns the view model and wires its four LiveData streams; the activity is the lifecycle
     * owner, so observers fire only while it is at least started and are removed when it is
     * destroyed.
     */
    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMSignInViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel as SDMBaseViewModel)
        }

        // Routes once the enrolled-vehicle list arrives. A null or empty list goes to
        // handleNoEnrolledVehicle. A single vehicle is routed by its status enum; with several,
        // promptGenesisApp is called when isIncludeGenesis holds, otherwise the vehicle from
        // findConnectedVehicle is used, otherwise vehicle selection opens.
        viewModel.vehicleResponseLive.observe(this, Observer {
            lifecycleScope.launch {
                if (!it.enrolledVehicleDetails.isNullOrEmpty()) {
                    // This flag is passed unchanged to every sendFeatureRequest call below.
                    val isTermConditionAccepted: Boolean = "" == it.user?.tncFlag
                    if (it.enrolledVehicleDetails.size == 1) {
                        val enrolledVehicleDetail = it.enrolledVehicleDetails[0]
                        // A null status skips the when entirely and falls to the run block, which
                        // handles the vehicle like the else branch: set as current, then request
                        // features.
                        enrolledVehicleDetail.enrolledVehicleEnum?.let {
                            when (enrolledVehicleDetail.enrolledVehicleEnum) {
                                EnrolledVehicleEnum.VEHICLE_STOLEN -> FeatureNavigator.showStolenVehicle(this@SDMSignInActivity)
                                EnrolledVehicleEnum.VEHICLE_PENDING -> FeatureNavigator.showPendingVehicle(this@SDMSignInActivity)
                                EnrolledVehicleEnum.VEHICLE_GENESIS -> Utils.promptGenesisApp(this@SDMSignInActivity)
                                // For a de-provisioned vehicle nothing is selected unless the user
                                // confirms; confirm stores the VIN and generation in both UserInfo
                                // and preferences before requesting features, and cancel leaves
                                // the user on this screen.
                                EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED -> FeatureNavigator.showDeProvisionedVehicle(this@SDMSignInActivity, object: DialogCallback {
                                    override fun onCancel() {
                                    }

                                    override fun onConfirm() {
                                        UserInfo.getInstance().vin = enrolledVehicleDetail.vehicleDetails?.vin
                                        PreferenceProvider.getSharePreference().currentVIN = enrolledVehicleDetail.vehicleDetails?.vin
                                        PreferenceProvider.getSharePreference().currentGEN = enrolledVehicleDetail.vehicleDetails?.vehicleGeneration
                                        UserInfo.getInstance().selectedVehicleDetail = enrolledVehicleDetail

                                        viewModel.sendFeatureRequest(enrolledVehicleDetail.vehicleDetails,
                                            enrolledVehicleDetail.isIsNonConnectedVehicle,
                                            isTermConditionAccepted)
                                    }

                                })
                                EnrolledVehicleEnum.VEHICLE_UNKNOWN -> FeatureNavigator.showUnknownVehicle(this@SDMSignInActivity)
                                // Non-connected vehicles are stored with saveSelectedVehicle
                                // instead of setCurrentVehicle; both paths then request features
                                // with the same arguments.
                                EnrolledVehicleEnum.VEHICLE_NONCONNECTED -> {
                                    FeatureNavigator.saveSelectedVehicle(enrolledVehicleDetail)
                                    viewModel.sendFeatureRequest(
                                        enrolledVehicleDetail.vehicleDetails,
                                        enrolledVehicleDetail.isIsNonConnectedVehicle,
                                        isTermConditionAccepted)
                                }
                                else -> {
                                    FeatureNavigator.setCurrentVehicle(enrolledVehicleDetail)
                                    viewModel.sendFeatureRequest(
                                        enrolledVehicleDetail.vehicleDetails,
                                        enrolledVehicleDetail.isIsNonConnectedVehicle,
                                        isTermConditionAccepted)
                                }
                            }
                        }?:run {
                            FeatureNavigator.setCurrentVehicle(enrolledVehicleDetail)
                            viewModel.sendFeatureRequest(
                                enrolledVehicleDetail.vehicleDetails,
                                enrolledVehicleDetail.isIsNonConnectedVehicle,
                                isTermConditionAccepted)
                        }

                    }else{
                        if (it.isIncludeGenesis()) {
                            Utils.promptGenesisApp(this@SDMSignInActivity)
                        } else {
                            // A null result sends the user to manual vehicle selection below.
                            val enrolledVehicleDetail: EnrolledVehicleDetail? = FeatureNavigator.findConnectedVehicle(it.enrolledVehicleDetails)
                            if (enrolledVehicleDetail != null) {
                                UserInfo.getInstance().selectedVehicleDetail = enrolledVehicleDetail
                                // Reads the vehicle back through UserInfo; a null non-connected
                                // flag defaults to false.
                                viewModel.sendFeatureRequest(
                                    UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails,
                                    UserInfo.getInstance().selectedVehicleDetail?.isIsNonConnectedVehicle?:false,
                                    isTermConditionAccepted)
                            } else {
                                // Remember-me is saved only on this manual-selection path and only
                                // when keep-login is ticked; nothing here ever sets it back to
                                // false.
                                if (viewModel.signInUIItem.isKeepLogin.get()) {
                                    PreferenceProvider.getSharePreference()
                                        .isRememberMe = true
                                }
                                // Outside demo mode this stays false and the regular selector
                                // opens. In demo mode the demo selector opens only when an earlier
                                // selection exists and is flagged connected; a null selection
                                // compares null == false, which is false, and picks the regular
                                // selector.
                                var isConnectedVehicle = false
                                if (PreferenceProvider.getSharePreference().isDemoMode) {
                                    isConnectedVehicle = UserInfo.getInstance().selectedVehicleDetail?.isIsNonConnectedVehicle == false
                                }
                                val intent = if (isConnectedVehicle) {
                                    Intent(
                                        this@SDMSignInActivity,
                                        SDMDemoSelectVehicleActivity::class.java
                                    )
                                } else {
                                    Intent(
                                        this@SDMSignInActivity,
                                        SDMSelectVehicleActivity::class.java
                                    )
                                }
                                intent.putExtra("FromLogin", true)
                                startActivityForResult(intent, 1)
                                overridePendingTransition(
                                    R.anim.slide_left_in,
                                    R.anim.slide_left_out
                                )
                                // This screen is finished right after the selector starts, so
                                // going back from the selector does not return here.
                                finish()
                            }
                        }
                    }
                } else {
                    FeatureNavigator.handleNoEnrolledVehicle(this@SDMSignInActivity)
                }
            }
        })

        // Shows the terms dialog when terms were checked for a connected vehicle or when tncFlag
        // is set; for example checkedTC true, a non-connected vehicle and tncFlag false goes
        // straight home, passing the saved skip preference.
        viewModel.featuresUIDataLive.observe(this, Observer {
            if ((it.checkedTC && !it.isNonConnectedVehicle) || it.tncFlag) {
                dialog = TermsUtils.createTermsDialog(this, dialogCallback)
            } else {
                val saveSkip = PreferenceProvider.getSharePreference().isSaveSkip
                FeatureNavigator.navigateToHome(this, saveSkip)
            }
        })

        // Only a true value starts biometric authentication; false or null does nothing. Success
        // sends the enrollment request with true, while failure and lockout are ignored.
        viewModel.loginTouchIdLive.observe(this, Observer {
            if (it == true) {
                BiometryFeatures.authenticateOrFallback(
                    this, object : BiometryUtil.BiometryCallback {
                        override fun onLockout() {

                        }

                        override fun onFailure() {}

                        override fun onSuccess(signature: Signature?) {
                            viewModel.sendEnrollmentRequest(true)
                        }
                    },
                    object : DialogCallback {
                        // Cancel turns off every biometric flag in UserInfo, drops the PIN token
                        // and swaps the biometric login button for an unticked enable checkbox;
                        // confirm opens security settings through openSecuritySettings instead.
                        override fun onCancel() {
                            UserInfo.getInstance().isFirstShowBiometryDialog = false
                            UserInfo.getInstance().isEnablePINTouchID = false
                            UserInfo.getInstance().isEnableLoginTouchID = false
                            UserInfo.getInstance().pinAuthToken = null
                            findViewById<CheckBox>(R.id.enableBiometricBox).isChecked = false
                            findViewById<AppCompatImageView>(R.id.biometricButton).visibility =
                                View.GONE
                            findViewById<CheckBox>(R.id.enableBiometricBox).visibility =
                                View.VISIBLE
                        }

                        override fun onConfirm() {
                            BiometryFeatures.openSecuritySettings(this@SDMSignInActivity)
                        }
                    })
            }
        })

        // Each emission shows the welcome prompt; Continue sends a fresh login request and the
        // Cancel handler does nothing.
        viewModel.loginSuccessLive.observe(this, Observer {
            DialogHelper.showAlertDialog(this, null,
                getString(R.string.SignInWelcome), getString(R.string.Continue), getString(R.string.Cancel), false, {
                    viewModel.sendLoginRequest()
                }, {

                })
        })
    }

    /**
     * Pads the bottom of the main content by the keyboard height so it can scroll clear of the
     * keyboard; a height of 0 removes the padding.
     */
    override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
        findViewById<ConstraintLayout>(R.id.mainContentLayout).setPadding(0, 0, 0, keyboardHeight)
        // Scrolls so that the forgot-password button stays visible above the keyboard.
        findViewById<NestedScrollView>(R.id.mainScrollView).post {
            lifecycleScope.launch {
                val location = intArrayOf(0, 0)
                findViewById<TextView>(R.id.forgotPasswordButton).getLocationOnScreen(location)

                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)

                val screenHeight = metrics.heightPixels
                val bottomPosition = screenHeight - findViewById<TextView>(R.id.forgotPasswordButton).height

                // The offset is the distance from the keyboard's top edge down to the button's
                // bottom edge, plus PADDING_END after dpToPixels. Example: screen 2000 px, button
                // 50 px high at y 1500, keyboard 800 px, padding 24 px gives bottomPosition 1950,
                // gap 450 and offset 800 − 450 + 24 = 374, a scroll down; a negative result
                // scrolls up.
                val scrollOffset = keyboardHeight - (bottomPosition - location[1]) + dpToPixels(this@SDMSignInActivity, PADDING_END).toInt()
                findViewById<NestedScrollView>(R.id.mainScrollView).smoothScrollBy(0, scrollOffset)
            }
        }
    }

    /**
     * Started from the biometric button; it runs the same flow as the loginTouchIdLive observer,
     * but a success is also logged to AnalyticsTracker before the enrollment request.
     */
    private fun setupBiometricLogin() {
        BiometryFeatures.authenticateOrFallback(
            this,
            object : BiometryUtil.BiometryCallback {
                override fun onSuccess(signature: Signature?) {
                    AnalyticsTracker.logEvent("Biometrics")
                    viewModel.sendEnrollmentRequest(true)
                }

                override fun onFailure() {
                }

                override fun onLockout() {
                }
            },
            object : DialogCallback {
                override fun onCancel() {
                    UserInfo.getInstance().isFirstShowBiometryDialog = false
                    UserInfo.getInstance().isEnablePINTouchID = false
                    UserInfo.getInstance().isEnableLoginTouchID = false
                    UserInfo.getInstance().pinAuthToken = null
                    findViewById<CheckBox>(R.id.enableBiometricBox).setChecked(false)
                    findViewById<AppCompatImageView>(R.id.biometricButton).setVisibility(View.GONE)
                    findViewById<CheckBox>(R.id.enableBiometricBox).setVisibility(View.VISIBLE)
                }

                override fun onConfirm() {
                    BiometryFeatures.openSecuritySettings(this@SDMSignInActivity)
                }
            })
    }

    /**
     * Any return from the terms screen rebuilds the terms dialog, whatever the result code, so the
     * accept prompt is shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 101) {
            dialog = TermsUtils.createTermsDialog(this, dialogCallback)
        }
    }

    /**
     * Guest login, the login button and the editor action all clear cookies and set demo mode
     * first: guest sets it true and sends the login request directly, while the login button sets
     * it false and leaves the form to onSignInClicked.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.guestLoginButton -> {
                AnalyticsTracker.logEvent("Demo")
                AnalyticsTracker.logEvent("Guest Login")
                PreferenceProvider.getSharePreference().isDemoMode = true
                Utils.clearCookies()
                viewModel.sendLoginRequest()
            }
            // Without enrolled biometrics, both the checkbox and the bound isEnableBiometric field
            // are cleared and an unavailable dialog is shown; with enrollment, ticking the box
            // shows an info dialog whose handlers do nothing, and unticking shows nothing.
            R.id.enableBiometricBox -> {
                lifecycleScope.launch {
                    if (!BiometryFeatures.hasBiometryEnrolled(this@SDMSignInActivity)) {
                        findViewById<CheckBox>(R.id.enableBiometricBox).setChecked(false)
                        viewModel.signInUIItem.isEnableBiometric.set(false)
                        BiometryFeatures.showBiometryUnavailableDialog(this@SDMSignInActivity)
                    } else if (findViewById<CheckBox>(R.id.enableBiometricBox).isChecked) {
                        DialogHelper.showAlertDialog(this@SDMSignInActivity,
                            getString(R.string.SignInBiometricsOnOffTitle),
                            getString(R.string.SignInBiometricLongDescription),
                            getString(R.string.Continue),
                            null,
                            null,
                            {},
                            {})
                    }
                }
            }
            // The forgot-password and register links open in a browser through openBrowser without
            // touching the view model.
            R.id.forgotPasswordButton -> {
                AnalyticsTracker.logEvent("Forgot password")
                openBrowser("https://www.automaker.example/Account/LogIn/reset-password")
            }
            R.id.registerButton -> {
                openBrowser("https://www.automaker.example/Account/Registration")
            }
            R.id.loginButton -> {
                Utils.clearCookies()
                PreferenceProvider.getSharePreference().isDemoMode = false
                viewModel.onSignInClicked()
            }
            R.id.biometricButton -> {
                Utils.hideKeyboard(this)
                setupBiometricLogin()
            }
            // A tap on empty space in the main layout only dismisses the keyboard.
            R.id.mainContentLayout -> {
                Utils.hideKeyboard(this)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is looked up from the first child of the content frame; if none is found
        // there, the safe call skips setting the view model.
        val viewRoot = this.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding: ActivitySdmsignInBinding? = DataBindingUtil.findBinding(viewRoot)
        binding?.setViewModel(viewModel)

        viewModel.handleBundle(intent.extras)

        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.loginBackground))

        WidgetUpdater.sendLogoutBroadcast(this)
        WearCommandSender.startSamsungService(this)

        setTitleBarVisible(false)

        keyboardHeightProvider = KeyboardPopupWindow(this)

        // The popup is shown from a posted block so it runs after the layout is attached to a
        // window; the provider must exist before onResume sets its listener.
        findViewById<ConstraintLayout>(R.id.mainContentLayout).post {
            lifecycleScope.launch {
                keyboardHeightProvider.showAtAnchor()
            }
        }

        // When the content does not fit and no keyboard is shown, compress the layout by the overflow.
        findViewById<NestedScrollView>(R.id.mainScrollView).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val scrollViewHeight = findViewById<NestedScrollView>(R.id.mainScrollView).height
                val mainContentHeight = findViewById<ConstraintLayout>(R.id.mainContentLayout).height

                // Runs on every layout pass and is never removed, so while the content still
                // overflows with no keyboard, each pass shrinks the spacing again until it fits or
                // all spacings reach keyboardLimitPadding. Example: a 1800 px scroll view and 1870
                // px content give an offset of 70.
                if (scrollViewHeight < mainContentHeight && keyboardHeightProvider.getKeyboardHeight() == 0) {
                    val newPadding = findViewById<ConstraintLayout>(R.id.mainContentLayout).height - findViewById<NestedScrollView>(R.id.mainScrollView).height
                    applyKeyboardOffset(newPadding)
                }
            }
        })

        findViewById<ConstraintLayout>(R.id.mainContentLayout).setOnClickListener(this)
        findViewById<CheckBox>(R.id.enableBiometricBox).setOnClickListener(this)
        findViewById<Button>(R.id.loginButton).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.biometricButton).setOnClickListener(this)
        findViewById<TextView>(R.id.forgotPasswordButton).setOnClickListener(this)
        findViewById<TextView>(R.id.registerButton).setOnClickListener(this)
        findViewById<TextView>(R.id.guestLoginButton).setOnClickListener(this)
        // The password field submits through onEditorAction; both fields report focus changes to
        // onFocusChange.
        findViewById<EditText>(R.id.passwordView).setOnEditorActionListener(this)
        findViewById<EditText>(R.id.emailView).onFocusChangeListener = this
        findViewById<EditText>(R.id.passwordView).onFocusChangeListener = this
    }

    /**
     * Dismisses the terms dialog before the window goes away, then releases the keyboard popup
     * after super.onDestroy.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()

        keyboardHeightProvider.release()
    }

    /**
     * Both the GO action and an unspecified action sign in with demo mode off; true is returned
     * for every action, so the editor's default handling is always consumed.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            Utils.clearCookies()
            PreferenceProvider.getSharePreference().isDemoMode = false
            viewModel.onSignInClicked()
        }

        return true
    }

    /**
     * Focus is mirrored into the sign-in UI item; focusing the password field also clears it, so
     * the password must be typed again each time.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(view?.id) {
            R.id.emailView -> viewModel.signInUIItem.isEmailFocusing.set(hasFocus)
            R.id.passwordView -> {
                viewModel.signInUIItem.isPasswordFocusing.set(hasFocus)
                if (hasFocus) {
                    viewModel.clearPassword()
                }
            }
        }
    }

    /**
     * setIntent makes later getIntent calls see the new extras, which go through handleBundle just
     * as on creation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.handleBundle(intent?.extras)
    }

    /**
     * Clearing the listener stops keyboard updates while paused, and onResume restores it; the
     * launched block hides the keyboard and removes the keyboard padding.
     */
    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.setListener(null)

        lifecycleScope.launch {
            Utils.hideKeyboard(this@SDMSignInActivity)
            findViewById<ConstraintLayout>(R.id.mainContentLayout).setPadding(0, 0, 0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.setListener(this)
    }

    /**
     * The three ratios split an overflow in applyKeyboardOffset into cuts for the logo margin
     * (RATIO_4), its drawable padding (RATIO_2) and the content margin (RATIO_3); PADDING_END is
     * the extra space kept below the forgot-password button when scrolling.
     */
    companion object {
        private const val KEYBOARD_RATIO_2 = 0.17142858f
        private const val KEYBOARD_RATIO_3 = 0.34285715f
        private const val KEYBOARD_RATIO_4 = 0.4857143f

        private const val PADDING_END = 8f
    }
}
