/*
 * Supplies a RecyclerView with place suggestions fetched as the user types. search stores the
 * query and runs the Filter: performFiltering calls the search repository off the main thread, and
 * publishResults swaps in the new list and redraws it. Each row splits its place description using
 * the stored query and passes clicks to the listener. A click also turns filtering off until
 * search is called again, so filter runs in the meantime keep the list that is shown.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.response.AutoPOISearchResponse
import com.teltara.commonlib.CommonLog
import java.net.URLEncoder

class WaypointFilterAdapter(private val context: Context)  : RecyclerView.Adapter<WaypointFilterAdapter.FilterViewHolder>(), Filterable {

    private var places = ArrayList<AutoCompletePlace>()
    var listener: WaypointItemClickListener?  = null
    private var query: String? = null
    /**
     * Cleared by a row click and set again by search. While it is false, filtering returns no
     * values and the list stays unchanged.
     */
    var filterEnabled: Boolean = true

    /**
     * Runs on the Filter's worker thread. The text is URL-encoded as UTF-8 and sent with the last
     * known location. A missing location, a network error or any other exception is logged and
     * gives an empty list, and so does a response without predictions.
     */
    private fun searchPlaces(s: String): ArrayList<AutoCompletePlace> {
        val list = ArrayList<AutoCompletePlace>()
        try {
            val repository = MapSearchRepositoryFactory.selectRepository()
            val location = SDMApplication.getInstance().getLastLocation()!!
            val query = URLEncoder.encode(s, "utf8")
            val response: CommonResponse<AutoPOISearchResponse>? = repository.getAutoPOISuggestions(location, query)
            val posts = response?.response?.predictions ?: return list
            list.addAll(posts)
        } catch (e: Exception) {
            CommonLog.errorWithThrowable("PlacesAutoCompleteAdapter", "Error connecting to Places API", e)
        }
        return list
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Leaving values null for empty input or turned-off filtering tells publishResults to
             * keep the current rows.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                CommonLog.verbose("PlacesAutoCompleteAdapter", "constraint = $constraint")
                // 判断字符串是否为无效字符
                if (!TextUtils.isEmpty(constraint) && filterEnabled) {
                    val list = searchPlaces(constraint.toString())
                    // Assign the data to the FilterResults
                    filterResults.values = list
                    filterResults.count = list.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // A search that ran replaces the list, also with an empty result.
                if (results.values != null) {
                    places = results.values as ArrayList<AutoCompletePlace>
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getPlace(position))
    }

    /**
     * Returns null for a position outside the list; bind then sets both texts to null.
     */
    fun getPlace(position: Int): AutoCompletePlace? {
        return places.getOrNull(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_autocomplete_prediction, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
       return places.size
    }

    fun clearPlaces() {
        places.clear()
        notifyDataSetChanged()
    }

    /**
     * Turns filtering back on, so a typed query searches again after a row click turned it off.
     * The query is kept for splitDescription in bind.
     */
    fun search(text: String?) {
        this.filterEnabled = true
        this.query = text
        this.filter.filter(text)
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val nameView : TextView
        private val addressView : TextView
        init {
            itemView.setOnClickListener(this)
            val iconView = itemView.findViewById<ImageView>(R.id.iv_placeicon)
            nameView = itemView.findViewById(R.id.tv_placename)
            addressView = itemView.findViewById(R.id.tv_placeaddress)
        }
        /**
         * Uses the latest stored query, which may be newer than the query that produced this row.
         */
        fun bind(place: AutoCompletePlace?) {
            place?.splitDescription(context, query)
            nameView.text = place?.name
            addressView.text = place?.address
        }

        override fun onClick(view: View) {
            // Filtering is turned off after the listener has been told, so later filter runs leave
            // the list as it is until search is called.
            listener?.onItemClick(view, layoutPosition)
            filterEnabled = false
        }
    }

}
