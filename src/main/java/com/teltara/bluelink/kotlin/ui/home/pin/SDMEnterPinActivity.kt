/*
 * Collects a four-digit PIN on an on-screen keypad, or a biometric confirmation, and returns it to
 * the caller as an activity result. Each digit key pushes onto pinStack and shows the matching
 * dot. Once four digits are in, the PIN either goes to the view model's sendAuthByPinRequest or is
 * returned directly after a short delay. On the request path, lastPin finishes the activity,
 * loading2 clears the entry and enterPinError shows a dialog. Both success paths build a result
 * Intent with the same status extra and, for an empty vehicle generation, a preset EngineStatus.
 */
package com.teltara.bluelink.kotlin.ui.home.pin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.component.GridItemOffsetDecoration
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.PinKeyboardAdapter
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.model.remote.Key
import com.teltara.bluelink.model.remote.Stack
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.Signature

class SDMEnterPinActivity : SDMBaseActivity(R.layout.activity_sdm_enter_pin), View.OnClickListener {

    private lateinit var viewModel: SDMEnterPinViewModel
    private var keyboardAdapter: PinKeyboardAdapter? = null
    /**
     * Twelve entries fill the three-column grid as four rows; Key.getKey maps the click position,
     * not the stored value, to a key.
     */
    private val keyItems = arrayListOf(1,2,3,4,5,6,7,8,9,10,11,12)

    private val pinDots = arrayOfNulls<ImageView>(4)
    private val pinStack: Stack = Stack.factory(4)
    /**
     * Set from enterPinItem; decides whether a full PIN goes to the view model or straight back to
     * the caller.
     */
    private var needRequest = false
    private var fromFCM = false

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMEnterPinViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMEnterPinViewModel
        viewModel.enterPinItem.observe(this){
            needRequest = it.needRequest
            fromFCM = it.fromFCM
            setupTitle(it.title, it.icon)
            // The PIN note is shown only for FCM-started entry on a vehicle whose generation is
            // "1", compared ignoring case.
            if (fromFCM){
                val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
                if ("1".equals(vehicleGeneration, true)){
                    findViewById<TextView>(R.id.tvPinNote).visibility = View.VISIBLE
                }
            }
        }

        // Any loading2 emission empties the stack and hides all four dots, so a fresh PIN can be
        // typed.
        viewModel.loading2.observe(this){
            pinStack.clear()
            for (i in 0..3){
                hidePinDot(i)
            }
        }
        viewModel.enterPinError.observe(this){
            if (it.isError){
                RemoteUtil.showPinErrorDialog(this, it.message)
            }else{
                RemoteUtil.showGenericErrorDialog(this)
            }
        }

