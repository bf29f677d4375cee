/*
 * Binds a ListBinderItem as an expandable picker: a title row plus a nested RecyclerView that
 * lists item.values through DriverSettingListAdapter. A tap on the container shows or hides the
 * nested list. A tap on a value shows its text, writes its value to ProfileSettingSingleton under
 * item.path and collapses the list. Every bind creates a new layout manager and adapter, so a
 * recycled holder never keeps the previous item's options.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.ListBinderItem
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class DriverSettingListViewBinder :
    ItemViewBinder<ListBinderItem, DriverSettingListViewBinder.SettingListViewHolder>() {
    override fun onBindViewHolder(
        holder: SettingListViewHolder,
        item: ListBinderItem
    ) {
        holder.childContainer.setOnClickListener {
            // isShown is also false while an ancestor is hidden, and in that case a tap makes the
            // list visible.
            if (holder.childList.isShown) holder.childList.visibility = View.GONE else {
                holder.childList.visibility = View.VISIBLE
            }
        }
        holder.titleView.text = item.title

        holder.childList.layoutManager =
            LinearLayoutManager(holder.itemView.context)
        // Recycled holders keep their decorations, so the divider is added only on first bind and
        // not once per bind.
        if (holder.childList.itemDecorationCount == 0) holder.childList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(holder.itemView.context)
                .sizeResId(R.dimen.divider_height)
                .colorResId(R.color.color_add_new_device_line)
                .build()
        )
        // Lets the outer list do all the scrolling instead of the nested list.
        holder.childList.isNestedScrollingEnabled = false
        val adapter = DriverSettingListAdapter()
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                holder.valueView.text = item.values.getOrNull(position)?.unit?.text
                ProfileSettingSingleton.getInstance()
                    .changeValue(item.path, item.values.getOrNull(position)?.unit?.value)
                holder.childList.visibility = View.GONE
            }
        holder.childList.adapter = adapter
        // The data goes in after the click listener is attached to the adapter.
        adapter.replaceData(item.values)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SettingListViewHolder {
        val view = inflater.inflate(R.layout.item_driver_setting_list, parent, false)
        return SettingListViewHolder(view)
    }

    class SettingListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvListChildText)
        val valueView: TextView =
            view.findViewById(R.id.tvListChildValue)
        val childContainer: LinearLayout =
            view.findViewById(R.id.llChildList)
        val childList: RecyclerView = view.findViewById(R.id.rvListChild)
    }
}
