/*
 * Confirm callback for the dealer website dialog. It opens the site in SDMWebViewActivity with the
 * bottom bar shown and the dealer search title.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Intent
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.UrlUtils

/**
 * Dialog callback for handling dealer website dialog actions.
 */
class WebsiteDialogListener(private val website: String?, private val activity: Activity) :
    DialogCallback {
    override fun onCancel() {}

    override fun onConfirm() {
        // website must be non-null here or the !! throws. openDealerContact creates this listener
        // only after UrlUtils.isValidUrl has accepted the website.
        val url = UrlUtils.addHttpPrefix(website!!)
        val intent = Intent(activity, SDMWebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("show_bottombar", true)
        intent.putExtra("title", activity.getString(R.string.title_dealer_search))
        intent.putExtra("icon", R.drawable.icon_privacy_policy)
        activity.startActivity(intent)
    }
}
