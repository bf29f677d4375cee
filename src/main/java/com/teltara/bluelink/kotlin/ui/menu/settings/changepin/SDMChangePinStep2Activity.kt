/*
 * Collects the new four-digit PIN on the same keypad and checks that it differs from the current
 * one before the confirm step. setupViews reads the current PIN, the password and the security
 * answer from intent extras. On the fourth digit, handleKey compares newPin with pin and, if they
 * differ, calls viewModel.requestConfirmPin. confirmPinNavigateLiveData then opens
 * SDMChangePinStep3Activity with all four values. The view model is of type
 * SDMChangePinStep1ViewModel and is assigned only in setupViewModelObservers, which must run
 * before a full PIN is entered.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.teltara.bluelink.R
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.PinKeyboardAdapter
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import kotlinx.android.synthetic.main.activity_confirm_pin.*

class SDMChangePinStep2Activity : SDMBaseActivity(R.layout.activity_confirm_pin) {
    private val pinDots: Array<ImageView?> = arrayOfNulls(4)
    private val pinStack = Stack.factory(4)
    private val keyValues = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    // Built from pinStack on the fourth digit and forwarded as "NewPIN".
    private var newPin: String? = null
    // Only passed through to step 3; as? leaves it null if the extra is missing or of another
    // type.
    private var securityAnswer: SecurityAnswer? = null
    // Only forwarded to step 3; getStringExtra yields null when the extra is absent.
    private var password: String? = null
    private lateinit var viewModel: SDMChangePinStep1ViewModel
    // Current PIN from step 1's "PIN" extra, used only for the must-differ check and passed on
    // unchanged.
    private var pin: String? = null

    // Clearing the stack together with the dots keeps them in step, so retyping starts at the
    // first dot.
    private fun resetPinEntry() {
        pinStack.clear()
        for (i in pinDots.indices) {
            hideDot(i)
        }
    }

    private fun hideDot(index: Int) {
        setDotVisibility(index, false)
    }

    private fun setupViews() {
        pin = intent.getStringExtra("PIN")
        password = intent.getStringExtra("PASSWORD")
        securityAnswer =
            intent.getParcelableExtra("Question") as? SecurityAnswer
        pinDots[0] = findViewById(R.id.ivPinOne)
        pinDots[1] = findViewById(R.id.ivPinTwo)
        pinDots[2] = findViewById(R.id.ivPinThree)
        pinDots[3] = findViewById(R.id.ivPinFour)
        val keyAdapter = PinKeyboardAdapter()
        rvPinKeyboard.layoutManager = GridLayoutManager(this, 3)
        rvPinKeyboard.addItemDecoration(
            GridItemOffsetDecoration(this, R.dimen.dimen_grid_decoration_pin)
        )
        rvPinKeyboard.adapter = keyAdapter
        keyAdapter.replaceData(keyValues)
        keyAdapter.setOnItemClickListener { _, _, position ->
            val code = position
            val key = Key.getKey(code)
            handleKey(key)
        }
    }

    private fun handleKey(key: Key?) {
        key?.keyType?.let { keyType ->
            when (keyType) {
                Key.KeyType.KEY_INTEGER -> {
                    // Digits after the fourth are dropped until the entry is cleared or a digit is
                    // deleted.
                    if (pinStack.isFull) return@let
                    val value: Int = key.code
                    pinStack.push(value)
                    // The dot lit is the stack's currentIndex() just after the push.
                    showDot(pinStack.currentIndex())
                    if (pinStack.isFull) {
                        newPin = pinStack.toString()
                        // The new PIN must differ from the current one
                        if (TextUtils.equals(newPin, pin)) {
                            // A repeat of the current PIN sends no request; the entry is cleared
                            // and the inline error stays until a different PIN is completed.
                            tvPinInvalid.visibility = View.VISIBLE
                            resetPinEntry()
                        } else {
                            tvPinInvalid.visibility = View.GONE
                            // This screen does not navigate here; the move to step 3 waits for
                            // confirmPinNavigateLiveData.
                            viewModel.requestConfirmPin()
                        }
                    }
                }

                Key.KeyType.KEY_BACK -> {
                    cancel()
                }

                Key.KeyType.KEY_DELETE -> {
                    deleteLastDigit()
                }
            }
        }
    }

    // The keypad back key ends the screen with RESULT_CANCELED, unlike the toolbar arrow, which
    // only finishes.
    private fun cancel() {
        val result = Intent()
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun setDotVisibility(index: Int, visible: Boolean) {
        // Out-of-range indexes are ignored, such as a value past the last dot.
        if (index < 0 || index >= pinDots.size) {
            return
        }
        if (visible) {
            val imageView = pinDots[index] ?: return
            imageView.visibility = View.VISIBLE
        } else {
            val imageView = pinDots[index] ?: return
            imageView.visibility = View.GONE
        }
    }

    private fun showDot(index: Int) {
        setDotVisibility(index, true)
    }

    private fun deleteLastDigit() {
        // An empty stack is left alone; after the pop, the dot one past the new currentIndex() is
        // the one lit for the removed digit.
        if (!pinStack.isEmpty) {
            pinStack.pop()
            hideDot(pinStack.currentIndex() + 1)
        }
    }

    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMChangePinStep1ViewModel::class.java).also {
            if (it is SDMBaseViewModel) {
                setupBaseViewModel(it)
            }
        }
        // Each emission opens step 3 with the current PIN, the new PIN, the password and the
        // security answer, then clears the entry so a return here starts empty.
        viewModel.confirmPinNavigateLiveData.observe(this, {
            val intent =
                Intent(this@SDMChangePinStep2Activity, SDMChangePinStep3Activity::class.java)
            intent.putExtra("PIN", pin)
            intent.putExtra("NewPIN", newPin)
            intent.putExtra("PASSWORD", password)
            intent.putExtra("Question", securityAnswer)
            startActivity(intent)
            resetPinEntry()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(leftIcon = R.drawable.ic_toolbar_back, onLeftClick = { finish() })
        val title = getString(R.string.change_pin_title)
        setupTitle(title = title, rightIcon = R.drawable.ic_toolbar_refresh)
        setupViews()
    }
}
