/*
 * Binds the speed alert row. It shows the limit and unit when a limit is set, and sets the switch
 * from the item without firing the listener. Switch changes go to onAlertToggled with the "SPEED"
 * tag, and a click on the row goes to onLoadAlerts, which the settings screen uses to open the
 * speed editor.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.alertsetting.SpeedAlertItem
import java.util.Locale
import android.view.View

class SpeedAlertViewBinder(val listener: AlertSettingListener) : ItemViewBinder<SpeedAlertItem, SpeedAlertViewBinder.SpeedAlertViewHolder>() {

    override fun onBindViewHolder(holder: SpeedAlertViewHolder, item: SpeedAlertItem) {
        // A limit of 0 means no limit is shown, and these views are not changed on that path.
        // Example: 80 with unit "KM/H" is shown as "80 km/h".
        if (item.speedLimit != 0) {
            holder.speedValue.text = String.format(
                "%s %s",
                item.speedLimit,
                item.speedUnit.lowercase(Locale.ENGLISH)
            )
            holder.speedValue.isSelected = true
            holder.speedText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.common_purple)
            )
            holder.speedText.setText(R.string.settings_alert_auto_unlock_management_doors)
        }
        holder.switchButton.isEnabled = item.isEnable
        // The state is set without an event, and the listener is attached afterwards, so binding
        // does not call onAlertToggled.
        holder.switchButton.setCheckedImmediatelyNoEvent(item.isChecked)
        // This tag is the key the activity uses for its status maps and for checkAlertPermission.
        holder.switchButton.tag = "SPEED"
        holder.switchButton.setOnCheckedChangeListener { compoundButton, b ->
            listener.onAlertToggled(compoundButton, b)
        }
        holder.clickView.setOnClickListener {
            listener.onLoadAlerts()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): SpeedAlertViewHolder {
        val view = inflater.inflate(R.layout.item_alert_speed_view, viewGroup, false)
        return SpeedAlertViewHolder(view)
    }

    class SpeedAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switchButton: SwitchButton = itemView.findViewById(R.id.swSpeedSwitch)
        val speedText: TextView = itemView.findViewById(R.id.tvSpeedText)
        val speedValue: TextView = itemView.findViewById(R.id.tvSpeedValue)
        val clickView: View = itemView.findViewById(R.id.vSpeedClickView)
    }
}
