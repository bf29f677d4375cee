/*
 * Keeps its own list of charge ports and shows each one as a row with a value line and a port
 * label counted from one. setPorts replaces the whole list and redraws every row, and getPort
 * gives bounds-checked access used by binding.
 */
package com.teltara.bluelink.kotlin.ui.map.chargedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.POIChargePort
import com.teltara.bluelink.R

class MapPortListAdapter : RecyclerView.Adapter<MapPortListAdapter.MapPortViewHolder>() {
    /**
     * The adapter copies the items it is given, so later changes to the caller's collection don't
     * show until setPorts is called again.
     */
    private val ports: ArrayList<POIChargePort> = ArrayList()

    fun setPorts(ports: Collection<POIChargePort>?) {
        this.ports.clear()
        // A null or empty input just clears the list, leaving zero rows.
        if (!ports.isNullOrEmpty()) {
            this.ports.addAll(ports)
        }
        notifyDataSetChanged()
    }

    fun getPort(position: Int): POIChargePort? = ports.getOrNull(position)

    override fun getItemCount(): Int = ports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPortViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_map_chargeport, parent, false)
        return MapPortViewHolder(view)
    }

    override fun onBindViewHolder(holder: MapPortViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, and each missing field then becomes
        // an empty string.
        val port = getPort(position)
        val voltage = port?.voltage ?: ""
        val current = port?.current ?: ""
        val connector = port?.connector ?: ""
        // For example, voltage "200", current "32" and connector "CCS" give "200/240V 32A CCS"; a
        // null port gives "/240V A ".
        holder.valueView.text = String.format("%s/240V %sA %s", voltage, current, connector)
        // Position 0 shows "PORT1".
        holder.portView.text = String.format("PORT%d", position + 1)
    }

    inner class MapPortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val valueView: TextView = itemView.findViewById(R.id.tvPortValue)
        val portView: TextView = itemView.findViewById(R.id.tvPort)
    }
}
