/*
 * Binds a settings row with a title, an optional tips icon and a switch. On a switch change, the
 * listener searches the metadata of the original profile-setting response for the unit belonging
 * to item.id whose text is "ON" or "OFF". It passes that unit's value to
 * ProfileSettingSingleton.changeValue under item.path. The starting position comes from item.isON
 * and is applied only after the listener is attached.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.model.profilesetting.ToggleBinderItem
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.ProfileSettingMapper

class DriverSettingToggleViewBinder : ItemViewBinder<ToggleBinderItem, DriverSettingToggleViewBinder.DriverSettingToggleViewHolder>() {

    override fun onBindViewHolder(holder: DriverSettingToggleViewHolder, item: ToggleBinderItem) {
        holder.title.text = item.title
        holder.promptIcon.visibility =
            if (!TextUtils.isEmpty(item.tips)) View.VISIBLE else View.GONE
        holder.promptIcon.setOnClickListener {
            if (!TextUtils.isEmpty(item.tips)) {
                Utils.showDialog(it.context, null, item.tips, it.context.getString(R.string.ok), null, null)
            }
        }
        holder.switchButton.setOnCheckedChangeListener { compoundButton, isOn ->
            val unit = ProfileSettingSingleton.getInstance().getOriginProfileSettingResponse().metaDatas.run {
                ProfileSettingMapper.findUnitByText(
                    this,
                    item.id,
                    if (isOn) "ON" else "OFF"
                )
            }
            // When no unit matches, nothing is stored, even though the switch already shows its
            // new position.
            unit?.let {
                ProfileSettingSingleton.getInstance().changeValue(item.path, it.value)
            }
        }
        // Runs after the listener is replaced, so anything this call reports reaches this item's
        // listener rather than one left over from an earlier bind.
        holder.switchButton.setCheckedImmediately(item.isON)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DriverSettingToggleViewHolder {
        val root = inflater.inflate(R.layout.item_driver_setting_toggle, parent, false)
        return DriverSettingToggleViewHolder(root)
    }

    class DriverSettingToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvToggleTitle)
        val switchButton: SwitchButton = itemView.findViewById(R.id.sbToggleSwitch)
        val promptIcon: ImageView = itemView.findViewById(R.id.ivPrompt)
    }
}
