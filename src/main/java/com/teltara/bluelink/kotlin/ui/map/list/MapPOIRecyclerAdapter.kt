/*
 * Shows point-of-interest search results as rows sorted by distance from the app's last known
 * location, and reports taps to a PoiActionListener. setItems or replaceItems copy the given list
 * into the adapter's own list, sort it with POISortByDistance and refresh every row;
 * onBindViewHolder then fills each recycled row from that copy. A tap is reported when the row's
 * ripple finishes, and the holder looks the item up again by its current adapter position. The map
 * provider check is read once when the adapter is built, so a later vehicle change does not alter
 * rating visibility for this instance.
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
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.RatingBar
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.POISortByDistance
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.MapUtils

import java.util.Collections

class MapPOIRecyclerAdapter(mContext: Context) : RecyclerView.Adapter<MapPOIRecyclerAdapter.MapPOIViewHolder>() {

    private val items = ArrayList<PoiDetailResult>()
    /**
     * False when there is no vehicle detail or provider, since a null string never equals "HERE";
     * the rating bar then stays visible.
     */
    private val isHereMapProvider = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.mapProvider.equals(
        "HERE",
        ignoreCase = true
    )

    private var listener: SDMMapListFragment.PoiActionListener? = null

    inner class MapPOIViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView),
        RippleView.OnRippleCompleteListener {
        val titleView: TextView = convertView.findViewById(R.id.map_search_item_title)
        val distanceView: TextView = convertView.findViewById(R.id.map_search_item_distance)
        val addressView: TextView = convertView.findViewById(R.id.map_search_item_address)
        val iconView: ImageView = convertView.findViewById(R.id.map_search_item_icon)
        val ratingBar: com.teltara.bluelink.component.RatingBar =
            convertView.findViewById(R.id.map_search_item_rating)
        val statusImageView: ImageView = convertView.findViewById(R.id.map_search_item_status_img)

        /**
         * The layout root must be a RippleView, because any other root makes this cast throw when
         * the holder is created.
         */
        init {
            (convertView as RippleView).setOnRippleCompleteListener(this)
        }

        override fun onComplete(rippleView: RippleView) {
            // adapterPosition may be NO_POSITION (-1) after a data change; getItem then returns
            // null rather than throwing, so the listener must accept a null poi.
            listener?.onPoiClicked(adapterPosition, getItem(adapterPosition))
        }
    }

    /**
     * Sorts the given list itself in place and returns that same reference, or null for null
     * input.
     */
    private fun sortByDistance(input: ArrayList<PoiDetailResult>?): ArrayList<PoiDetailResult>? {
        input?.let {
            val currentLocation = SDMApplication.getInstance().getLastLocation()
            Collections.sort(it, POISortByDistance(currentLocation))
        }
        return input
    }

    fun getItem(position: Int): PoiDetailResult? {
        return items.getOrNull(position)
    }

    override fun onBindViewHolder(holder: MapPOIViewHolder, position: Int) {
        val data = getItem(position)

        holder.titleView.text = data?.name

        val lastLocation = SDMApplication.getInstance().getLastLocation()

        // A distance of 0 means none was supplied, so it is computed from the current location
        val distance = if (data != null && data.distance == 0.0) {
            // Without a known location the distance text is left empty; with one, missing
            // coordinates fall back to 0.0 before the miles are computed.
            if (lastLocation == null) {
                ""
            } else {
                val mlat = lastLocation.latitude
                val mlgn = lastLocation.longitude
                val lat = data.geometry?.location?.lat ?: 0.0
                val lng = data.geometry?.location?.lng ?: 0.0
                val d = MapUtils.getDistanceInMiles(mlat, mlgn, lat, lng)
                "$d mi"
            }
        } else {
            // Reached for a non-zero distance or a null item; a stored 1.5 shows as "1.5 mi", and
            // a null item shows as "0.0 mi".
            val d: Double = data?.distance ?: 0.0
            "$d mi"
        }
        holder.distanceView.text = distance

        val formatted_address = data?.formatted_address
        val vicinity = data?.vicinity
        // If both are null the address view is cleared.
        if (formatted_address != null) {
            holder.addressView.text = formatted_address
        } else if (vicinity != null) {
            holder.addressView.text = vicinity
        } else {
            holder.addressView.text = ""
        }

        // Every bind resets the icon to the loading pin, so a recycled row never keeps another
        // item's image.
        holder.iconView.setImageResource(R.drawable.ic_pin_loading)

        // Visibility is set on every bind because rows are recycled; the charge-mode branch below
        // may still override it with GONE.
        holder.ratingBar.visibility = if (isHereMapProvider) View.INVISIBLE else View.VISIBLE
        // A missing rating draws zero stars.
        holder.ratingBar.setStar(if (data?.rating != null) data?.rating!!.toFloat() else 0.0f)
        // In charge mode the rating bar is hidden, and the status image's selected state shows
        // isCanCharge.
        if (data != null && data.isChargeMode()) {
            holder.ratingBar.visibility = View.GONE
            holder.statusImageView.visibility = View.VISIBLE
            holder.statusImageView.isSelected = data.isCanCharge
        } else {
            holder.statusImageView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPOIViewHolder {
        // Every row uses this one layout, whatever the view type.
        val displayType = R.layout.map_list_item
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(displayType, parent, false)
        return MapPOIViewHolder(view)
    }

    /**
     * Null input empties the list; otherwise the items are sorted against the last location at the
     * time of the call, and all rows are rebound.
     */
    fun setItems(items: ArrayList<PoiDetailResult>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
            val currentLocation = SDMApplication.getInstance().getLastLocation()
            Collections.sort(this.items, POISortByDistance(currentLocation))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The caller's list ends up sorted as well; setItems then copies it and sorts the copy.
     */
    fun replaceItems(input: ArrayList<PoiDetailResult>?) {
        sortByDistance(input)
        setItems(input)
    }

    fun setListener(listener: SDMMapListFragment.PoiActionListener?) {
        this.listener = listener
    }

}
