/*
 * Binds each NotificationSettingItem to an item_setting_device row by writing its device name into
 * tvDeviceName; a null item writes null text.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.device

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.NotificationSettingItem
import com.teltara.bluelink.R

class SettingDeviceAdapter :
        BaseQuickAdapter<NotificationSettingItem, BaseViewHolder>(R.layout.item_setting_device) {
    override fun convert(helper: BaseViewHolder, item: NotificationSettingItem?) {
        helper.setText(R.id.tvDeviceName, item?.deviceName)
    }
}
