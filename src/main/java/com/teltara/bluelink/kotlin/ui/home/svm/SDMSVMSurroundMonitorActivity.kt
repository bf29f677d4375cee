/*
 * Entry screen for the surround view monitor. Its view model loads the SVM details on creation,
 * and once they are stored this screen opens the detail screen and closes itself. The Request
 * Images button shows a warning dialog and then biometric authentication. On success the request
 * is sent with a null PIN. On lockout the PIN screen opens with request code 18, and
 * onActivityResult sends the request with the entered PIN. The button is disabled and dimmed while
 * a PIN request is in flight, and restored when the view model reports that the request finished
 * or returns a remote response.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import java.security.Signature

/**
 * Surround View Monitor 입구 Activity.
 */
class SDMSVMSurroundMonitorActivity : SDMBaseActivity(R.layout.activity_svm_surround_monitor) {

    private lateinit var mViewModel: SDMSVMSurroundMonitorViewModel

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMSVMSurroundMonitorViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        // The biometric callback and onActivityResult both use mViewModel, so it must be assigned
        // here; as a lateinit, reading it before this line would throw.
        this.mViewModel = viewModel

        // Only responses whose isBlueLinkServicePinValid is non-null reach this observer; the
        // button is reset before the response is passed to RemoteUtil.showPinResponseError.
        viewModel.getRemoteResponse().observe(this, Observer { response ->
            resetRequestImagesButton()
            if (response != null) {
                RemoteUtil.showPinResponseError(this, response)
            }
        })

        viewModel.getRequestFinished().observe(this, Observer {
            resetRequestImagesButton()
        })

        // Any emitted value triggers navigation. finish() removes this screen, so back from the
        // detail screen does not return here.
        viewModel.getDetailLoaded().observe(this, Observer {
            startActivity(Intent(this@SDMSVMSurroundMonitorActivity, SDMSVMDetailActivity::class.java))
            finish()
        })
    }

    private fun initView() {
        // Called only on the PIN-screen path; the biometric success path sends the request without
        // changing the button.
        findViewById<Button>(R.id.btnRequestImages).isEnabled = false
        findViewById<Button>(R.id.btnRequestImages).alpha = 0.5f
    }

    private fun resetRequestImagesButton() {
        findViewById<Button>(R.id.btnRequestImages).isEnabled = true
        findViewById<Button>(R.id.btnRequestImages).alpha = 1.0f
        // Puts back the label that onActivityResult replaces with requesting_images.
        findViewById<Button>(R.id.btnRequestImages).text = getString(R.string.request_images)
    }

    private fun showRequestImagesWarning() {
        // After the warning is confirmed, authenticate with biometry or fall back to the PIN screen.
        RequestImagesWarningDialog(this) {
            // The 18 passed here is the same code used for startActivityForResult and checked in
            // onActivityResult.
            FeatureHelper.startPinWithBiometry(
                this,
                getString(R.string.surround_view_monitor),
                R.drawable.icon_svm,
                18,
                object : BiometryUtil.BiometryCallback {
                    override fun onSuccess(signature: Signature?) {
                        mViewModel.doRequestImagesRequest(null)
                    }
                    // A failed attempt sends nothing and leaves the screen as it is.
                    override fun onFailure() {}
                    override fun onLockout() {
                        val intent = Intent(this@SDMSVMSurroundMonitorActivity, SDMEnterPinActivity::class.java)
                        intent.putExtra("SubIcon", R.drawable.icon_svm)
                        intent.putExtra("SubTitle", getString(R.string.surround_view_monitor))
                        // The PIN screen's result, with its PinResult extra, comes back through
                        // onActivityResult.
                        startActivityForResult(intent, 18)
                    }
                }
            )
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            leftIcon = R.drawable.icon_back_big,
            onLeftClick = { finish() }
        )
        setupTitle(
            title = getString(R.string.surround_view_monitor),
            icon = R.drawable.icon_svm
        )

        findViewById<Button>(R.id.btnRequestImages).setOnClickListener {
            showRequestImagesWarning()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN screen or any other request code leaves the button untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            // Without the PinResult extra no request is sent and the button keeps its current
            // state.
            if (data != null && data.hasExtra("PinResult")) {
                initView()
                findViewById<Button>(R.id.btnRequestImages).text = getString(R.string.requesting_images)
                mViewModel.doRequestImagesRequest(data.getStringExtra("PinResult"))
            }
        }
    }
}
