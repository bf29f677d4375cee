/*
 * Shows hydrogen stations in the map search list, nearest to the app's last known location first.
 * updateItems copies the given stations, sorts them with H2DistanceComparator and redraws all
 * rows. onBindViewHolder fills each row with the station's name, distance and address, a fixed
 * icon and a hidden rating. A tap on a row reaches the listener from setListener with the row
 * position and its station.
 */
package com.teltara.bluelink.kotlin.ui.map.list

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.dalsania.servermodule.model.H2StationItem
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.RatingBar
import com.teltara.bluelink.util.common.MapUtils
import java.util.Collections

class MapH2RecyclerAdapter(mContext: Context) : RecyclerView.Adapter<MapH2RecyclerAdapter.MapDealerViewHolder>() {
    private val items: ArrayList<H2StationItem> = ArrayList()

    private var listener: SDMMapListFragment.PoiActionListener? = null

    /**
     * Gives null for a position outside the list instead of throwing, which covers the -1 position
     * of a detached row.
     */
    fun getItem(position: Int): H2StationItem? {
        return items.getOrNull(position)
    }

    override fun onBindViewHolder(holder: MapDealerViewHolder, position: Int) {
        val item = getItem(position)
        // getAddress returns the view with the title id, so the station name goes into the title
        // slot.
        holder.getAddress().text = item?.chargeStationName
        val curLoc = SDMApplication.getInstance().lastLocation

        var distance = ""
        // The distance is shown only when there is both a location fix and station coordinates.
        // The comparator instead measures a station without coordinates from 0, 0.
        if (curLoc != null && item?.chargeStationCoord != null) {
            distance = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                item.chargeStationCoord?.lat ?: 0.0,
                item.chargeStationCoord?.lon ?: 0.0
            ).toString() + " mi"
        }
        holder.getDistance().text = distance


        val rawTitle = item?.chargeStationAddr ?: ""
        // The address is shown as it stands, without city or state, and a null address gives empty
        // text.
        holder.getTitle().text = rawTitle

        // hydrogen station icon
        holder.getIcon().setImageResource(R.drawable.bl_map_icon_poi_list)
        holder.getRating().setStar(0.0f)
        // INVISIBLE hides the rating but keeps its space, so the row layout does not shift.
        holder.getRating().setVisibility(View.INVISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapDealerViewHolder {
        // map search list item layout
        val ll: View = LayoutInflater.from(parent.context).inflate(R.layout.map_list_item, parent, false)
        return MapDealerViewHolder(ll)
    }

    fun updateItems(list: ArrayList<H2StationItem?>?) {
        // A null list is ignored and the current stations stay, while an empty list clears them.
        if (list != null) {
            items.clear()
            // The cast lets the list, whose element type is nullable, be added to items without
            // filtering it.
            items.addAll(list as Collection<H2StationItem>)

            // The sort is stable, so with no fix the stations keep the order they arrived in.
            Collections.sort(items, H2DistanceComparator())
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: SDMMapListFragment.PoiActionListener?) {
        this.listener = listener
    }

    // Orders stations by distance from the current location, nearest first.
    private class H2DistanceComparator : Comparator<H2StationItem> {
        private var overrideLocation: Location? = null
        override fun compare(lhs: H2StationItem, rhs: H2StationItem): Int {
            var curLoc = SDMApplication.getInstance().lastLocation
            if (overrideLocation != null) {
                curLoc = overrideLocation
            }
            // With no fix every pair counts as equal, so nothing is reordered.
            if (curLoc == null) {
                return 0
            }

            val distance1 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                lhs.chargeStationCoord?.lat ?: 0.0,
                lhs.chargeStationCoord?.lon ?: 0.0
            )
            val distance2 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                rhs.chargeStationCoord?.lat ?: 0.0,
                rhs.chargeStationCoord?.lon ?: 0.0
            )
            // Only the sign of the difference matters: 0.4 mi against 3.0 mi gives -2.6 and
            // returns -1, so the nearer station comes first.
            val diff = distance1 - distance2
            return if ((diff > 0)) 1 else (if ((diff < 0)) -1 else 0)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class MapDealerViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView), RippleView.OnRippleCompleteListener {
        private val title: TextView
        private val distance: TextView
        private val address: TextView
        private val icon: ImageView
        private val rating: RatingBar

        init {
            (convertView as RippleView).setOnRippleCompleteListener(this)

            // Each view is looked up once per holder and reused on every bind.
            title = convertView.findViewById<TextView>(R.id.map_search_item_title)
            distance = convertView.findViewById<TextView>(R.id.map_search_item_distance)
            address = convertView.findViewById<TextView>(R.id.map_search_item_address)

            icon = convertView.findViewById<ImageView>(R.id.map_search_item_icon)
            rating = convertView.findViewById<RatingBar>(R.id.map_search_item_rating)
        }

        fun getTitle(): TextView {
            return address
        }

        fun getDistance(): TextView {
            return distance
        }

        fun getIcon(): ImageView {
            return icon
        }

        fun getRating(): RatingBar {
            return rating
        }

        fun getAddress(): TextView {
            return title
        }

        /**
         * This fires when the ripple animation finishes and reports the holder's current adapter
         * position together with the station at that position.
         */
        override fun onComplete(rippleView: RippleView) {
            listener?.onPoiClicked(getAdapterPosition(), getItem(getAdapterPosition()))
        }
    }
}
