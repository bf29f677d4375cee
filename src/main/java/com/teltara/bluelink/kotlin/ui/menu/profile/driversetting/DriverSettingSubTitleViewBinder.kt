/*
 * Binds a subtitle row: onCreateViewHolder inflates item_driver_setting_subtitle, the holder
 * caches its title view, and onBindViewHolder copies item.title into it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.SubTitleBinderItem

class DriverSettingSubTitleViewBinder :
    ItemViewBinder<SubTitleBinderItem, DriverSettingSubTitleViewBinder.DriverSettingSubTitleViewHolder>() {

    override fun onBindViewHolder(holder: DriverSettingSubTitleViewHolder, item: SubTitleBinderItem) {
        holder.title.text = item.title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DriverSettingSubTitleViewHolder {
        val root = inflater.inflate(R.layout.item_driver_setting_subtitle, parent, false)
        return DriverSettingSubTitleViewHolder(root)
    }

    /**
     * Looks the title view up once per inflated row, so each bind only has to set text.
     */
    class DriverSettingSubTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSubtitleName)
    }
}
