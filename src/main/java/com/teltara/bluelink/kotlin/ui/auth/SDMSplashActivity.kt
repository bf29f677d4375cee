/*
 * Launch screen. On create it may clear Glide caches after an upgrade. It finishes when it is not
 * the task root, asks the view model for a version check on unrooted devices, and shows a closing
 * alert on rooted ones. The version result then either starts the update dialog or opens sign-in.
 * A result for request code 273 also leads to sign-in.
 */
package com.teltara.bluelink.kotlin.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.util.RootUtils
import com.teltara.bluelink.util.features.UpdateDialogLauncher
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.image.GlideImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import statusbar.util.StatusBarHelper

class SDMSplashActivity : SDMBaseActivity(R.layout.sdm_activity_splash) {

    private lateinit var splashViewModel: SDMSplashViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the task-root check, so caches are cleared even when this splash finishes
        // right away.
        checkAppVersion()
        when {
            !isTaskRoot -> {
                finish()
                return
            }

            !RootUtils.isRooted(this) -> {
                // Relies on setupViewModelObservers having already assigned splashViewModel;
                // otherwise the lateinit access throws.
                splashViewModel.sendCheckAppVersionRequest()
            }

            else -> {
                DialogHelper.showAlertDialog(
                    this,
                    null,
                    getString(R.string.app_alert_unable_use_service),
                    getString(R.string.sdm_common_confirm),
                    null,
                    false,
                    {
                        // On rooted devices the only way out is this confirm button, which closes
                        // the splash without a version check.
                        finish()
                    }
                )
            }
        }
        StatusBarHelper.setLightStatusBar(this, true)

    }

    private fun checkAppVersion() {
        // Compares the stored versionCode with a fixed threshold; memory is cleared here on the
        // main thread, as Glide requires.
        if (PreferenceProvider.getSharePreference().versionCode < 44454) {
            GlideImageLoader.clearMemory(SDMApplication.getInstance())
            lifecycleScope.launch(Dispatchers.IO) {
                // Disk cache is cleared off the main thread
                GlideImageLoader.clearDiskCache(SDMApplication.getInstance())
            }

        }
    }

    override fun setupViewModelObservers() {
        splashViewModel = getViewModel(SDMSplashViewModel::class.java)
        setupBaseViewModel(splashViewModel)
        splashViewModel.version.observe(this, { version ->
            when {
                // Needs both fields; the view model sends nulls on an empty response or when the
                // disposition is neither "E" nor "W", and that goes straight to sign-in.
                version.message != null && version.forceUpdate != null -> {
                    UpdateDialogLauncher.showUpdateDialog(
                        this,
                        version.forceUpdate!!,
                        version.message
                    )

                }
                else -> {
                    openSignIn()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Opens sign-in for this request code whatever resultCode is.
            273 -> {
                openSignIn()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openSignIn() {
        val intent = Intent(this, SDMSignInActivity::class.java)
        startActivity(intent)
        // Finishing keeps the splash off the back stack once sign-in is shown.
        finish()
    }
}
