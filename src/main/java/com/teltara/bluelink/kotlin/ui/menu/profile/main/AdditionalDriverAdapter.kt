/*
 * Binds secondary-driver records to rows showing position, name, email and invitation or
 * profile-link status. convert resets the status views, then applies the pending case, then the
 * linked or not-pending case, then the isShowLinkUnlink override, so later steps win over earlier
 * ones. All three row buttons report to one listener set through setDriverActionListener.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.DateUtil2

class AdditionalDriverAdapter : BaseQuickAdapter<SDDriverDetail, BaseViewHolder>(R.layout.item_additional_drivers) {
    /**
     * Stays null until setDriverActionListener is called, and the safe calls below drop any click
     * made before then.
     */
    private var listener: DriverActionListener? = null

    interface DriverActionListener {
        fun onDriverActionClick(view: View, driver: SDDriverDetail?)
    }

    fun setDriverActionListener(listener: DriverActionListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, driver: SDDriverDetail?) {
        // Rows are numbered from 1 by adding one to the holder's layout position.
        helper.setText(R.id.textView_numbers, (helper.layoutPosition + 1).toString())
        helper.setText(R.id.textView_first_name, driver?.driverFirstName)
        helper.setText(R.id.textView_last_name, driver?.driverLastName)
        helper.setText(R.id.textView_invite_email, driver?.driverEmail)
        // Rows are recycled, so each visibility and text is reset here before the status rules
        // run; otherwise a row would keep a previous driver's state. setGone with false makes a
        // view GONE.
        helper.setVisible(R.id.button_remove_additional_driver, true)
        helper.setGone(R.id.textView_invitation_status, false)
        helper.setGone(R.id.textView_current_profile_status, false)
        helper.setGone(R.id.btn_invite_failed, false)
        helper.setText(R.id.textView_invitation_status, "")
        helper.setText(R.id.textView_current_profile_status, "")

        val socialStatus = driver?.invitationStatus
        if (driver != null && socialStatus != null) {
            // Matches any status containing PENDING in any case. Such a row shows the sent time
            // and hides the remove button.
            if (socialStatus.contains("PENDING", true)) {
                val statusContent = String.format("Invitation Pending\nSent: %s", DateUtil2.formatCompactDateTime(driver.invitationDate))
                helper.setText(R.id.textView_invitation_status, statusContent)
                helper.setGone(R.id.button_remove_additional_driver, false)
                helper.setGone(R.id.textView_invitation_status, true)
                helper.setGone(R.id.btn_invite_failed, false)
            }
        }

        when {
            driver != null && driver.isLinkProfileSetting -> {
                helper.setText(R.id.textView_current_profile_status, String.format("Currently Set As Profile 2 in %s", UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName))
                helper.setGone(R.id.textView_current_profile_status, true)
            }
            // Uses an exact case-insensitive match, so a null status or any other value, such as
            // ACCEPTED, shows the invite-failed button when the driver is not linked.
            !"PENDING".equals(driver?.invitationStatus, true) -> {
                helper.setGone(R.id.btn_invite_failed, true)
            }
        }
        // Runs last, so it hides the invite-failed button and the profile status even if the
        // branches above showed them.
        if (driver != null && !driver.isShowLinkUnlink) {
            helper.setGone(R.id.btn_invite_failed, false)
            helper.setGone(R.id.textView_current_profile_status, false)
        }

        // Every button passes the clicked view, so the listener tells the actions apart by view
        // id.
        helper.getView<Button>(R.id.button_remove_additional_driver).setOnClickListener {
            listener?.onDriverActionClick(it, driver)
        }
        helper.getView<Button>(R.id.button_resend_additional_driver).setOnClickListener {
            listener?.onDriverActionClick(it, driver)
        }
        helper.getView<Button>(R.id.btn_invite_failed).setOnClickListener {
            listener?.onDriverActionClick(it, driver)
        }
    }
}
