/*
 * Supplies place suggestions to an autocomplete field through Android's Filter. performFiltering
 * runs on a worker thread and calls fetchPredictions, which URL-encodes the typed text and asks
 * the map search repository for suggestions near the last known location. publishResults then
 * swaps the returned list into places and notifies the list. getView renders each place by
 * splitting its description against lastQuery. Both places and lastQuery are written during
 * filtering and read while binding rows.
 */
package com.teltara.bluelink.kotlin.ui.placeauto

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.commonlib.CommonLog
import java.net.URLEncoder

class PlaceAutoCompleteAdapter(mContext: Context) : BaseAdapter(), Filterable {

    private val context: Context
    private var places = ArrayList<AutoCompletePlace>()
    private var lastQuery: String? = null
    /**
     * When false, performFiltering skips the fetch and returns empty results, so publishResults
     * keeps the old places and invalidates the list.
     */
    var filterEnabled = true

    /**
     * Returns an autocomplete query result from the Places API.
     */
    private fun fetchPredictions(input: String?): ArrayList<AutoCompletePlace> {
        val resultList = ArrayList<AutoCompletePlace>()
        // Recorded before the request, so it changes even if the fetch fails; getView passes it to
        // splitDescription.
        lastQuery = input

        try {
            val repository = MapSearchRepositoryFactory.selectRepository()
            // A missing location throws here, and the catch below turns that into a logged error
            // and an empty list.
            val coord = SDMApplication.getInstance().getLastLocation() ?: throw NullPointerException()
            // URLEncoder turns spaces into plus signs, so "main st" is sent as "main+st".
            val index = URLEncoder.encode(input, "utf8")
            val r = repository.getAutoPOISuggestions(coord, index)
            val predictions = r?.response?.predictions
            if (predictions != null) {
                resultList.addAll(predictions)
            }
        } catch (e: Exception) {
            // Any failure, network or location, ends up as an empty list instead of reaching the
            // filter.
            CommonLog.errorWithThrowable("PlacesAutoCompleteAdapter", "Error connecting to Places API", e)
        }
        return resultList
    }

    override fun getItem(position: Int):AutoCompletePlace? {
        // Out-of-range positions give null, which getView renders as blank name and address.
        return if (position in places.indices) {
            places[position]
        } else null
    }

    override fun getCount(): Int {
        return places.size
    }

    /**
     * The id is just the position, so it is not stable across result changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val filterResults = Filter.FilterResults()

                CommonLog.verbose("PlacesAutoCompleteAdapter", "constraint = $constraint")
                if (constraint != null && filterEnabled) {
                    // Retrieve the autocomplete results.
                    val fetched = fetchPredictions(constraint.toString())
                    filterResults.values = fetched
                    // An empty fetch still sets values to the empty list but leaves count at 0, so
                    // publishResults replaces places with it and then invalidates.
                    if (fetched.isNotEmpty()) {
                        // Assign the data to the FilterResults
                        filterResults.count = fetched.size
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                val fetched = results?.values as? ArrayList<AutoCompletePlace>
                if (fetched != null) {
                    places = fetched
                }
                // For example, 3 suggestions trigger notifyDataSetChanged, while 0 trigger
                // notifyDataSetInvalidated.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A row is inflated once and its holder kept in the tag; recycled rows reuse that holder
        // instead of looking views up again.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = View.inflate(context, R.layout.item_suggested_place, null)
            holder.setIconView(convertView!!.findViewById(R.id.item_suggested_place_iv_icon))
            holder.nameView = convertView.findViewById(R.id.item_suggested_place_tv_name)
            holder.addressView = convertView.findViewById(R.id.item_suggested_place_tv_address)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            // A recycled row is blanked before it is rebound with the new item.
            clearViewHolder(holder)
        }
        val item = getItem(position)
        // Yields null for a missing item, so both text views get null text.
        val destPlace = item?.splitDescription(context, lastQuery)

        holder.nameView?.text = destPlace?.name
        holder.addressView?.text = destPlace?.address
        return convertView
    }

    private fun clearViewHolder(holder: ViewHolder) {
        holder.nameView?.text = ""
        holder.addressView?.text = ""
    }

    private inner class ViewHolder {
        fun setIconView(view: ImageView?) {
        }

        var nameView: TextView? = null
        var addressView: TextView? = null
    }

    init {
        this.context = mContext
    }
}
