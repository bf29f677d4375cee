/*
 * Second step of the forgotten-PIN flow: loads the account's security question, checks the typed
 * answer, and on success opens SDMChangePinStep2Activity with the step-1 password and the answer.
 * setupAnswerInput reads the "PASSWORD" extra and requests the question. questionTextLiveData then
 * fills in its text, and questionLoadedLiveData focuses the field and opens the keyboard. Each
 * answer sent comes back through questionVerifiedLiveData. A wrong answer is recorded in
 * ErrorRateLimiter3, plays a tone and shows the remaining attempts. When the limiter stops
 * allowing attempts, a dialog offers to dial a phone number, and both of its buttons can end in
 * logout.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.forgetpin

import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.ErrorRateLimiter3
import com.teltara.bluelink.helper.KeyboardHeightListener
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.changepin.SDMChangePinStep1ViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.changepin.SDMChangePinStep2Activity
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.commonlib.mvvm.EXBaseViewModel
import java.util.Locale

/**
 * 忘记PIN步骤2 - 验证安全问题答案
 */
class SDMForgetPinStep2Activity : SDMBaseActivity(R.layout.sdm_activity_forget_pin_step2), KeyboardHeightListener.KeyboardHeightCallback {

    /**
     * Same view model class as step 1, here used for loading the question and verifying the
     * answer. It must be assigned in setupViewModelObservers before setupAnswerInput runs.
     */
    private lateinit var mViewModel: SDMChangePinStep1ViewModel
    /**
     * Password handed over from step 1, forwarded unchanged to the next screen; null if the extra
     * was absent.
     */
    private var password: String? = null
    /**
     * Last answer sent for verification; it is forwarded under the "Question" extra key.
     */
    private var answer: String? = null

    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(SDMChangePinStep1ViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel as SDMChangePinStep1ViewModel
        
        // 观察安全问题
        mViewModel.questionTextLiveData.observe(this) { question ->
            findViewById<TextView>(R.id.tvQuestion).text = question
        }
        
        // 观察安全问题加载完成
        mViewModel.questionLoadedLiveData.observe(this) {
            // Keyboard focus waits until the question has loaded, so the question is on screen
            // before the user starts typing.
            val etAnswer = findViewById<EditText>(R.id.etAnswer)
            Utils.setEditFocusable(etAnswer, true)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etAnswer, 0)
        }
        
        // 观察安全答案验证结果
        mViewModel.questionVerifiedLiveData.observe(this) { verified ->
            if (verified) {
                findViewById<TextView>(R.id.tvIncorrectAnswer).visibility = View.INVISIBLE
                val intent = Intent(this, SDMChangePinStep2Activity::class.java)
                intent.putExtra("PASSWORD", password)
                // The answer travels under the key "Question", so the receiving screen has to read
                // that key to get it.
                intent.putExtra("Question", answer)
                startActivity(intent)
                findViewById<EditText>(R.id.etAnswer).setText(null)
                // Resetting the field means coming back from the next screen shows an empty,
                // unstyled answer box.
                findViewById<EditText>(R.id.etAnswer).setSelected(false)
            } else {
                findViewById<EditText>(R.id.etAnswer).setSelected(true)
                playSound()
                val tvIncorrectAnswer = findViewById<TextView>(R.id.tvIncorrectAnswer)
                tvIncorrectAnswer.visibility = View.VISIBLE
                // The failure is recorded before isAllowed and getRemainingAttempts are read, so
                // both already count this attempt.
                ErrorRateLimiter3.getInstance().recordError()
                if (ErrorRateLimiter3.getInstance().isAllowed()) {
                    // Locale.ENGLISH fixes the number format, e.g. 2 renders as "Incorrect Answer,
                    // 2 Attempts Remaining".
                    tvIncorrectAnswer.text = String.format(
                        Locale.ENGLISH,
                        "Incorrect Answer, %d Attempts Remaining",
                        ErrorRateLimiter3.getInstance().getRemainingAttempts()
                    )
                } else {
                    tvIncorrectAnswer.setText(getString(R.string.forget_pin_error))
                    showLogoutWarning()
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
        setupAnswerInput()
    }

    private fun setupAnswerInput() {
        val etAnswer = findViewById<EditText>(R.id.etAnswer)
        Utils.setEditFocusable(etAnswer, true)
        // Registers for keyboard open and close callbacks, handled in onKeyboardHeightChanged.
        KeyboardHeightListener(this).setListener(this)
        
        password = intent.getStringExtra("PASSWORD")
        // Calls into mViewModel, so setupViewModelObservers must have assigned it before onCreate
        // reaches this point.
        mViewModel.sendGetQuestionRequest()
        
        etAnswer.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (validateAnswer()) {
                    answer = etAnswer.text.toString()
                    mViewModel.sendVerifyQuestionRequest(answer!!)
                }
            }
            // Returning true consumes every editor action, not only Go.
            true
        }
    }

