/*
 * Renders each row of a radio subscription list, showing the subscription name, a title line and
 * an end date. The owning binder passes the rows together with an account-active flag through
 * updateSubscriptions. That method stores the flag before replaceData, so convert sees it for
 * every row. convert then picks the title text from that flag and the row's market type.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.response.SXMSubscription
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.DateUtil2

class RadioAdapter : BaseQuickAdapter<SXMSubscription, BaseViewHolder>(R.layout.item_radio) {
    /**
     * Set only by updateSubscriptions, and false until then, so rows bound before that call use
     * the on-trial title.
     */
    private var activeStatus: Boolean = false
    override fun convert(holder: BaseViewHolder, model: SXMSubscription?) {
        if (activeStatus) {
            // Market type is compared ignoring case; a null model or market type matches neither
            // branch, so the title text is left untouched.
            if ("SUBSCRIBER".equals(model?.marketType, ignoreCase = true)) {
                holder.setGone(R.id.tv_onTrialTitle, false)
                    .setGone(R.id.tv_onTrialDate, false)
            } else if ("TRIALER".equals(model?.marketType, ignoreCase = true)) {
                holder.setText(R.id.tv_onTrialTitle, mContext.getString(R.string.title_radio_item))
            }
        } else {
            holder.setText(
                R.id.tv_onTrialTitle,
                mContext.getString(R.string.title_on_trial_title)
            )
        }

        // For example, market type "TRIALER" with name "Basic" shows "Basic Trial".
        val name = if ("TRIALER".equals(model?.marketType, ignoreCase = true))
            String.format("%s Trial", model?.subscriptionName)
        else
            model?.subscriptionName

        holder.setText(R.id.tv_radioName, name)

        // A null or empty end date both hide the title and date views; the date text is still set
        // below.
        if ((model?.endDate == null) || model.endDate.equals("")) {
            holder.setGone(R.id.tv_onTrialTitle, false)
            holder.setGone(R.id.tv_onTrialDate, false)
        }
        // Expired Date
        holder.setText(
            R.id.tv_onTrialDate,
            DateUtil2.formatDateMonthFirst(model?.endDate)
        )
    }

    fun updateSubscriptions(subscriptions: ArrayList<SXMSubscription>, active: Boolean) {
        // The flag is assigned before replaceData because replaceData rebinds the rows, and
        // convert reads the flag.
        this.activeStatus = active
        this.replaceData(subscriptions)
    }

}
