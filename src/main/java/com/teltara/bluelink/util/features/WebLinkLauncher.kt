/*
 * Opens dealer and general web pages in SDMWebViewActivity, passing url, title, icon and
 * bottom-bar extras. openDealerContact chooses one action in priority order: a valid service URL
 * opens at once, a valid dealer website is offered through a confirm dialog, and otherwise a phone
 * dialog is shown. The final step of each dialog runs in WebsiteDialogListener or
 * PhoneDialogListener when the user confirms.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.UrlUtils
import com.teltara.bluelink.util.common.Utils

/**
 * Helper utilities for launching web pages and dealer-related actions.
 */
object WebLinkLauncher {

    /**
     * Does nothing when the url is null or empty or the activity is null. The url gets an http
     * prefix through UrlUtils, and the icon falls back to icon_privacy_policy when none is given.
     */
    fun openWebPage(activity: Activity?, title: String?, icon: Int? = null, url: String?) {
        if (!TextUtils.isEmpty(url) && activity != null) {
            val intent = Intent(activity, SDMWebViewActivity::class.java)
            intent.putExtra("url", UrlUtils.addHttpPrefix(url!!))
            intent.putExtra("show_bottombar", true)
            intent.putExtra("title", title)
            intent.putExtra("icon", icon ?: R.drawable.icon_privacy_policy)
            activity.startActivity(intent)
        }
    }

    fun openDealerContact(context: Activity, data: Any?) {
        var serviceUrl: String? = null
        var dealerWebsite: String? = null
        var dealerPhone: String? = null
        // Only Dealer and ContactInfoResponse are read. Any other data, null included, leaves all
        // three values null and ends in the phone dialog. For a Dealer only the first phone is
        // used, and a missing phones array gives null instead of throwing.
        if (data is Dealer) {
            serviceUrl = data.serviceUrl
            dealerWebsite = data.dealerWebsite
            dealerPhone = data.phones?.getOrNull(0)?.number
        } else if (data is ContactInfoResponse) {
            serviceUrl = data.serviceURL
            dealerWebsite = data.dealerUrl
            dealerPhone = data.phone
        }

        // The service page opens with the bottom bar hidden, while the website paths show it.
        if (UrlUtils.isValidUrl(serviceUrl)) {
            val url = UrlUtils.addHttpPrefix(serviceUrl!!)
            val intent = Intent(context, SDMWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("show_bottombar", false)
            intent.putExtra("title", context.getString(R.string.label_dealer))
            intent.putExtra("icon", R.drawable.icon_dealer)
            context.startActivity(intent)
        } else {
            val title: String
            val message: String?
            val confirm: String
            val dialogListener: DialogCallback
            if (UrlUtils.isValidUrl(dealerWebsite)) {
                title = context.getString(R.string.alert_dealer_website_title)
                message= context.getString(R.string.alert_dealer_website_msg)
                confirm = context.getString(R.string.confirm)
                dialogListener = WebsiteDialogListener(dealerWebsite, context)
            } else {
                title = context.getString(R.string.alert_dealer_phone_title)
                message = context.getString(R.string.alert_dealer_phone_msg)
                confirm =  context.getString(R.string.confirm)
                // The phone dialog is shown even when dealerPhone is null, and confirming it then
                // does nothing.
                dialogListener = PhoneDialogListener(dealerPhone, context)
            }
            Utils.showDialog(
                context,
                null,
                title,
                message,
                confirm,
                dialogListener
            )
        }
    }
}
