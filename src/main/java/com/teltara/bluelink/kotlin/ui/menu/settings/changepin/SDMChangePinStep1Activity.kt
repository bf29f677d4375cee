/*
 * Collects the current four-digit PIN on a three-column on-screen keypad and sends it for
 * verification before the change-PIN flow moves on. Each keypad tap is mapped by Key.getKey and
 * handled in handleKey, which pushes digits onto pinStack and lights the matching dot. The fourth
 * digit triggers viewModel.sendAuthPinTokenRequest. pinValidLiveData and pinTokenErrorLiveData
 * then decide the outcome: step 2 opens with the PIN, or an inline error or a reset dialog is
 * shown. viewModel is lateinit and assigned only in setupViewModelObservers, so that must run
 * before a full PIN is entered.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.helper.ErrorRateLimiter3Sync
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.forgetpin.SDMForgetPinStep1Activity
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.PinKeyboardAdapter
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import com.teltara.bluelink.util.common.Utils
import kotlinx.android.synthetic.main.activity_pin.*

class SDMChangePinStep1Activity : SDMBaseActivity(R.layout.activity_pin) {
    // One slot per PIN digit, filled in setupViews; until then entries are null, and
    // setDotVisibility skips null slots.
    private val pinDots: Array<ImageView?> = arrayOfNulls(4)
    // Holds the entered digits with a capacity of 4, matching pinDots; its currentIndex() decides
    // which dot is shown or hidden.
    private val pinStack = Stack.factory(4)
    // Twelve cells make four rows in the three-column grid; handleKey receives the cell's adapter
    // position, not this value.
    private val keyValues = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    // Set when the fourth digit arrives and kept so the success observer can pass it on as the
    // "PIN" extra.
    private var pin: String? = null
    private lateinit var viewModel: SDMChangePinStep1ViewModel

    // Clearing the stack together with the dots keeps them in step, so the next entry starts at
    // the first slot.
    private fun clearPinDots() {
        pinStack.clear()
        for (i in pinDots.indices) {
            hideDot(i)
        }
    }

    private fun hideDot(index: Int) {
        setDotVisibility(index, false)
    }

    private fun setupViews() {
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

        // A null Key or key type is ignored by handleKey.
        keyAdapter.setOnItemClickListener { _, _, position ->
            val code = position
            val key = Key.getKey(code)
            handleKey(key)
        }

        // Passing false shows the general reset wording and leaves the inline error hidden.
        tvForgotPin.setOnClickListener {
            showErrorDialog(false)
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
                    // The dot lit is the stack's currentIndex() just after the push, so dots fill
                    // in step with the digits.
                    showDot(pinStack.currentIndex())
                    // One request is sent per full stack; its result arrives through the observers
                    // set up in setupViewModelObservers.
                    if (pinStack.isFull) {
                        pin = pinStack.toString()
                        tvPinInvalid.visibility = View.GONE
                        viewModel.sendAuthPinTokenRequest(pin)
                    }
                }

                // The keypad back key ends the screen with RESULT_CANCELED, while the toolbar
                // arrow only calls finish().
                Key.KeyType.KEY_BACK -> {
                    cancel()
                }

                Key.KeyType.KEY_DELETE -> {
                    deleteLastDigit()
                }
            }
        }
    }

    private fun cancel() {
        val result = Intent()
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun setDotVisibility(index: Int, visible: Boolean) {
        // Out-of-range indexes, such as a value past the last dot, are ignored rather than
        // throwing.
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

    private fun showErrorDialog(isShowError: Boolean) {
        if (isShowError) {
            tvPinInvalid.visibility = View.VISIBLE
        }
        val title = getString(R.string.error_dialog_title_pin_invalid_400)
        // isShowError picks the limited message and button after failed attempts, and the general
        // ones for the forgot-PIN link.
        val message = getString(if (isShowError) R.string.error_dialog_message_pin_invalid_400_limited  else R.string.error_dialog_message_pin_invalid_400_all)
        val primaryLabel = getString(if (isShowError) R.string.error_dialog_btn_reset_pin_invalid_400_limited  else R.string.error_dialog_btn_reset_pin_invalid_400_all)
        Utils.showDialog(this,
            title,
            message,
            primaryLabel,
            getString(R.string.change_password_back_security),
            object : DialogCallback {

                override fun onCancel() {
                    clearPinDots()
                }

                // Confirm opens the forget-PIN flow without finishing this screen, so it stays on
                // the back stack.
                override fun onConfirm() {
                    clearPinDots()
                    val intent =
                        Intent(this@SDMChangePinStep1Activity, SDMForgetPinStep1Activity::class.java)
                    startActivity(intent)
                    tvPinInvalid.visibility = View.GONE
                }
            })
    }

    private fun showDot(index: Int) {
        setDotVisibility(index, true)
    }

    private fun deleteLastDigit() {
        // Deleting from an empty stack does nothing; after the pop, the dot one past the new
        // currentIndex() is the one lit for the removed digit.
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
        // true opens step 2 with the PIN; false shows the reset dialog once ErrorRateLimiter3Sync
        // no longer allows attempts, or else the inline error.
        viewModel.pinValidLiveData.observe(this, {
            if (it) {
                val intent =
                    Intent(this@SDMChangePinStep1Activity, SDMChangePinStep2Activity::class.java)
                intent.putExtra("PIN", pin)
                startActivity(intent)
                tvPinInvalid.visibility = View.GONE
            } else if (!ErrorRateLimiter3Sync.getInstance().isAllowed()) {
                // Too many failed attempts: offer to reset the PIN instead
                showErrorDialog(true)
            }else {
                tvPinInvalid.visibility = View.VISIBLE
            }
            // Every result clears the entry, so a new attempt, or a return from step 2, starts
            // empty.
            clearPinDots()
        })
        // A token error always clears the entry; with true, it also shows the inline error and the
        // limited reset dialog.
        viewModel.pinTokenErrorLiveData.observe(this, {
            if (it) {
                showErrorDialog(true)
            }
            clearPinDots()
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
