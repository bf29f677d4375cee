/*
 * Collects a four-digit PIN from a keypad grid and submits it through SDMSetupTouchPINViewModel.
 * Each click position is mapped to a Key. Digits are pushed onto a four-slot Stack and light the
 * matching dot, delete pops and hides a dot, and the back key or the system back cancels. When the
 * fourth digit is pushed, the stack's string form is sent. A true result finishes with RESULT_OK,
 * and a false one clears the stack and hides all dots for a new attempt.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.setuppin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.teltara.bluelink.R
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import kotlinx.android.synthetic.main.activity_pin.*

class SDMSetupTouchPINActivity : SDMBaseActivity(R.layout.activity_pin) {

    // Twelve entries give the adapter its twelve cells; the adapter labels cells by position, so
    // only the count matters here.
    private val numbers = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    private lateinit var mViewModel: SDMSetupTouchPINViewModel
    private val pins = Array<ImageView?>(4) { null }

    private val stack: Stack = Stack.factory(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_arrow_left, onLeftClick = { finish() })
        setupTitle(getString(R.string.settings_txt), R.drawable.ic_user)
        setupKeyboard()
    }

    override fun setupViewModelObservers() {
        // mViewModel is lateinit and assigned only here, and the call to sendAuthPinToken in
        // handleKey relies on this having run.
        mViewModel = getViewModel(SDMSetupTouchPINViewModel::class.java)
        setupBaseViewModel(mViewModel)
        mViewModel.getPinResult().observe(this,  Observer<Boolean> {
          if(it){
            // success with next step
              setResult(Activity.RESULT_OK)
              finish()
          }else{
              stack.clear()
              hidePins()
          }
        })

    }

    private fun hidePins(){
        for (i in 0..3) {
            hidePin(i)
        }
    }

    private fun hidePin(index: Int) {
        setPinVisible(index, false)
    }

    private fun setupKeyboard() {
        pins[0] = ivPinOne
        pins[1] = ivPinTwo
        pins[2] = ivPinThree
        pins[3] = ivPinFour
        rvPinKeyboard.layoutManager = GridLayoutManager(this, 3)
        rvPinKeyboard.addItemDecoration(
                GridItemOffsetDecoration(this, R.dimen.spacing_size)
        )
        rvPinKeyboard.setHasFixedSize(true)
        val adapter = PinKeyboardAdapter()
        rvPinKeyboard.adapter = adapter
        adapter.replaceData(numbers)
        adapter.setOnItemClickListener { _, _, position ->
            val key = Key.getKey(position)
            handleKey(key)
        }
    }


    private fun handleKey(key: Key?) {
        if (key == null) {
            return
        }

        
        when (key.keyType) {
            Key.KeyType.KEY_INTEGER -> {
                // Digits pressed after the fourth are dropped until a delete or a failed attempt
                // frees the stack.
                if (stack.isFull){
                    return
                }
                var value = key.code
                stack.push(value)
                showPin(stack.currentIndex())

                if (stack.isFull){
                    // after full get pin from stack
                    val pincode = stack.toString()
                    mViewModel.sendAuthPinToken(pincode)
                }
            }
            Key.KeyType.KEY_BACK -> {
                this.cancel()
            }
            Key.KeyType.KEY_DELETE -> {
                deletePin()
            }
        }
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }



    private fun setPinVisible(index: Int, visible: Boolean) {
        // Out-of-range indexes and slots not yet filled by setupKeyboard are ignored.
        if (index < 0 || index >= pins.size) {
            return
        }
        val imageView = pins[index] ?: return
        imageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showPin(index: Int) {
        setPinVisible(index, true)
    }

    private fun deletePin() {
        if (stack.isEmpty) return
        stack.pop()
        // Pops, then hides the slot one above the new current index, mirroring
        // showPin(stack.currentIndex()) after a push.
        hidePin(stack.currentIndex() + 1)
    }

    override fun onBackPressed() {
        cancel()
    }
}
