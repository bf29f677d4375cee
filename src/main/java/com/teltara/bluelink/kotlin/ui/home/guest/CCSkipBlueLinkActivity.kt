/*
 * Shows links for users who skipped Bluelink setup, with a back-arrow toolbar and a titled header.
 * onSkipLinkItemClick switches on the tapped view's id. The demo and customer-care branches act on
 * their own and yield null. The other known ids yield an Intent that the single startActivity call
 * at the end launches.
 */
package com.teltara.bluelink.kotlin.ui.home.guest

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMBlueLinkActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMFAQActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.util.common.Utils

class CCSkipBlueLinkActivity : SDMBaseActivity(R.layout.sdm_cc_activity_skip_bluelink) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back arrow calls onBackPressed; no right button is shown.
        setupToolbar(
            leftIcon = R.drawable.ic_back,
            showRightButton = false,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(title = "Bluelink", icon = R.drawable.ic_logo_bluelink, showLine = true)
    }

    /**
     * No view model data to observe here.
     */
    override fun setupViewModelObservers() {
    }

    fun onSkipLinkItemClick(v: View) {
        val intent = when (v.id) {
            // Opens the demo vehicle picker with CLEAR_TOP and finishes this screen; returning
            // null stops a second launch below.
            R.id.demoLayout -> {
                startActivity(Intent(this, SDMDemoSelectVehicleActivity::class.java).apply {
                    putExtra("isToDemo", true)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                finish()
                null
            }
            R.id.customerCareLayout -> {
                // Only the confirm button dials. callPhone gets one lambda that starts the call
                // intent and one fallback that opens the settings dialog.
                Utils.showDialog(this, null, resources.getString(R.string.msg_skip_bluelink_allow_call_permission),
                    resources.getString(R.string.btn_call), resources.getString(R.string.btn_cancel), object : DialogCallback {
                        override fun onConfirm() {
                            val activity = this@CCSkipBlueLinkActivity
                            val phoneString = activity.resources.getString(R.string.cc_enroll_bl_call)
                            callPhone(activity, phoneString,
                                { callIntent: Intent -> startActivity(callIntent) },
                                { Utils.showSettingsDialog(this@CCSkipBlueLinkActivity) }
                            )
                        }
                        override fun onCancel() {}
                    })
                null
            }
            R.id.aboutBluelinkLayout -> Intent(this, SDMBlueLinkActivity::class.java)
            R.id.aboutTipsLayout -> Intent(this, SDMFAQActivity::class.java)
            // The web view reads its title, url and close icon from these extras.
            R.id.privacyPolicyLayout -> Intent(this, SDMWebViewActivity::class.java).apply {
                putExtra("title", resources.getString(R.string.tv_menu_privacy_policy))
                putExtra("url", getString(R.string.link_privacy))
                putExtra("icon", R.drawable.ic_close)
            }
            else -> null
        }
        // Null covers the branches that already acted and any unknown id.
        intent?.let { startActivity(it) }
    }
}
