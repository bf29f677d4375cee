/*
 * Binds each preset row with its name, a green check when the preset is the default, its
 * temperature fields, a nested grid of PresetUIAdapter icons, and two buttons that report the row
 * position to the listener. The nested adapter is created anew on every bind and given the row's
 * presetUIList. Vehicle details from UserInfo decide hasTemperature, which controls both the
 * temperature section's visibility and the grid's column count.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.PresettingItem
import com.teltara.bluelink.R
import com.teltara.bluelink.model.UserInfo
import android.widget.ImageView
import android.widget.Button
import android.widget.TextView
import java.util.ArrayList
import java.util.Locale

class PresettingAdapter(val listener: SettingsListener?) : BaseQuickAdapter<PresettingItem, BaseViewHolder>(R.layout.item_presetting_item) {
    override fun convert(helper: BaseViewHolder, item: PresettingItem?) {
        // An unnamed preset gets a 1-based label from its position, for example position 0 shows
        // "Preset 1".
        val presetName = item?.presetName ?: "Preset ${helper.layoutPosition + 1}"
        helper.setText(R.id.item_presetting_preset_info_tv, presetName)
        val drawable: Drawable = mContext.resources.getDrawable(R.drawable.ic_check_green, null)
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // The check goes at the end side only when default equals "true", ignoring case. Otherwise
        // that drawable is cleared, which also resets reused rows.
        helper.getView<TextView>(R.id.item_presetting_preset_info_tv).setCompoundDrawables(null, null, if ("true".equals(item?.default, true)) drawable else null, null)
        val selectedVehicleDetail = UserInfo.instance.selectedVehicleDetail
        //没有空调设置一行3列item, 有空调设置recycleview一行4列item
        val fatcAvailable = selectedVehicleDetail?.vehicleDetails?.fatcAvailable
        // hasTemperature stays false when fatcAvailable is null or empty.
        var hasTemperature = false
        if (!fatcAvailable.isNullOrEmpty() && "" != fatcAvailable.uppercase(Locale.ENGLISH)) {
            hasTemperature = "".equals(item?.temperaturePreference?.tempSetting, true)
        }
        // temperature section of the item
        helper.setGone(R.id.llCabinTemp, hasTemperature)
        helper.setText(R.id.item_presetting_temperature_tv, item?.temperaturePreference?.temperatureValue)
        helper.setText(R.id.item_presetting_temperature_unit_tv, item?.temperaturePreference?.tempartureUom)
        val recyclerView = helper.getView<RecyclerView>(R.id.item_presetting_recycle_view2)
        // A true hasTemperature gives 3 columns and false gives 4.
        recyclerView.layoutManager = if (hasTemperature) GridLayoutManager(mContext, 3) else GridLayoutManager(mContext, 4)
        val adapter = PresetUIAdapter()
        recyclerView.adapter = adapter
        adapter.replaceData(item?.presetUIList ?: ArrayList())

        // Both click handlers read layoutPosition at click time, so they report the row's current
        // position even after items move.
        helper.getView<ImageView>(R.id.item_presetting_option_iv).setOnClickListener {
            listener?.onItemSelected(helper.layoutPosition)
        }
        helper.getView<Button>(R.id.item_presetting_move_to_top_btn).setOnClickListener {
            listener?.onItemChanged(helper.layoutPosition)
        }
    }
}
