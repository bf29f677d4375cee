/*
 * Shows each ListUnit option as a row of cell_region_settings_list_item holding the unit's text.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.entity.ListUnit

class DriverSettingListAdapter :
    BaseQuickAdapter<ListUnit, BaseViewHolder>(R.layout.cell_region_settings_list_item) {
    override fun convert(helper: BaseViewHolder, item: ListUnit?) {
        // Passes null text when the item or its unit is null.
        helper.setText(R.id.tv_region_settings_value_title, item?.unit?.text)
    }

}