    private fun validateAnswer(): Boolean {
        val etAnswer = findViewById<EditText>(R.id.etAnswer)
        // Only a zero-length answer is stopped locally; the server decides everything else.
        if (TextUtils.isEmpty(etAnswer.text.toString())) {
            Utils.showDialog(this, null, getString(R.string.above_level2_input_error), getString(R.string.close), null, null)
            return false
        }
        return true
    }

    private fun showLogoutWarning() {
        Utils.showDialog(
            this,
            resources.getString(R.string.you_have_2_chances_left_and_after_that_you_will_be_logged_out_automatically),
            resources.getString(R.string.yes_dial_the_following_number_immediately),
            resources.getString(R.string.let_me_review_more_carefully),
            resources.getString(R.string.close),
            object : DialogCallback {
                override fun onConfirm() {
                    // If callPhone hands back an intent, the user is logged out and both sign-in
                    // and that intent are launched. If it takes the second path, a settings dialog
                    // is shown and the user stays on this screen.
                    val phoneNumber = resources.getString(R.string.question_phone_number)
                    callPhone(this@SDMForgetPinStep2Activity, phoneNumber, { intent ->
                        AnalyticsTracker.logEvent("Logout")
                        FeatureNavigator.setAppFlag(true)
                        val logoutIntent = Intent(this@SDMForgetPinStep2Activity, SDMSignInActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("isLogout", true)
                        }
                        // startActivities puts the last intent on top, so the dial screen shows
                        // first and closing it lands on sign-in.
                        startActivities(arrayOf(logoutIntent, intent))
                        finish()
                    }, {
                        Utils.showSettingsDialog(this@SDMForgetPinStep2Activity)
                    })
                }

                // Cancelling logs the user out straight away with the same cleared-task sign-in
                // intent as the confirm path.
                override fun onCancel() {
                    AnalyticsTracker.logEvent("Logout")
                    FeatureNavigator.setAppFlag(true)
                    val intent = Intent(this@SDMForgetPinStep2Activity, SDMSignInActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("isLogout", true)
                    }
                    startActivity(intent)
                    finish()
                }
            })
    }

    override fun onKeyboardHeightChanged(isOpen: Boolean, height: Int) {
        // Hides the submit button while the keyboard is open; the Go key submits then.
        findViewById<TextView>(R.id.tvSubmit).visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    fun onForgetPin2Click(view: View) {
        when (view.id) {
            R.id.clBack -> {
                // clBack only hides the keyboard; it does not finish the screen.
                Utils.hideKeyboard(this)
            }
            R.id.tvSubmit -> {
                if (validateAnswer()) {
                    answer = findViewById<EditText>(R.id.etAnswer).text.toString()
                    mViewModel.sendVerifyQuestionRequest(answer!!)
                }
            }
        }
    }

    // A short "wrong answer" tone alongside the error text.
    private fun playSound() {
        // Volume is on ToneGenerator's 0–100 scale and the tone lasts 200 ms.
        ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_NACK, 200)
    }
}
