/*
 * Shows the user's saved places in the map list, nearest to the last known location first. The
 * adapter keeps two lists: visiblePois, which backs every row, and favoritePois, a cache filled by
 * setFavoriteItems. setItems and showFavorites replace the visible list directly, while
 * resetToFavorites copies the cache back into it, so setFavoriteItems has to run first or the list
 * ends up empty. Each replacement sorts with PoiDistanceComparator and redraws all rows. A tap on
 * a row reaches the listener with its position and place.
 */
package com.teltara.bluelink.kotlin.ui.map.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.dalsania.servermodule.model.DestinationInfo
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.RatingBar
import com.teltara.bluelink.kotlin.model.entity.map.MapFavoriteItem
import com.teltara.bluelink.util.common.MapUtils
import java.util.Collections

class MapMyPOIRecyclerAdapter(mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position the adapter reports refers to this list, and all reads by position go through
     * it.
     */
    private val visiblePois: ArrayList<DestinationInfo> = ArrayList<DestinationInfo>()
    /**
     * Only setFavoriteItems writes this list and only resetToFavorites reads it, so changing it
     * never redraws anything on its own.
     */
    private val favoritePois: ArrayList<DestinationInfo> = ArrayList<DestinationInfo>()

    private var listener: SDMMapListFragment.PoiActionListener? = null

    fun getItem(position: Int): DestinationInfo? = visiblePois.getOrNull(position)

    // Returns a copy of the shown items.
    val items: ArrayList<DestinationInfo>
        get() {
            // Returns a new list, so a caller can change it without touching the rows shown.
            val items = ArrayList<DestinationInfo>()
            items.addAll(visiblePois)
            return items
        }

    val isEmpty: Boolean
        get() = visiblePois.isEmpty()

    fun removeItem(position: Int) {
        // A position outside the list throws IndexOutOfBoundsException. The cached favorites still
        // hold the removed place, so resetToFavorites brings it back.
        visiblePois.removeAt(position)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = visiblePois.size

    fun resetToFavorites() {
        visiblePois.clear()
        // Copies the cache rather than sharing it, so later removals leave favoritePois intact.
        visiblePois.addAll(favoritePois)
        Collections.sort(visiblePois, PoiDistanceComparator())
        this.notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<DestinationInfo>?) {
        // A null list is ignored and the shown places stay, while an empty list clears them.
        if (items != null) {
            visiblePois.clear()
            visiblePois.addAll(items)
            Collections.sort(visiblePois, PoiDistanceComparator())
            this.notifyDataSetChanged()
        }
    }

    fun showFavorites(items: ArrayList<MapFavoriteItem>?) {
        if (items != null) {
            visiblePois.clear()
            for (mapFavoriteItem in items) {
                // Only entries with isFavor set are shown; for example, three items with one not
                // marked give two rows.
                if (mapFavoriteItem.isFavor) visiblePois.add(mapFavoriteItem.destinationInfo)
            }
            Collections.sort(visiblePois, PoiDistanceComparator())
            this.notifyDataSetChanged()
        }
    }

    fun setListener(listener: SDMMapListFragment.PoiActionListener?) {
        this.listener = listener
    }

    fun setFavoriteItems(items: ArrayList<MapFavoriteItem>?) {
        // A null list leaves the cache as it was. Filling the cache neither changes the visible
        // rows nor redraws them.
        if (items != null) {
            favoritePois.clear()
            for (mapFavoriteItem in items) {
                if (mapFavoriteItem.isFavor) favoritePois.add(mapFavoriteItem.destinationInfo)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates PoiViewHolder, so this cast always matches.
        val poiHolder = holder as PoiViewHolder?

        val destinationInfo = getItem(position)
        poiHolder!!.getAddress().text = destinationInfo?.name
        val curLoc = SDMApplication.getInstance().lastLocation

        var distance = ""
        // With no fix the distance text stays empty, and a place without coordinates is measured
        // from 0, 0.
        if (curLoc != null) {
            distance = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                destinationInfo?.coord?.lat ?: 0.0,
                destinationInfo?.coord?.lon ?: 0.0
            ).toString() + " mi"
        }

        poiHolder.getDistance().text = distance
        // A null address shows as empty text; getTitle returns the address-id view, so the address
        // lands in the address slot.
        poiHolder.getTitle().text = if (destinationInfo?.addr != null) destinationInfo.addr else ""
        // POI icon
        poiHolder.getIcon().setImageResource(R.drawable.bl_map_icon_mypoi_list)

        poiHolder.getRating().setStar(0.0f)
        // INVISIBLE hides the rating but keeps its space in the row.
        poiHolder.getRating().setVisibility(View.INVISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // map search list item layout
        val ll: View = LayoutInflater.from(parent.context).inflate(R.layout.map_list_item, parent, false)
        // The layout root must be a RippleView, because the holder casts it to one to receive
        // taps.
        return PoiViewHolder(ll)
    }

    // Orders places by distance from the current location, nearest first.
    private class PoiDistanceComparator : Comparator<DestinationInfo> {
        override fun compare(dest1: DestinationInfo, dest2: DestinationInfo): Int {
            val curLoc = SDMApplication.getInstance().lastLocation

            // With no fix every pair counts as equal, and the stable sort keeps the incoming
            // order.
            if (curLoc == null) {
                return 0
            }

            val distance1 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                dest1.coord?.lat ?: 0.0,
                dest1.coord?.lon ?: 0.0
            )
            val distance2 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                dest2.coord?.lat ?: 0.0,
                dest2.coord?.lon ?: 0.0
            )
            // Only the sign of the difference is returned: 5.2 mi against 5.0 mi gives 0.2 and
            // returns 1, so the farther place sorts later.
            val diff = distance1 - distance2
            return (if ((diff > 0)) 1 else (if (((diff < 0))) -1 else 0)).toInt()
        }
    }

    private inner class PoiViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView), RippleView.OnRippleCompleteListener {
        private val title: TextView
        private val distance: TextView
        private val address: TextView
        private val icon: ImageView
        private val rating: RatingBar

        init {
            (convertView as RippleView).setOnRippleCompleteListener(this)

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

        override fun onComplete(rippleView: RippleView) {
            // This runs when the ripple ends and passes the current adapter position. getItem
            // yields null if the row no longer has a position.
            listener?.onPoiClicked(adapterPosition, getItem(adapterPosition))
        }
    }
}
