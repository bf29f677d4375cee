/*
 * Keeps an editable, ordered list of route points and shows each one as a text field with a
 * numbered or destination icon. setDestination starts the list as an empty waypoint followed by
 * the end point. addWaypoint inserts new points just before the last item and stops adding at
 * three items. removeItem marks whatever is left last as the end point. updatePoiById attaches
 * looked-up POI details to a point with a matching id. Each row's holder writes typed text back
 * into its item and forwards text, search-key, focus and remove events to the one registered
 * WaypointListener.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.log.Logger

class WaypointRecyclerAdapter (
    private val context: Context
) : RecyclerView.Adapter<WaypointRecyclerAdapter.WaypointViewHolder>() {
    /**
     * Route order: waypoints first, end point last. getItems hands out this same mutable list, not
     * a copy.
     */
    private val items: MutableList<SDMRoutePointItem> = mutableListOf()
    private var listener: WaypointListener? = null

    /**
     * getOrNull gives null for any out-of-range position, including -1, which a holder's
     * adapterPosition can be while it is not bound.
     */
    fun getItem(position: Int): SDMRoutePointItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    fun getItems(): List<SDMRoutePointItem> = items

    /**
     * Returns the first END_POINT found, or null when there is none, for example on an empty list.
     */
    fun getEndPoint(): SDMRoutePointItem? {
        for (item in items) {
            if (item.type == SDMRoutePointItem.PointType.END_POINT) {
                return item
            }
        }
        return null
    }

    fun getFirstWayPoint(): SDMRoutePointItem? {
        // The size check keeps index 0 from being read on an empty list.
        return if (items.size > 0 && items[0].type == SDMRoutePointItem.PointType.WAY_POINT) {
            items[0]
        } else null
    }

    fun getSecondWayPoint(): SDMRoutePointItem? {
        return if (items.size > 1 && items[1].type == SDMRoutePointItem.PointType.WAY_POINT) {
            items[1]
        } else null
    }

    /**
     * Also true for an empty list.
     */
    fun hasNoPoiResults(): Boolean {
        for (item in items) {
            if (item.poiDetailResult != null) {
                return false
            }
        }
        return true
    }


    fun updatePoiById(poiResult: PoiDetailResult, poiID: String?) {
        var temp: SDMRoutePointItem? = null
        var index = 0
        // The loop does not stop at a match, so with duplicate ids the last one wins. A null poiID
        // matches items whose id is also null.
        for ((i, item) in items.withIndex()) {
            if (TextUtils.equals(poiID, item.id)) {
                index = i
                temp = item
            }
        }

        if (temp != null) {
            temp.poiDetailResult = poiResult
            // The display name becomes "name address", e.g. "Cafe" and "12 Main St" give "Cafe 12
            // Main St".
            temp.name = poiResult.name + " " + poiResult.formatted_address
            notifyItemChanged(index)
        }
    }

    fun setDestination(result: PoiDetailResult) {
        items.clear()

        // The start row has an empty name, so its field shows the "Waypoint" hint set in bind.
        val startPoint = SDMRoutePointItem(SDMRoutePointItem.PointType.WAY_POINT).apply {
            name = ""
        }

        val endPoint = SDMRoutePointItem(SDMRoutePointItem.PointType.END_POINT).apply {
            name = "${result.name} ${result.formatted_address}"
            poiDetailResult = result
        }

        items.add(startPoint)
        items.add(endPoint)
        notifyDataSetChanged()
    }


    fun isMaxWaypointsReached(): Boolean {
        // Three items means two waypoints plus the end point, the most addWaypoint allows.
        return items.size == 3
    }

    fun hasUnresolvedPoi(): Boolean {
        for (item in items) {
            // False for an empty list.
            if (item.poiDetailResult == null) {
                return true
            }
        }
        return false
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_waypoint, parent, false)
        return WaypointViewHolder(view)
    }

    override fun onBindViewHolder(holder: WaypointViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    fun hasSingleResolvedItem(): Boolean {
        return items.size == 1 && items[0].poiDetailResult != null
    }

    fun removeItem(position: Int) {
        items.removeAt(position)

        if (items.size > 0) {
            // Whatever is now last is promoted to END_POINT, so the list keeps ending in a
            // destination. For example, removing the end point from [W, W, E] leaves [W, E].
            items[items.size-1].type = SDMRoutePointItem.PointType.END_POINT
        }

        notifyDataSetChanged()
    }

    fun addWaypoint(waypoint: String?): Boolean {
        // Insert index is one before the end, so the end point stays last: size 2 gives index 1,
        // and an empty list gives 0.
        val size = (items.size-1).coerceAtLeast(0)
        if (items.size < 3){
            val temp = SDMRoutePointItem(SDMRoutePointItem.PointType.WAY_POINT).apply {
                name = waypoint
            }
            items.add(size, temp)
            notifyDataSetChanged()
        }

        // Also true when the list was already full and nothing was added.
        return isMaxWaypointsReached()
    }

    fun setListener(listener: WaypointListener?) {
        this.listener = listener
    }

    inner class WaypointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnClickListener {

        // item_waypoint_no_img
        private val iconView: ImageView = itemView.findViewById(R.id.item_waypoint_no_img)
        // item_waypoint_edit
        private val editText: EditText = itemView.findViewById(R.id.item_waypoint_edit)

        init {
            itemView.setOnClickListener(this)
            editText.setOnEditorActionListener(this)
            editText.setOnFocusChangeListener(this)
            // remove button
            itemView.findViewById<View>(R.id.item_waypoint_remove_img).setOnClickListener(this)

            editText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ){

                }

                override fun afterTextChanged(s: Editable?) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ){
                    // Runs for every edit, including the setText done in bind.
                    val sdmRoutePointItem = getItem(adapterPosition)
                    Logger.info("TextViewTextChangeEvent","textChangeEvents: ${s}")
                    Logger.info("TextViewTextChangeEvent", "getItem name: ${sdmRoutePointItem?.name}")
                    // bind sets the field to the item's own name, so the two are equal and the
                    // listener is not called. Only text that differs from the stored name reaches
                    // onTextChanged.
                    if (!TextUtils.equals(sdmRoutePointItem?.name, s.toString())) {
                        sdmRoutePointItem?.name = s.toString()
                        listener?.onTextChanged(sdmRoutePointItem, s.toString(), adapterPosition)
                    } else {
                        sdmRoutePointItem?.name = s.toString()
                    }


                }
            })
        }

        fun bind(item: SDMRoutePointItem?, position: Int) {
            if (item != null) {
                // Stores the row position on the item. WaypointsDetailRecyclerAdapter reads it to
                // choose between its "1" and "2" icons.
                item.index = position
                editText.setText(item.name)

                // The first row shows "1" for a waypoint and the destination icon for the end
                // point. Later rows show "2" or the destination icon.
                if (position == 0) {
                    val iconRes = if (item.type == SDMRoutePointItem.PointType.WAY_POINT)
                        R.drawable.ic_1_circle_small else R.drawable.ic_destination_small
                    iconView.setImageResource(iconRes)
                } else {
                    if (item.type == SDMRoutePointItem.PointType.WAY_POINT) {
                        iconView.setImageResource(R.drawable.ic_2_circle_small)
                    } else if (item.type == SDMRoutePointItem.PointType.END_POINT) {
                        iconView.setImageResource(R.drawable.ic_destination_small)
                    }
                }

                // The end point is drawn in black, and waypoints use the waypoint colour resource.
                val textColor = if (item.type == SDMRoutePointItem.PointType.END_POINT) {
                    Color.BLACK
                } else {
                    ContextCompat.getColor(context, R.color.waypoint_text_color)
                }
                editText.setTextColor(textColor)

                editText.hint = if (item.type == SDMRoutePointItem.PointType.END_POINT)
                    "" else "Waypoint"
            }
        }

        override fun onClick(v: View) {
            if (v.id == R.id.item_waypoint_remove_img) {
                removeItem(adapterPosition)
                // Passes true only when the removal left the list empty.
                listener?.onWaypointsEmptyChanged(itemCount == 0)
            }
        }

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the search key is handled and consumed. Returning false for other actions lets
            // the field's default handling run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.clearFocus()
                // The adapter's context must be an Activity for this cast to succeed.
                Utils.hideKeyboard(context as Activity)
                listener?.onEditorDone(
                    getItem(adapterPosition),
                    v.text.toString(),
                    adapterPosition
                )
                return true
            }
            return false
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Fires on both gaining and losing focus, with the item at the current position, which
            // may be null.
            listener?.onFocusChanged(getItem(adapterPosition), hasFocus)
        }
    }

    /**
     * Callbacks the holders use to report row events. Each passes the row's item and position
     * where it has them.
     */
    interface WaypointListener {
        fun onTextChanged(sdmRoutePointItem: SDMRoutePointItem?, text: String, position: Int)
        fun onEditorDone(sdmRoutePointItem: SDMRoutePointItem?, text: String, position: Int)
        fun onFocusChanged(sdmRoutePointItem: SDMRoutePointItem?, hasFocus: Boolean)
        fun onWaypointsEmptyChanged(isEmpty: Boolean)
    }
}
