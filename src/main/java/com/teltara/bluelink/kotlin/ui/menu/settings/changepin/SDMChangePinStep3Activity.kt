/*
 * Confirms a second entry of a four-digit PIN against the new PIN passed in the launching intent,
 * then submits it through the shared change-PIN view model. Taps on a three-column keypad grid are
 * mapped by position through Key.getKey into digit, delete and back actions. Digits go into a
 * four-slot Stack, and four dot images mirror how many are entered. When the stack fills and
 * matches, the adapter enters save mode and the delete key submits. The view model's completion
 * signal clears the entry, and its success signal offers a restart to the home activity.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.PinKeyboardAdapter
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureHelper

/**
 * Activity that confirms the new PIN and submits the PIN change.
 */
class SDMChangePinStep3Activity : SDMBaseActivity(R.layout.activity_change_pin_step3) {

    /**
     * One dot per PIN digit, indexed 0 to 3 like the stack positions; the slots are null until
     * onCreate looks the views up.
     */
    private val pinViews: Array<ImageView?> = arrayOfNulls(4)
    private lateinit var keyboardAdapter: PinKeyboardAdapter
    /**
     * Created with 4 to match the four dots, so isFull stops entry after the fourth digit.
     */
    private val pinStack: Stack = Stack.factory(4)
    /**
     * Twelve cells fill the 3x3 grid plus one more row; the click handler maps the cell position,
     * not these values, to a Key.
     */
    private val keyboardItems: MutableList<Int> = arrayListOf(
            1, 2, 3,
            4, 5, 6,
            7, 8, 9,
            10, 11, 12
    )

    /**
     * lateinit: the save-mode branch of onKeyClicked needs setupViewModelObservers to have run
     * first.
     */
    private lateinit var mViewModel: SDMChangePinStep1ViewModel

    /**
     * pin is the current PIN, newPin the one chosen earlier, and confirmPin the four digits typed
     * here; password and securityAnswer are only used on the forgot-PIN path.
     */
    private var pin: String? = null
    private var newPin: String? = null
    private var confirmPin: String? = null
    private var password: String? = null
    private var securityAnswer: SecurityAnswer? = null

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMChangePinStep1ViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        mViewModel = model as SDMChangePinStep1ViewModel

        // Clears digits and dots once a request finishes, so the user can type again.
        mViewModel.changePinCompletedLiveData.observe(this, Observer {
            resetPinDots()
        })

        mViewModel.changePinSuccessLiveData.observe(this, Observer {
            showRestartDialog()
        })
    }

    /**
     * Empties the stack and hides all four dots; used after a mismatch and after a request
     * completes.
     */
    private fun resetPinDots() {
        pinStack.clear()
        for (position in 0..3) {
            pinViews[position]?.visibility = View.GONE
        }
    }

    private fun readIntentExtras() {
        pin = intent.getStringExtra("PIN")
        newPin = intent.getStringExtra("NewPIN")
        password = intent.getStringExtra("PASSWORD")
        // The safe cast leaves securityAnswer null when the extra is missing or of another type.
        securityAnswer = intent.getParcelableExtra<Parcelable>("Question") as? SecurityAnswer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
                leftIcon = R.drawable.btn_gnb_back,
                onLeftClick = { finish() }
        )

        setupTitle(getString(R.string.change_pin_title), R.drawable.img_title_pin, showLine = true)

        // init views
        pinViews[0] = findViewById(R.id.ivPinOne)
        pinViews[1] = findViewById(R.id.ivPinTwo)
        pinViews[2] = findViewById(R.id.ivPinThree)
        pinViews[3] = findViewById(R.id.ivPinFour)

        keyboardAdapter = PinKeyboardAdapter()
        findViewById<RecyclerView>(R.id.rvPinKeyboard)
                .apply {
                    layoutManager = GridLayoutManager(this@SDMChangePinStep3Activity, 3)
                    addItemDecoration(GridItemOffsetDecoration(this@SDMChangePinStep3Activity,
                            R.dimen.grid_item_offset))
                    adapter = keyboardAdapter
                }.also {
                    keyboardAdapter.replaceData(keyboardItems)
                    // onKeyClicked ignores positions for which Key.getKey gives null.
                    keyboardAdapter.setOnItemClickListener { _, _, position ->
                        onKeyClicked(Key.getKey(position))
                    }
                }

        readIntentExtras()
    }

    private fun onKeyClicked(key: Key?) {
        key ?: return
        val keyType = key.keyType ?: return
        when (keyType) {
            Key.KeyType.KEY_INTEGER -> {
                // A fifth digit is ignored once four are held.
                if (pinStack.isFull) {
                    return
                }
                pinStack.push(key.code)
                // The dot shown is the index currentIndex reports after the push; popPinDigit uses
                // the same index plus one after a pop, so both address the slot just filled or
                // emptied.
                showPinDot(pinStack.currentIndex())

                if (pinStack.isFull) {
                    // The stack's string form is what gets compared with newPin.
                    confirmPin = pinStack.toString()
                    findViewById<TextView>(R.id.tvPinInvalid).apply {
                        visibility = View.VISIBLE

                        // TextUtils.equals also counts two nulls as equal; a null newPin against
                        // four typed digits is a mismatch.
                        if (TextUtils.equals(newPin, confirmPin)) {
                            keyboardAdapter.setSaveMode(true)
                            isSelected = true
                            text = getString(R.string.ICUO_071)
                        } else {
                            keyboardAdapter.setSaveMode(false)
                            isSelected = false
                            text = getString(R.string.ICUO_072)
                            // On mismatch only the digits and dots are cleared; the error message
                            // stays visible while the user retypes.
                            resetPinDots()
                        }
                    }
                }
            }

            Key.KeyType.KEY_DELETE -> {
                // In save mode the delete key acts as the submit key instead of removing a digit.
                if (keyboardAdapter.isSaveMode()) {
                    // submit the new PIN
                    if (!TextUtils.isEmpty(password)) {
                        mViewModel.sendForgetPinRequest(password, newPin, securityAnswer)
                    } else {
                        mViewModel.sendChangePinRequest(pin, newPin)
                    }
                } else {
                    popPinDigit()
                }
            }

            Key.KeyType.KEY_BACK -> {
                // Reports RESULT_CANCELED with an empty intent to the caller.
                cancelAndFinish()
            }

            else -> {

            }
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun showPinDot(index: Int) {
        setPinDotVisible(index, true)
    }

    private fun hidePinDot(index: Int) {
        setPinDotVisible(index, false)
    }

    private fun setPinDotVisible(index: Int, visible: Boolean) {
        // Out-of-range indexes, such as -1, are ignored rather than throwing.
        if (index < 0 || index >= pinViews.size) {
            return
        }
        val pinView = pinViews[index] ?: return
        pinView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun popPinDigit() {
        if (!pinStack.isEmpty) {
            pinStack.pop()
            // Example: with three digits, popping leaves currentIndex at 1, so dot 2, the removed
            // digit's slot, is hidden.
            hidePinDot(pinStack.currentIndex() + 1)
        }
    }

    private fun showRestartDialog() {
        Utils.showCancelableDialog(this@SDMChangePinStep3Activity,
                null,
                getString(R.string.VREF_0007),
                getString(R.string.LOGOUT_COMMON),
                null,
                object : DialogCallback {
                    // Cancelling leaves the user on this screen.
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        val targetActivityClass = FeatureHelper.homeActivityClass

                        Intent(this@SDMChangePinStep3Activity, targetActivityClass).let { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                        finish()
                    }
                })
    }
}
