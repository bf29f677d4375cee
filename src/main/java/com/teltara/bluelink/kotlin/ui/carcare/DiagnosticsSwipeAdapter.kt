/*
 * Shows diagnostic trouble code alerts as expandable rows, each with an icon chosen from the
 * alert's subsystem. setAlerts wraps each DtcAlert in a DTCItem through createItem. createItem
 * matches the subsystem against the dtc_status_features titles and takes the icons at the same
 * index from the default_icons and alarm_icons arrays. convert binds a row from its item's expand
 * flag, and tapping the row flips that flag and rebinds the row. The icon arrays and titles are
 * filled only by the two-argument constructor, so setAlerts needs an adapter built that way.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.DtcAlert
import com.teltara.bluelink.R
import com.teltara.bluelink.model.mvr.DTCItem
import com.teltara.bluelink.util.common.Utils
import java.util.Locale

class DiagnosticsSwipeAdapter : BaseQuickAdapter<DTCItem, BaseViewHolder> {

    interface ActionListener {
        fun onActionClick()
    }

    /**
     * These fields hold the views of the row bound most recently; bindViews overwrites them on
     * every convert call.
     */
    private var collapseIcon: ImageView? = null
    private var actionIcon: ImageView? = null
    private var guidanceText: TextView? = null
    private var detailLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var statusIcon: ImageView? = null
    private var itemLayout: ConstraintLayout? = null
    private var listener: ActionListener? = null
    /**
     * Indexed in parallel with carHealthStatusTitles, so both icon arrays must list features in
     * the same order as the titles and hold at least as many entries.
     */
    private lateinit var defaultIcons: IntArray
    private lateinit var alarmIcons: IntArray
    private lateinit var carHealthStatusTitles: ArrayList<String>

    /**
     * Leaves the lateinit arrays unset, so createItem would throw
     * UninitializedPropertyAccessException on an adapter built only through this constructor.
     */
    constructor() : super(R.layout.diagnostics_item)

    constructor(context: Context, listener: ActionListener) : this() {
        this.listener = listener
        defaultIcons = Utils.getResourceIds(context, R.array.default_icons)
        alarmIcons = Utils.getResourceIds(context, R.array.alarm_icons)
        carHealthStatusTitles = Utils.toArrayList(
            context.resources.getStringArray(R.array.dtc_status_features).toMutableList()
        )
    }

    private fun createItem(alert: DtcAlert): DTCItem {
        val item = DTCItem()
        item.dtcAlert = alert
        // Trimmed like Java's String.trim() before the case-insensitive comparison.
        val subSystemText = alert.subSystem?.trim { it <= ' ' }?.uppercase(Locale.ENGLISH)
        val titles = carHealthStatusTitles
        // A match returns at once with the icons at that index. Every pass that doesn't match sets
        // the server_error icons, so an unmatched or null subsystem ends with them, while an empty
        // title list leaves the icons unset here. For example, "  brakes " becomes "BRAKES" and
        // matches a title "Brakes".
        for (index in titles.indices) {
            val title = titles[index].uppercase(Locale.ENGLISH)
            if (title == subSystemText) {
                item.alarmIcon = alarmIcons[index]
                item.defaultIcon = defaultIcons[index]
                return item
            }
            item.alarmIcon = R.drawable.server_error_alarm
            item.defaultIcon = R.drawable.server_error
        }
        return item
    }

    private fun bindViews(helper: BaseViewHolder) {
        itemLayout = helper.getView(R.id.fl_dti_item)
        statusIcon = helper.getView(R.id.civ_dfi_status)
        titleText = helper.getView(R.id.tv_dfi_subsystem)
        detailLayout = helper.getView(R.id.ll_dfi_guidance)
        guidanceText = helper.getView(R.id.tv_dfi_guidance)
        actionIcon = helper.getView(R.id.civ_dfi_action)
        collapseIcon = helper.getView(R.id.civ_dfi_collapse)
    }

    override fun convert(helper: BaseViewHolder, item: DTCItem?) {
        bindViews(helper)
        if (item == null) return

        val isExpanded = item.isExpand
        // An expanded row gets a white background and shows its guidance; a collapsed row turns
        // grey, hides the guidance and shows the collapse icon.
        if (isExpanded) {
            itemLayout?.isSelected = true
            itemLayout?.setBackgroundResource(R.color.white)
            detailLayout?.visibility = View.VISIBLE
            collapseIcon?.visibility = View.GONE
        } else {
            itemLayout?.isSelected = false
            itemLayout?.setBackgroundResource(R.color.color_eeeeee)
            detailLayout?.visibility = View.GONE
            collapseIcon?.visibility = View.VISIBLE
        }

        titleText?.text = item.dtcAlert?.subSystem?.uppercase(Locale.ENGLISH)
        titleText?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
        statusIcon?.setImageResource(item.alarmIcon)
        guidanceText?.text = item.dtcAlert?.guidance

        // Flipping isExpand and calling notifyItemChanged makes convert run again for this row,
        // which redraws it from the new state.
        itemLayout?.setOnClickListener {
            item.isExpand = !item.isExpand
            val currentItemLayout = itemLayout
            currentItemLayout?.isSelected = currentItemLayout != null && !currentItemLayout.isSelected
            notifyItemChanged(helper.layoutPosition)
        }

        actionIcon?.setOnClickListener {
            listener?.onActionClick()
        }
    }

    /**
     * replaceData swaps out the adapter's whole list, so earlier alerts are not kept.
     */
    fun setAlerts(dtcAlerts: ArrayList<DtcAlert>) {
        val items = ArrayList<DTCItem>()
        dtcAlerts.mapTo(items) { createItem(it) }
        replaceData(items)
    }
}
