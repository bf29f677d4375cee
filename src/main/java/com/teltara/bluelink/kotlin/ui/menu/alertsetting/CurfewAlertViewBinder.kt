/*
 * Binds the single curfew section of the alert settings list, which holds a toggle switch, a
 * nested list of curfew entries and an empty-state text. User actions are forwarded to
 * AlertSettingListener. Each bind first applies the switch state silently and then attaches its
 * listener. It then fits the nested RecyclerView with a fresh CurfewAlertAdapter filled from
 * curfewList. Finally it shows either the list container or the empty text, depending on whether
 * that list has entries.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.alertsetting.CurfewAlertItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class CurfewAlertViewBinder(val listener: AlertSettingListener) : ItemViewBinder<CurfewAlertItem, CurfewAlertViewBinder.CurfewAlertViewHolder>() {
    class CurfewAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvCurfew)
        val curfewText: TextView = itemView.findViewById(R.id.tvCurfewText)
        val curfewListView: LinearLayout = itemView.findViewById(R.id.llCurfewListView)
        val addText: TextView = itemView.findViewById(R.id.tvCurfewAdd)
        val curfewSwitch: SwitchButton = itemView.findViewById(R.id.swCurfewSwitch)

    }

    override fun onBindViewHolder(holder: CurfewAlertViewHolder, item: CurfewAlertItem) {
        holder.curfewSwitch.isEnabled = item.isEnable
        // The state is applied without firing a change event, so rebinding a recycled holder does
        // not report a toggle through a listener left over from an earlier bind.
        holder.curfewSwitch.setCheckedImmediatelyNoEvent(item.isChecked)
        // The tag travels with buttonView into onAlertToggled, so the shared callback can tell
        // this switch from the one tagged "GEOFENCE".
        holder.curfewSwitch.tag = "CURFEW"
        holder.curfewSwitch.setOnCheckedChangeListener { buttonView, isChecked -> listener.onAlertToggled(buttonView, isChecked) }

        // RecyclerView
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // Holders are recycled, so the 1px divider is added only when none exists; without this
        // check each rebind would stack another divider.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context)
                .size(1)
                .colorResId(R.color.headerTextColor)
                .build())
        // With nested scrolling off, the inner list moves with the outer list instead of scrolling
        // on its own.
        holder.recyclerView.isNestedScrollingEnabled = false

        // A new adapter on every bind means the inner list never shows rows from the item the
        // holder was bound to before.
        val adapter = CurfewAlertAdapter()
        holder.recyclerView.adapter = adapter
        adapter.replaceData(item.curfewList)
        // Only the row position reaches the listener, which must resolve it against the same
        // curfewList passed to replaceData.
        adapter.setOnItemClickListener { adapter, view, position -> listener.onAlertSelected(position) }

        // Exactly one of the two views is visible: a non-empty list shows the container, and an
        // empty list shows the tappable text instead.
        if (item.curfewList.isNotEmpty()) {
            holder.curfewListView.visibility = View.VISIBLE
            holder.curfewText.visibility = View.GONE
        } else {
            holder.curfewListView.visibility = View.GONE
            holder.curfewText.visibility = View.VISIBLE
        }
        holder.addText.setOnClickListener { listener.onDownloadClicked() }
        holder.curfewText.setOnClickListener { listener.onAddAlert() }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CurfewAlertViewHolder {
        val v = inflater.inflate(R.layout.item_curfew_view, parent, false)
        return CurfewAlertViewHolder(v)
    }
}
