/*
 * Shows a read-only list of the route points that already have POI details, each as an address
 * line with an icon. setItems keeps only points whose poiDetailResult is set, then rebinds every
 * row. Each row picks its icon from the point's type and its stored index, and reports clicks to
 * the registered listener with the row's layout position.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem

class WaypointsDetailRecyclerAdapter : RecyclerView.Adapter<WaypointsDetailRecyclerAdapter.WaypointsDetailViewHolder>() {

    private val items: MutableList<SDMRoutePointItem> = mutableListOf()
    private var listener: WaypointItemClickListener? = null

    fun getItem(position: Int): SDMRoutePointItem? {
        return items.getOrNull(position)
    }

    fun getListener(): WaypointItemClickListener? {
        return listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_waypoint_detail, parent, false)
        return WaypointsDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: WaypointsDetailViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setItems(items: List<SDMRoutePointItem>?) {
        this.items.clear()
        // Null or empty input leaves the list empty. Points without POI details are skipped, so
        // positions here can differ from the editing list.
        if (!items.isNullOrEmpty()) {
            for (item in items) {
                if (item.poiDetailResult != null) {
                    this.items.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: WaypointItemClickListener?) {
        this.listener = listener
    }

    inner class WaypointsDetailViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        // address_txt
        private val addressView: TextView = itemView.findViewById(R.id.address_txt)
        // NO_img
        private val iconView: ImageView = itemView.findViewById(R.id.NO_img)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: SDMRoutePointItem?) {
            // The end point is checked first. A null item falls through to the "2" icon.
            if (item?.type == SDMRoutePointItem.PointType.END_POINT) {
                iconView.setImageResource(R.drawable.ic_destination)
            } else if (item?.index == 0) {
                iconView.setImageResource(R.drawable.ic_1_circle)
            } else {
                iconView.setImageResource(R.drawable.ic_2_circle)
            }
            addressView.setText(item?.address)
        }

        override fun onClick(v: View) {
            // Reports the position currently shown on screen. The listener looks up the item
            // itself, e.g. through getItem.
            listener?.onItemClick(v, layoutPosition)
        }
    }
}
