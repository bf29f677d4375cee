/*
 * Asks the user to re-enter their account password as the first step of resetting a forgotten PIN.
 * The password comes from the Go key or the submit button. It is checked locally for emptiness,
 * then sent to the view model, and the result comes back through passwordVerifiedLiveData. On
 * success the checked password goes to step 2 as the "PASSWORD" extra. On failure the error text
 * shows the count from ErrorRateLimiter4, and once that limiter stops allowing attempts a dialog
 * sends the user to sign-in.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.forgetpin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.ErrorRateLimiter4
import com.teltara.bluelink.helper.KeyboardHeightListener
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.changepin.SDMChangePinStep1ViewModel
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.commonlib.mvvm.EXBaseViewModel
import java.util.Locale

/**
 * 忘记PIN步骤1 - 验证密码
 */
class SDMForgetPinStep1Activity : SDMBaseActivity(R.layout.sdm_activity_forget_pin_step1), KeyboardHeightListener.KeyboardHeightCallback {

    /**
     * The same view model class is used by the change-PIN flow. It is lateinit and assigned only
     * in setupViewModelObservers, so that must run before any submit reaches it.
     */
    private lateinit var mViewModel: SDMChangePinStep1ViewModel
    /**
     * Holds the last value sent for verification, so the success branch forwards exactly the
     * password that was checked.
     */
    private var password: String? = null

    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(SDMChangePinStep1ViewModel::class.java)
        // Only SDMBaseViewModel instances get the base wiring, but the cast below assumes the
        // concrete type regardless and throws ClassCastException if it differs.
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel as SDMChangePinStep1ViewModel
        
        // 观察密码验证结果
        mViewModel.passwordVerifiedLiveData.observe(this) { verified ->
            if (verified) {
                Utils.hideKeyboard(this)
                findViewById<TextView>(R.id.tvIncorrectPassword).visibility = View.INVISIBLE
                val intent = Intent(this, SDMForgetPinStep2Activity::class.java)
                // Step 2 reads this back with getStringExtra("PASSWORD").
                intent.putExtra("PASSWORD", password)
                startActivity(intent)
                // Clearing the field and its selected state means returning from step 2 shows an
                // empty field without the error styling set in the failure branch.
                findViewById<EditText>(R.id.etPassword).setText(null)
                findViewById<EditText>(R.id.etPassword).setSelected(false)
            } else {
                findViewById<EditText>(R.id.etPassword).setSelected(true)
                val tvIncorrectPassword = findViewById<TextView>(R.id.tvIncorrectPassword)
                tvIncorrectPassword.visibility = View.VISIBLE
                // The remaining count comes from the process-wide ErrorRateLimiter4 singleton.
                // When it no longer allows attempts, the generic error string replaces the count
                // and the logout dialog follows.
                if (ErrorRateLimiter4.getInstance().isAllowed()) {
                    // Locale.ENGLISH keeps digit formatting fixed whatever the device locale, so 3
                    // renders as "Incorrect Password, 3 Attempts Remaining".
                    tvIncorrectPassword.text = String.format(
                        Locale.ENGLISH,
                        "Incorrect Password, %d Attempts Remaining",
                        ErrorRateLimiter4.getInstance().getRemainingAttempts()
                    )
                } else {
                    tvIncorrectPassword.setText(getString(R.string.forget_pin_password_error))
                    showLogoutDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            leftIcon = R.drawable.ic_arrow_left,
            onLeftClick = { finish() }
        )
        setupTitle(
            title = getString(R.string.change_pin_title),
            icon = R.drawable.ic_logo_title
        )
        setupPasswordInput()
    }

    private fun setupPasswordInput() {
        val etPassword = findViewById<EditText>(R.id.etPassword)
        Utils.setEditFocusable(etPassword, true)
        
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the soft keyboard right away so the user can type without tapping the field first.
        imm.showSoftInput(etPassword, 0)
        
        // Registers this activity for keyboard open and close callbacks, which arrive in
        // onKeyboardHeightChanged.
        KeyboardHeightListener(this).setListener(this)
        
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (validatePassword()) {
                    password = etPassword.text.toString()
                    // The !! cannot fail here because password was assigned on the line above.
                    mViewModel.sendVerifyPasswordRequest(password!!)
                }
            }
            // Returning true consumes every editor action, not only Go.
            true
        }
    }

    private fun validatePassword(): Boolean {
        val etPassword = findViewById<EditText>(R.id.etPassword)
        // Only a zero-length entry is rejected here; anything else, including whitespace, is sent
        // to the view model.
        if (TextUtils.isEmpty(etPassword.text.toString())) {
            Utils.showDialog(this, null, getString(R.string.above_password_input_error), getString(R.string.close), null, null)
            return false
        }
        return true
    }

    private fun showLogoutDialog() {
        Utils.showDialog(
            this,
            resources.getString(R.string.are_you_still_here),
            resources.getString(R.string.you_will_be_logged_out_automatically),
            resources.getString(R.string.close),
            null,
            object : DialogCallback {
                override fun onCancel() {}
                // Confirming logs a logout event, sets the app flag and restarts at the sign-in
                // screen with the "isLogout" extra.
                override fun onConfirm() {
                    AnalyticsTracker.logEvent("Logout")
                    FeatureNavigator.setAppFlag(true)
                    val intent = Intent(this@SDMForgetPinStep1Activity, SDMSignInActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK replaces the whole back stack, so Back cannot
                        // return to the settings screens after logout.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("isLogout", true)
                    }
                    startActivity(intent)
                    finish()
                }
            })
    }

    override fun onKeyboardHeightChanged(isOpen: Boolean, height: Int) {
        // The submit button is hidden while the keyboard is open; the Go key is the submit path
        // then.
        findViewById<TextView>(R.id.tvSubmit).visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        Utils.hideKeyboard(this)
        finish()
    }

    fun onForgetPinClick(view: View) {
        when (view.id) {
            R.id.clBack -> {
                // clBack only hides the keyboard; leaving the screen is handled by the toolbar and
                // onBackPressed.
                Utils.hideKeyboard(this)
            }
            R.id.tvSubmit -> {
                if (validatePassword()) {
                    password = findViewById<EditText>(R.id.etPassword).text.toString()
                    mViewModel.sendVerifyPasswordRequest(password!!)
                }
            }
        }
    }
}
