/*
 * Binds a CalendarBinderItem row in a MultiType list. onCreateViewHolder inflates
 * item_calendar_setting and the holder looks up its switch and prompt icon. onBindViewHolder sets
 * the switch from the item and forwards user toggles and prompt taps to the optional
 * CalendarSettingListener. The listener gets only the new checked state and no reference to the
 * item.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.CalendarBinderItem

class CalendarSettingViewBinder(val listener: CalendarSettingListener?) :
    ItemViewBinder<CalendarBinderItem, CalendarSettingViewBinder.CalendarSettingViewHolder>() {

    override fun onBindViewHolder(
        holder: CalendarSettingViewHolder,
        item: CalendarBinderItem
    ) {
        // Sets the state without firing a change event, so a recycled holder that still has the
        // previous bind's listener does not report a toggle the user never made.
        holder.switchButton.setCheckedImmediatelyNoEvent(item.isOnOrOff)
        // Replaces any listener from an earlier bind. When the listener is null, toggles are
        // dropped.
        holder.switchButton.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSwitchChanged(isChecked)
        }
        holder.promptIcon.setOnClickListener { _ -> listener?.onPromptClick() }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CalendarSettingViewHolder {
        val view = inflater.inflate(R.layout.item_calendar_setting, parent, false)
        return CalendarSettingViewHolder(view)
    }


    class CalendarSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switchButton: SwitchButton = itemView.findViewById(R.id.sbCalendarEvent)
        private val title: TextView = itemView.findViewById(R.id.tvTitle)
        val promptIcon: ImageView = itemView.findViewById(R.id.ivPrompt)
    }

    /**
     * Callbacks for the calendar row. Both run on the UI thread from view click or check events.
     */
    interface CalendarSettingListener {
        fun onSwitchChanged(isChecked: Boolean)
        fun onPromptClick()
    }
}
