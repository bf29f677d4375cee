/*
 * Binds one header row per vehicle subsystem detail, with a status icon, an upper-case subsystem
 * title and a detail text that shows or hides with the item's expand flag. Tapping the arrow flips
 * that flag and rebinds the row, so convert is the only place that turns the flag into visibility
 * and arrow rotation. sortBySystem sets the row order before the rows are shown.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.SubSystemDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.util.features.ReportFormatter
import java.util.Locale

class MVRHeaderAdapter(private val electricVehicleMode: Boolean) : BaseQuickAdapter<SubSystemDetail, BaseViewHolder>(R.layout.item_mvr_header) {
    /**
     * Fixed display order for sortBySystem; a detail whose system is not in this array is dropped
     * from the list.
     */
    private val subSystemNames = arrayOf<String?>("CHASSIS", "ELECTRICAL", "ELECTRIC VEHICLE", "SAFETY", "POWERTRAIN", "HYDROGEN FUEL ENGINE", "FLUIDS")

    override fun convert(helper: BaseViewHolder, item: SubSystemDetail?) {
        // A null item and a false flag both count as collapsed; an expanded row shows its detail
        // and turns the arrow by 180 degrees.
        val isExpanded = item?.isIsExpand == true
        helper.getView<TextView>(R.id.tvHeaderDetail).setVisibility(if (isExpanded) View.VISIBLE else View.GONE)
        helper.getView<ImageView>(R.id.ivHeaderArrow).setRotation(if (isExpanded) 180f else 0f)

        val dtcSubSystem = item?.dtcSubSystem
        helper.getView<TextView>(R.id.tvHeaderDetail).setText(item?.statIconAltText.toString())
        helper.getView<ImageView>(R.id.iv_icon)
            .setImageResource(
                if (electricVehicleMode && "ELECTRIC VEHICLE".equals(item?.dtcSystem, ignoreCase = true)
                ) R.drawable.mvr_ev_icon
                else ReportFormatter.getIconRes(item?.statusIconRefId, true)
            )
        val tvSubSystem = helper.getView<TextView>(R.id.tvHeaderTitle)
        // Locale.ENGLISH keeps the upper-casing the same whatever the device language is.
        tvSubSystem.setText(dtcSubSystem?.uppercase(Locale.ENGLISH))
        helper.getView<ImageView>(R.id.ivHeaderArrow).setOnClickListener { v: View? ->
            item?.let { it.isIsExpand = it.isIsExpand == false }
            notifyItemChanged(helper.getLayoutPosition())
        }
    }

    /**
     * Walks the names in order and collects every matching detail, so input [FLUIDS, CHASSIS,
     * SAFETY] becomes [CHASSIS, SAFETY, FLUIDS]; details with the same system keep their input
     * order, and a null list gives an empty adapter.
     */
    fun sortBySystem(systemDetails: MutableList<SubSystemDetail>?) {
        val subSystemDetails: MutableList<SubSystemDetail> = ArrayList<SubSystemDetail>()
        for (item in subSystemNames) {
            if (systemDetails != null) {
                for (subSystem in systemDetails) {
                    if (item.equals(subSystem.dtcSystem, ignoreCase = true)) subSystemDetails.add(subSystem)
                }
            }
        }

        replaceData(subSystemDetails)
    }
}
