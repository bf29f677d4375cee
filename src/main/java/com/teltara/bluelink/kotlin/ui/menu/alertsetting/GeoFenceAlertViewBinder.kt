/*
 * Binds the geofence section of the alert settings list, made of a toggle switch, a nested list of
 * geofence profiles, an empty-state text and an add text. Each bind sets the switch silently and
 * then reattaches its listener with the "GEOFENCE" tag. It then gives the inner RecyclerView one
 * divider and a fresh GeoFenceAlertAdapter holding geoFenceProfiles. Visibility is swapped between
 * the list container and the empty text by whether that list has entries. Taps are reported to
 * AlertSettingListener as positions or plain callbacks.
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
import com.teltara.bluelink.kotlin.model.entity.alertsetting.GeoFenceAlertItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class GeoFenceAlertViewBinder(val listener: AlertSettingListener) : ItemViewBinder<GeoFenceAlertItem, GeoFenceAlertViewBinder.GeoFenceAlertViewHolder>() {

    class GeoFenceAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val geoFenceSwitch: SwitchButton = itemView.findViewById(R.id.swGeoFenceSwitch)
        val geoFenceText: TextView = itemView.findViewById(R.id.tvGeoFenceText)
        val geoFenceListView: LinearLayout = itemView.findViewById(R.id.llGeoFenceListView)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvGeoFence)
        val addText: TextView = itemView.findViewById(R.id.tvGeoFenceAdd)
    }

    override fun onBindViewHolder(holder: GeoFenceAlertViewHolder, item: GeoFenceAlertItem) {
        holder.geoFenceSwitch.isEnabled = item.isEnable
        // Applying the state without an event keeps a recycled holder's previous listener from
        // firing for a change that only reflects the data.
        holder.geoFenceSwitch.setCheckedImmediatelyNoEvent(item.isChecked)
        // onAlertToggled receives buttonView, so this tag lets the shared callback tell this
        // switch apart from the one tagged "CURFEW".
        holder.geoFenceSwitch.tag = "GEOFENCE"
        holder.geoFenceSwitch.setOnCheckedChangeListener { buttonView, isChecked -> listener.onAlertToggled(buttonView, isChecked) }

        // RecyclerView
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // The divider is added only once per RecyclerView instance, because recycled holders would
        // otherwise gain an extra divider on every rebind.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context)
                .size(1)
                .colorResId(R.color.headerTextColor)
                .build())
        holder.recyclerView.isNestedScrollingEnabled = false

        // A fresh adapter per bind keeps profiles from a previously bound item out of the inner
        // list.
        val adapter = GeoFenceAlertAdapter()
        holder.recyclerView.adapter = adapter
        adapter.replaceData(item.geoFenceProfiles)
        // Only the tapped row's position is passed on, indexing geoFenceProfiles as supplied to
        // replaceData just above.
        adapter.setOnItemClickListener { adapter, view, position -> listener.onAlertRemoved(position) }


        // For example, an empty geoFenceProfiles hides the list container and shows geoFenceText,
        // which is the only tappable view in that state.
        if (item.geoFenceProfiles.isNotEmpty()) {
            holder.geoFenceListView.visibility = View.VISIBLE
            holder.geoFenceText.visibility = View.GONE
        } else {
            holder.geoFenceListView.visibility = View.GONE
            holder.geoFenceText.visibility = View.VISIBLE
        }

        // setOnClickListener replaces any earlier listener, so reassigning on every bind never
        // makes a recycled holder call back twice.
        holder.addText.setOnClickListener { listener.onSaveClicked() }
        holder.geoFenceText.setOnClickListener { listener.onRefresh() }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GeoFenceAlertViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout params resolve.
        val v = inflater.inflate(R.layout.item_geofence_view, parent, false)
        return GeoFenceAlertViewHolder(v)
    }

}
