/*
 * Shows the user's preferred contact details under a toolbar whose left button closes the screen.
 * The name comes from the vehicle response kept in shared preferences. The email and phone come
 * from a NotificationAlertGetResponse that the caller puts in the intent under the key
 * "NotificationAlertGetResponse". A tap on the link row opens SDMWebViewActivity with title, url
 * and icon extras.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.prefercontact

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider as SharePreference
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.Utils
import kotlinx.android.synthetic.main.activity_prefer_contact.*

class SDMPreferContactActivity : SDMBaseActivity(R.layout.activity_prefer_contact) {

    // Left empty because this screen reads stored and intent data directly and has no view model
    // to observe.
    override fun setupViewModelObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_arrow_left, onLeftClick = { finish() })
        val title = getString(R.string.settings_subtitle)
        setupTitle(title, R.drawable.ic_splash_icons)
        showContactInfo()
    }

    private fun showContactInfo() {
        val response = SharePreference.getSharePreference().vehicleResponse
        val user = response?.user
        user?.let {
            // Runs only when both the stored response and its user are non-null; otherwise the
            // name view keeps its layout text.
            tvContactNickName.text = java.lang.String.format("%s %s", user.originalFirstName, user.originalLastName)
        }
        // The as? cast yields null when the extra is absent or of another type, and then the email
        // and phone views keep their layout text.
        val notificationAlertGetResponse = intent.getParcelableExtra<Parcelable>("NotificationAlertGetResponse") as? NotificationAlertGetResponse
        notificationAlertGetResponse?.let {
            // A null field falls back to the empty_string resource, so the "Email: " prefix is
            // still shown.
            val email = it.notificationEmail ?: getString(R.string.empty_string)
            tvContactEmail.text = java.lang.String.format("Email: %s", email)
            val phone = it.notificationMobileNo ?: getString(R.string.empty_string)
            tvContactPhone.text = java.lang.String.format("Phone: %s", Utils.formatPhoneNumber(phone))
        }
        tvToWebView.setOnClickListener {
            val intent = Intent(this, SDMWebViewActivity::class.java)
            intent.putExtra("title", resources.getString(R.string.setting_item_text_6))
            intent.putExtra("url", "http://www.vehicle-portal.example/")
            intent.putExtra("icon", R.drawable.ic_brand_horizontal)
            startActivity(intent)
        }

    }


}
