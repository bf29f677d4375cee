/*
 * Confirm opens SDMWebViewActivity with the subscription title, a fixed subscription-management
 * page address and a link icon as extras, then calls onComplete. Cancel only calls onComplete.
 * startActivity returns without waiting for the new screen, so the callback fires as soon as the
 * page is launched, not when the user leaves it.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import android.content.Intent
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity

class SubscriptionPageCallListener(private val activity: Activity,
                                   private val callback: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        val intent = Intent(activity, SDMWebViewActivity::class.java)
        intent.putExtra("title", activity.resources.getString(R.string.bluelink_features_subscription))
        intent.putExtra("url", "https://owners.carmaker.example/content/owners/us/en/page/manage-subscription.html")
        intent.putExtra("icon", R.drawable.ic_link)
        activity.startActivity(intent)
        callback?.onComplete()
    }

    override fun onCancel() {
        callback?.onComplete()
    }
}
