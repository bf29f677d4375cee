/*
 * Renders the valet alert row of a MultiType RecyclerView list. onCreateViewHolder inflates the
 * row, and the holder looks up its four views once. onBindViewHolder fills them from a
 * ValetAlertItem and passes switch toggles and taps on the click area to the AlertSettingListener.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.alertsetting.ValetAlertItem

class ValetAlertViewBinder(val listener: AlertSettingListener)
    : ItemViewBinder<ValetAlertItem, ValetAlertViewBinder.ValetAlertViewHolder>() {

    override fun onBindViewHolder(holder: ValetAlertViewHolder, item: ValetAlertItem) {
        // Only a non-empty valetContent sets the value text and switches the label to the
        // not-available string in white.
        if (item.valetContent.isNotEmpty()) {
            holder.valetValueView.text = item.valetContent
            holder.valetValueView.isSelected = true

            holder.valetTextView.setText(R.string.valet_not_available)
            holder.valetTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }
        holder.valetSwitch.isEnabled = item.isEnable
        // The state is set before the listener below is attached, so binding does not report a
        // toggle.
        holder.valetSwitch.setCheckedImmediatelyNoEvent(item.isChecked)
        // onAlertToggled receives the switch view, and this tag lets it tell which alert changed.
        holder.valetSwitch.tag = "VALET"
        holder.valetSwitch.setOnCheckedChangeListener { view, isChecked ->
            listener.onAlertToggled(view, isChecked)
        }
        holder.clickView.setOnClickListener {
            listener.onCancelClicked()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ValetAlertViewHolder {
        val root = inflater.inflate(R.layout.item_alert_setting_valet_view, parent, false)
        return ValetAlertViewHolder(root)
    }

    class ValetAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val valetSwitch: SwitchButton = itemView.findViewById(R.id.swValetSwitch)
        val valetTextView: TextView = itemView.findViewById(R.id.tvValetText)
        val valetValueView: TextView = itemView.findViewById(R.id.tvValetValue)
        val clickView: View = itemView.findViewById(R.id.vValetClickView)
    }
}