        // The PIN emitted by lastPin, not the one held locally, is what goes into the result.
        viewModel.lastPin.observe(this){
            setResult(RESULT_OK, buildPinResultIntent(it))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_close_white, onLeftClick = { finish() })
        setupViews()
    }

    private fun setupViews(){
        // The biometric row appears only when biometrics are enrolled, PIN Touch ID is enabled and
        // a pinAuthToken is stored. That token is what a biometric success returns.
        findViewById<LinearLayout>(R.id.llTouchID).visibility = if (BiometryFeatures.hasBiometryEnrolled(this) && UserInfo.getInstance().isEnablePINTouchID && UserInfo.getInstance().pinAuthToken != null) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llTouchID).setOnClickListener(this)
        pinDots[0] = findViewById(R.id.ivPinOne)
        pinDots[1] = findViewById(R.id.ivPinTwo)
        pinDots[2] = findViewById(R.id.ivPinThree)
        pinDots[3] = findViewById(R.id.ivPinFour)

        keyboardAdapter = PinKeyboardAdapter()
        findViewById<RecyclerView>(R.id.rvPinKeyboard).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvPinKeyboard).addItemDecoration(GridItemOffsetDecoration(this, R.dimen.margin_16))
        findViewById<RecyclerView>(R.id.rvPinKeyboard).adapter = keyboardAdapter
        findViewById<RecyclerView>(R.id.rvPinKeyboard).isNestedScrollingEnabled = false
        keyboardAdapter?.replaceData(keyItems)
        keyboardAdapter?.setOnItemClickListener{ _, _, position ->
            val key = Key.getKey(position)
            handleKey(key)
        }
    }

    private fun setPinDotVisible(index: Int, isVisible: Boolean) {
        // Indexes outside 0..3 are ignored instead of throwing.
        if (index < 0 || index >= pinDots.size)
            return
        val imageView = pinDots[index]
        imageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showPinDot(index: Int) {
        setPinDotVisible(index, true)
    }
    private fun hidePinDot(index: Int) {
        setPinDotVisible(index, false)
    }

    private fun deleteLastPin(){
        if (pinStack.isEmpty) return

        pinStack.pop()
        // Hides the dot one past the new top, the slot freed by the pop. This mirrors push, which
        // shows the dot at currentIndex() after pushing.
        hidePinDot(pinStack.currentIndex()+1)
    }

    private fun cancelPinEntry(){
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.llTouchID){
            BiometryFeatures.authenticateWithBiometry(this, object: BiometryUtil.BiometryCallback{
                // Only success finishes the activity; failure and lockout leave the PIN screen
                // open.
                override fun onSuccess(signature: Signature?) {
                    setResult(RESULT_OK, buildTouchIdResultIntent())
                    finish()
                }

                override fun onFailure() {
                }

                override fun onLockout() {
                }
            })
        }
    }

    private fun handleKey(key: Key?){
        val keyType = key?.keyType
        // A null key or null key type is ignored.
        if (key != null && keyType != null){
            when(keyType){
                Key.KeyType.KEY_INTEGER ->{
                    // Digits are ignored once four are held; the stack empties only through delete
                    // or a loading2 emission.
                    if (!pinStack.isFull){
                        pinStack.push(key.code)
                        showPinDot(pinStack.currentIndex())
                        if (pinStack.isFull){
                            // Example: after three digits, the fourth push fills the stack, its
                            // dot is shown, and the stack's string form becomes the PIN.
                            val pin = pinStack.toString()
                            if (needRequest){
                                viewModel.sendAuthByPinRequest(pin)
                            }else{
                                // Returns the PIN 200 ms after the last dot appears. The coroutine
                                // belongs to lifecycleScope, so it is cancelled if the activity is
                                // destroyed first.
                                lifecycleScope.launch {
                                    delay(200)
                                    setResult(RESULT_OK, buildPinResultIntent(pin))
                                    finish()
                                }
                            }
                        }
                    }
                }
                // Back cancels with RESULT_CANCELED and an empty Intent; delete removes only the
                // last digit.
                Key.KeyType.KEY_BACK -> cancelPinEntry()
                Key.KeyType.KEY_DELETE->deleteLastPin()
                else -> {}
            }
        }
    }

    private fun buildPinResultIntent(pin: String) : Intent{
        val data = Intent()
        data.putExtra("VerifyPinStatus", "VerifyPinSuccessed")
        data.putExtra("PinResult", pin)

        val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        // Only an exactly empty generation string matches. A null generation does not, so no
        // ActionData is added then.
        if ("" == vehicleGeneration){
            val engineStatus = EngineStatus()
            engineStatus.isAirControlChecked = true
            engineStatus.isDefrosStatus = false
            engineStatus.engineDurationNum = 10
            engineStatus.engineDurationUnit = "MIN"
            // The preset sets air control on, defrost off, a 10 MIN duration and temperature "72"
            // with an empty unit.
            engineStatus.temperatureNum = "72"
            engineStatus.temperatureUnit = ""
            data.putExtra("ActionData", engineStatus)
        }


        return data
    }

    /**
     * Carries the same extras as buildPinResultIntent, but puts the stored pinAuthToken under
     * TouchIDResult in place of a typed PIN.
     */
    private fun buildTouchIdResultIntent(): Intent {
        val data = Intent()
        data.putExtra("VerifyPinStatus", "VerifyPinSuccessed")
        data.putExtra("TouchIDResult", UserInfo.getInstance().pinAuthToken)
        val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        if ("" == vehicleGeneration){
            val engineStatus = EngineStatus()
            engineStatus.isAirControlChecked = true
            engineStatus.isDefrosStatus = false
            engineStatus.engineDurationNum = 10
            engineStatus.engineDurationUnit = "MIN"
            engineStatus.temperatureNum = "72"
            engineStatus.temperatureUnit = ""
            data.putExtra("ActionData", engineStatus)
        }
        return data
    }
}
