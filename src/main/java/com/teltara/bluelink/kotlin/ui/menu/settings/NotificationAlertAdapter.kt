/*
 * Binds notification-alert rows in view_item_notification_alert through BaseQuickAdapter, with
 * each row showing the alert name and SMS, email and app icons. An icon is enabled only when its
 * preference flag equals "Yes", ignoring case, and is selected only when it is enabled and the
 * item's own flag is true. Taps on any icon go to one listener with the tapped view and row
 * position, so the listener tells the channels apart by view. hideAppIcon is fixed per adapter and
 * applies to every row.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.alert.NotificationAlertItem

class NotificationAlertAdapter(val itemClickListener: OnItemClickListener?,
                               val hideAppIcon: Boolean) : BaseQuickAdapter<NotificationAlertItem, NotificationAlertAdapter.NotificationAlertViewHolder>(
        R.layout.view_item_notification_alert) {

    /**
     * A null item still binds: the name is set to null and all three icons end up disabled and
     * unselected.
     */
    override fun convert(helper: NotificationAlertViewHolder, item: NotificationAlertItem?) {
        helper.bind(item)
    }

    /**
     * The holder is inner so bind can read the adapter's hideAppIcon and itemClickListener.
     */
    inner class NotificationAlertViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(item: NotificationAlertItem?) {
            setText(R.id.txtAlertName, item?.name)
            val smsIcon = getView<ImageView>(R.id.ivItemSMS)
            val emailIcon = getView<ImageView>(R.id.ivItemEmail)
            val appIcon = getView<ImageView>(R.id.ivItemApp)

            // Display or hide Push Notification option
            appIcon.visibility = if (hideAppIcon) View.GONE else View.VISIBLE

            // layoutPosition is read when the tap happens, not at bind time, so the position stays
            // current after rows move.
            smsIcon.setOnClickListener {
                itemClickListener?.onItemClick(it, layoutPosition)
            }
            emailIcon.setOnClickListener {
                itemClickListener?.onItemClick(it, layoutPosition)
            }
            appIcon.setOnClickListener {
                itemClickListener?.onItemClick(it, layoutPosition)
            }

            // SMS enable or disable
            val sms = item?.notificationAlert?.enablePrefSms
            // For example, "YES" gives full alpha, while null or "No" gives alpha 0.5 and forces
            // isSelected to false even if isSMSSelected is true.
            val smsEnable = "Yes".equals(sms, ignoreCase = true)
            smsIcon.isEnabled = smsEnable
            smsIcon.alpha = if (smsEnable) 1.0f else 0.5f
            smsIcon.isSelected = (item?.isSMSSelected == true && smsEnable)

            // Email enable or disable
            val email = item?.notificationAlert?.enablePrefEmail
            val emailEnable = "Yes".equals(email, ignoreCase = true)
            emailIcon.isEnabled = emailEnable
            emailIcon.alpha = if (emailEnable) 1.0f else 0.5f
            emailIcon.isSelected = (item?.isEmailSelected == true && emailEnable)

            // PNS enable or disable
            val pns = item?.notificationAlert?.enablePrefPns
            val pnsEnable = "Yes".equals(pns, ignoreCase = true)
            // The app icon's state is set even when hideAppIcon hides it, so it is correct if a
            // later adapter shows it.
            appIcon.isEnabled = pnsEnable
            appIcon.alpha = if (pnsEnable) 1.0f else 0.5f
            appIcon.isSelected = (item?.isAppSelected == true && pnsEnable)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
