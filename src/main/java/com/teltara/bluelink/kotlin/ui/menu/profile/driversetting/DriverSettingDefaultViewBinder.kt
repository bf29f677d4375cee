/*
 * Renders a DefaultBinderItem as a plain title row in a MultiType list. The holder caches the
 * title TextView once per inflated view, so onBindViewHolder only copies the item's title onto it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.DefaultBinderItem

class DriverSettingDefaultViewBinder :
    ItemViewBinder<DefaultBinderItem, DriverSettingDefaultViewBinder.DriverSettingDefaultViewHolder>() {

    override fun onBindViewHolder(
        holder: DriverSettingDefaultViewHolder,
        item: DefaultBinderItem
    ) {
        holder.titleView.text = item.title
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DriverSettingDefaultViewHolder {
        // Not attached to the parent here, because RecyclerView adds the item view itself.
        val view = inflater.inflate(R.layout.item_driver_setting_default, parent, false)
        return DriverSettingDefaultViewHolder(view)
    }

    class DriverSettingDefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvDefaultTitle)
    }
}
