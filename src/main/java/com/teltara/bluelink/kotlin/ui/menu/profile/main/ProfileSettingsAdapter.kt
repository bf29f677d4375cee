/*
 * Shows each user as a card with a driver role label, name, address, avatar and an optional
 * permissions button. Clicks on the avatar and on the button go to a ProfileSettingsListener set
 * through setProfileSettingsListener. Without one, the clicks do nothing.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.UserItem
import com.teltara.commonlib.image.GlideImageLoader

class ProfileSettingsAdapter : BaseQuickAdapter<UserItem, BaseViewHolder>(R.layout.item_vehicle_setting) {
    private var listener: ProfileSettingsListener? = null

    interface ProfileSettingsListener {
        fun onPermissionsClick()
        fun onAvatarClick(item: UserItem?, position: Int)
    }

    fun setProfileSettingsListener(profileSettingsGridItemListener: ProfileSettingsListener) {
        listener = profileSettingsGridItemListener
    }

    override fun convert(helper: BaseViewHolder, item: UserItem?) {
        // A null item falls into the else branch and is labelled Secondary Driver in the red
        // colour.
        if (item != null && item.isPrimaryDriver) {
            helper.setText(R.id.textView_profile_number, "Primary Driver")
            helper.setTextColor(R.id.textView_profile_number, mContext.getColor(R.color.colorPrimary))
        } else {
            helper.setText(R.id.textView_profile_number, "Secondary Driver")
            helper.setTextColor(R.id.textView_profile_number, mContext.getColor(R.color.darkRedColor))
        }
        // setVisible hides the button as INVISIBLE, so it still takes up its space when the user
        // lacks settings permission.
        helper.setVisible(R.id.button_permissions, item != null && item.hasSettingsPermission)
        helper.setText(R.id.textView_profile_name, item?.userName)
        helper.setText(R.id.textView_profile_address, item?.address)
        GlideImageLoader.loadBase64(mContext, item?.imageBase64, R.drawable.profile, helper.getView(R.id.image_profile))

        helper.getView<ImageView>(R.id.image_profile).setOnClickListener {
            // layoutPosition is read when the click happens, so the reported position follows any
            // later move of the row.
            listener?.onAvatarClick(item, helper.layoutPosition)
        }

        helper.getView<Button>(R.id.button_permissions).setOnClickListener {
            listener?.onPermissionsClick()
        }
    }
}
