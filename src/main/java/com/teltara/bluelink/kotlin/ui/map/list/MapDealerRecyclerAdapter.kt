/*
 * Shows dealers in the map search list, nearest to the app's last known location first.
 * updateDealers replaces the list, sorts it with DealerDistanceComparator and redraws every row.
 * onBindViewHolder then reads each dealer by position and fills the row's name, distance, address,
 * icon and rating. The location is read again at sort time and at each bind, so a shown distance
 * can come from a newer fix than the one used for the order. A tap on a row reaches the listener
 * from setListener with the row position and its dealer.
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
import com.dalsania.servermodule.model.Dealer
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.RatingBar
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.features.MapDestinationHelper
import java.util.Collections

class MapDealerRecyclerAdapter(mContext: Context) :
    RecyclerView.Adapter<MapDealerRecyclerAdapter.MapDealerViewHolder>() {
    private val dealers: ArrayList<Dealer> = ArrayList<Dealer>()
    private var listener: SDMMapListFragment.PoiActionListener? = null

    /**
     * Gives null for a position outside the list instead of throwing, for example the -1
     * RecyclerView reports for a row that has no position.
     */
    fun getItem(position: Int): Dealer? {
        return dealers.getOrNull(position)
    }

    override fun onBindViewHolder(holder: MapDealerViewHolder, position: Int) {
        val dealer = getItem(position)
        // getAddress returns the view with the title id, so the dealer name goes into the title
        // slot.
        holder.getAddress().text = dealer?.dealerName
        val curLoc = SDMApplication.getInstance().lastLocation

        var distance = ""
        // With no location fix the distance text stays empty, and a dealer with no coordinates is
        // measured from latitude 0, longitude 0.
        if (curLoc != null) {
            distance = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                dealer?.lat ?: 0.0,
                dealer?.lon ?: 0.0
            ).toString() + " mi"
        }
        holder.getDistance().text = distance

        val rawTitle = dealer?.address1 ?: ""
        // MapDestinationHelper joins the street line with city, state and zip; getTitle returns
        // the address-id view, so this text lands in the address slot.
        val title = MapDestinationHelper.formatAddress(
            rawTitle, dealer?.city,
            dealer?.state, dealer?.zip
        )
        holder.getTitle().text = title

        // dealer icon
        holder.getIcon().setImageResource(R.drawable.bl_map_icon_dealer_list)
        // The rating is reset to zero stars on every bind, so a recycled row never keeps an
        // earlier value.
        holder.getRating().setStar(0.0f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapDealerViewHolder {
        // map search list item layout
        val ll: View = LayoutInflater.from(parent.context).inflate(R.layout.map_list_item, parent, false)
        // The layout root must be a RippleView, because the holder casts it to one to receive
        // taps.
        return MapDealerViewHolder(ll)
    }

    fun updateDealers(list: ArrayList<Dealer>?) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (list != null) {
            dealers.clear()
            dealers.addAll(list)

            // The sort is stable, so when there is no fix and the comparator returns 0 for every
            // pair, dealers keep the order they arrived in.
            Collections.sort(
                dealers,
                DealerDistanceComparator()
            )

            // The whole list is redrawn because any row may have moved in the sort.
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: SDMMapListFragment.PoiActionListener?) {
        this.listener = listener
    }

    // Orders dealers by distance from the current location, nearest first.
    private class DealerDistanceComparator : Comparator<Dealer> {
        private var overrideLocation: Location? = null

        override fun compare(lhs: Dealer, rhs: Dealer): Int {

            var curLoc = SDMApplication.getInstance().lastLocation
            if (overrideLocation != null) {
                curLoc = overrideLocation
            }

            // With no fix every pair counts as equal, which leaves the order unchanged.
            if (curLoc == null) {
                return 0
            }

            val distance1 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                lhs.lat ?: 0.0,
                lhs.lon ?: 0.0
            )
            val distance2 = MapUtils.getDistanceInMiles(
                curLoc.latitude,
                curLoc.longitude,
                rhs.lat ?: 0.0,
                rhs.lon ?: 0.0
            )
            // Only the sign of the difference is returned, so fractions still count: 2.5 mi
            // against 1.0 mi gives a diff of 1.5 and returns 1, which puts the 2.5 mi dealer after
            // the 1.0 mi one.
            val diff = distance1 - distance2
            return if ((diff > 0)) 1 else (if ((diff < 0)) -1 else 0)
        }
    }

    override fun getItemCount(): Int {
        return dealers.size
    }

    inner class MapDealerViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView), RippleView.OnRippleCompleteListener {
        private val title: TextView
        private val distance: TextView
        private val address: TextView
        private val icon: ImageView
        private val rating: RatingBar

        init {
            (convertView as RippleView).setOnRippleCompleteListener(this)

            // Each view is looked up once here and reused on every later bind of this holder.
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
         * This runs when the ripple animation ends. It reads the current adapter position, so the
         * reported dealer matches the row even after the list has changed.
         */
        override fun onComplete(rippleView: RippleView) {
            listener?.onPoiClicked(getAdapterPosition(), getItem(getAdapterPosition()))
        }
    }
}
