/*
 * Shows each GroupSettingsItem as a collapsible header above a nested list. convert sets the
 * starting expand state from isExpand and wires the header to toggle the nested list. It then
 * builds a new MultiTypeAdapter with a binder for each of seven item types and loads the group's
 * items into it. The adapter itself is the listener handed to CalendarSettingViewBinder, and it
 * relays that binder's prompt and switch callbacks to the optional GroupActionListener.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.CalendarBinderItem
import com.teltara.bluelink.model.profilesetting.DefaultBinderItem
import com.teltara.bluelink.model.profilesetting.GroupSettingsItem
import com.teltara.bluelink.model.profilesetting.ListBinderItem
import com.teltara.bluelink.model.profilesetting.ProgressBinderItem
import com.teltara.bluelink.model.profilesetting.SegmentBinderItem
import com.teltara.bluelink.model.profilesetting.SubTitleBinderItem
import com.teltara.bluelink.model.profilesetting.ToggleBinderItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class DriverSettingsListGroupAdapter(private val listener: GroupActionListener?) :
    BaseQuickAdapter<GroupSettingsItem, BaseViewHolder>(R.layout.item_group_driver_settings),
    CalendarSettingViewBinder.CalendarSettingListener {

    /**
     * With no listener the callback is simply dropped.
     */
    override fun onPromptClick() {
        listener?.onRefresh()
    }

    override fun onSwitchChanged(toggled: Boolean) {
        listener?.onSwitchToggled(toggled)
    }

    override fun convert(helper: BaseViewHolder, item: GroupSettingsItem?) {
        val groupName = helper.getView<TextView>(R.id.tvGroupName)
        val listRecyclerView = helper.getView<RecyclerView>(R.id.rvGroupList)
        listRecyclerView.visibility = if (item?.isExpand == true) View.VISIBLE else View.GONE
        groupName.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (item?.isExpand == true) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down, 0
        )
        helper.setText(R.id.tvGroupName, item?.title)
        // The toggle changes only the views and never writes isExpand, so rebinding this row
        // restores the state the item holds.
        groupName.setOnClickListener {
            // isShown is true only if this view and all its ancestors are visible; for example, a
            // collapsed list (GONE) becomes VISIBLE here.
            listRecyclerView.visibility =
                if (listRecyclerView.isShown) View.GONE else View.VISIBLE
            // Reads isShown after the change, so a list just opened on an on-screen row gets
            // ic_arrow_up.
            groupName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (listRecyclerView.isShown) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down, 0
            )
        }
        // Built fresh on each bind, so a recycled row keeps no binders or items from the group it
        // showed before.
        val adapter = MultiTypeAdapter()
        adapter.register(ListBinderItem::class.java, DriverSettingListViewBinder())
        adapter.register(DefaultBinderItem::class.java, DriverSettingDefaultViewBinder())
        adapter.register(SegmentBinderItem::class.java, DriverSettingSegmentViewBinder())
        adapter.register(SubTitleBinderItem::class.java, DriverSettingSubTitleViewBinder())
        adapter.register(ToggleBinderItem::class.java, DriverSettingToggleViewBinder())
        adapter.register(ProgressBinderItem::class.java, DriverSettingProgressViewBinder())
        adapter.register(CalendarBinderItem::class.java, CalendarSettingViewBinder(this))
        listRecyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
        // The count check stops a recycled RecyclerView from gaining another divider on each bind.
        if (listRecyclerView.itemDecorationCount == 0) listRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(helper.itemView.context).run {
                o(R.dimen.size_05dp)
                l(R.color.colorPlaceHolderLine)
                build()
            }
        )
        listRecyclerView.adapter = adapter
        // Nested scrolling is off so the inner list does not scroll by itself inside the outer
        // list.
        listRecyclerView.isNestedScrollingEnabled = false
        // A null item or a null items list gives an empty inner list.
        adapter.items = item?.items?:ArrayList<Any>()
        adapter.notifyDataSetChanged()
    }

    /**
     * Implemented by the host to receive the calendar-row events this adapter relays.
     */
    interface GroupActionListener {
        fun onSwitchToggled(toggled: Boolean)
        fun onRefresh()
    }
}
