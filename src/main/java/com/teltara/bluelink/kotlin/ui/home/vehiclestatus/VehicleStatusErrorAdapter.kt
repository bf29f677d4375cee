/*
 * Binds each VehicleErrorItem to a row with its title and icon, and reports row taps to one
 * registered listener as the row's position.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.vehiclestatus.VehicleErrorItem

class VehicleStatusErrorAdapter : BaseQuickAdapter<VehicleErrorItem, BaseViewHolder>(R.layout.home_vehicle_status_error_item_layout){
    private var listener: OnErrorClickListener?=null
    override fun convert(helper: BaseViewHolder, item: VehicleErrorItem?) {
        helper.getView<TextView>(R.id.tvErrorName).text = item?.title
        // A null item or null iconRes falls back to the activity_automatic drawable.
        helper.getView<ImageView>(R.id.status_error_icon).setImageResource(item?.iconRes?:R.drawable.activity_automatic)
        // layoutPosition is read when the tap happens, so it matches the row's current position
        // rather than its position at bind time.
        helper.itemView.setOnClickListener {
            listener?.onItemClick(helper.layoutPosition)
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and with none set taps are
     * ignored.
     */
    fun setOnErrorClickListener(listener: OnErrorClickListener) {
        this.listener = listener
    }

    interface OnErrorClickListener{
        fun onItemClick(position: Int)
    }
}
