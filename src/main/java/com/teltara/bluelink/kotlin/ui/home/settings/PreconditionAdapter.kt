/*
 * Lists fixed precondition notes as plain text rows. showPreconditions builds the whole list from
 * string resources and inserts num into the first line's format string. It then replaces the
 * adapter data in one step, so calling it again swaps the list instead of appending to it.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R

class PreconditionAdapter(private val context: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_precondition2) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.item_precondition2_title_tv, item)
    }

    fun showPreconditions(num: String) {
        val preconditions = ArrayList<String>()
        // num is passed as the format argument of the first resource. The remaining ten lines are
        // used unchanged.
        preconditions.add(String.format(context.getString(R.string.pre_conditions_line_1), num))
        preconditions.add(context.getString(R.string.warm_up_vehicle_cabin))
        preconditions.add(context.getString(R.string.cool_down_vehicle_cabin))
        preconditions.add(context.getString(R.string.defrost_front_and_rear_windows))
        preconditions.add(context.getString(R.string.turn_on_steering_wheel_heater))
        preconditions.add(context.getString(R.string.turn_on_specific_seat_heater_or_ventilation))
        preconditions.add(context.getString(R.string.turn_off_climate_control))
        preconditions.add(context.getString(R.string.charge_all_doors_are_locked_till_charging_completed))
        preconditions.add(context.getString(R.string.charge_battery_does_not_respond_to_commands))
        preconditions.add(context.getString(R.string.not_start_if_windows_sunroof_open))
        preconditions.add(context.getString(R.string.hood_must_closed))
        // replaceData takes the freshly built list, so earlier rows are dropped.
        replaceData(preconditions)
    }

}
