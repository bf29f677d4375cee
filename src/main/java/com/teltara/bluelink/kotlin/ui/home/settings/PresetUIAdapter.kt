/*
 * Shows one icon per preset UI item, chosen by its displayView code. Only the matching icon is
 * made visible, and for codes 3, 4 and 5 its selected state follows isSelect.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.PresetUIItem
import com.teltara.bluelink.R

class PresetUIAdapter : BaseQuickAdapter<PresetUIItem, BaseViewHolder>(R.layout.item_precondition_setting_info) {
    override fun convert(helper: BaseViewHolder, item: PresetUIItem?) {
        val ivNoTemperature: ImageView = helper.getView(R.id.temperature)
        val ivSeatTemp: ImageView = helper.getView(R.id.seat_temp)
        val ivFrontDefroster: ImageView = helper.getView(R.id.front_defroster)
        val ivMirrorsDefroster: ImageView = helper.getView(R.id.rear_defroster)
        //显示不同是View时，不同的tag
        when (item?.displayView) {
            1 -> {
                ivNoTemperature.visibility = View.VISIBLE
            }
            3 -> {
                ivFrontDefroster.visibility = View.VISIBLE
                // This parses as (isSelect ?: false) == true, so a null isSelect leaves the icon
                // unselected.
                ivFrontDefroster.isSelected = item.isSelect ?: false == true
            }
            4 -> {
                ivSeatTemp.visibility = View.VISIBLE
                ivSeatTemp.isSelected = item.isSelect ?: false == true
            }
            5 -> {
                ivMirrorsDefroster.visibility = View.VISIBLE
                ivMirrorsDefroster.isSelected = item.isSelect ?: false == true
            }
        }
    }
}
