/*
 * Renders each curfew as a card line pair showing the start and end day name followed by a
 * colon-formatted time. The day names come from the days string array, which is read from
 * resources on the first bind and reused for every later row.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.Curfew
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.DateUtil2

class CurfewAlertAdapter : BaseQuickAdapter<Curfew, BaseViewHolder>(R.layout.item_curfew_card_kotlin) {
    private var dayNames: Array<String>? = null

    override fun convert(helper: BaseViewHolder, item: Curfew?) {
        // dayNames stays null until the first convert call and then keeps the array for the
        // adapter's lifetime, so later rows skip the resource lookup.
        if (dayNames == null)
            dayNames = helper.itemView.context.resources.getStringArray(R.array.days)
        // A null item or null day index falls back to index 0, so a curfew without startDayOfWeek
        // shows the first entry of the days array; an index past the array's end throws.
        val startDateString = StringBuilder().append(dayNames!![item?.startDayOfWeek ?: 0]).append(", ").append(DateUtil2.formatTimeWithColon(item?.startTime))
        val endDateString = StringBuilder().append(dayNames!![item?.endDayOfWeek ?: 0]).append(", ").append(DateUtil2.formatTimeWithColon(item?.endTime))
        helper.setText(R.id.startDateTextView, startDateString.toString())
        helper.setText(R.id.endDateTextView, endDateString.toString())
    }
}
