/*
 * Shows a list of head-unit items, each with a title and an image loaded through Glide, and tracks
 * which one is selected. Selection lives in each item's isSelected flag, and the shared
 * marksHidden flag decides whether unselected rows show mockImage. updateData loads new items and
 * resets marksHidden, so no marks appear until syncSelection finds the stored item or the user
 * taps a row. A tap runs VehicleViewHolder.onClick, then selectItem, then the listener.
 * ImageLoadTarget shows the row's progress bar while its image loads.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem

class CCHeadUnitAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional; when null, a tap still updates the selection but nobody is told.
     */
    private var itemClickListener: OnItemSelectListener? = null
    /**
     * Changed only by updateData, and handed unchanged to the listener on every tap.
     */
    var vehicle: CCVehicle? = null
        private set

    private val items: MutableList<CCVehicleUnitItem> = mutableListOf()
    /**
     * While true, onBindViewHolder hides mockImage on every row; syncSelection (on a match) and
     * selectItem set it to false.
     */
    private var marksHidden = true

    /**
     * Returns null for any out-of-range position, including -1 from a holder no longer bound.
     */
    fun getItem(position: Int): CCVehicleUnitItem? = items.getOrNull(position)

    /**
     * Replaces the list's contents; a null or empty argument leaves the adapter empty, and marks
     * stay hidden until a selection is made.
     */
    fun updateData(items: ArrayList<CCVehicleUnitItem>?, vehicle: CCVehicle?) {
        this.vehicle = vehicle
        this.items.clear()
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
        }
        marksHidden = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        itemClickListener = listener
    }

    /**
     * Marks every item whose guid equals the stored selectedUnitItem's guid; with nothing stored
     * or no match, all rows end up unselected and marksHidden keeps its value.
     */
    fun syncSelection() {
        val selectedItem = PreferenceProvider.getSharePreference().selectedUnitItem
        items.forEach { item ->
            item.isSelected = false
            if (selectedItem != null && TextUtils.equals(item.guid, selectedItem.guid)) {
                item.isSelected = true
                marksHidden = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position such as -1 leaves every item unselected, yet marksHidden still
     * becomes false, so every row then shows mockImage.
     */
    fun selectItem(position: Int) {
        items.forEach { it.isSelected = false }
        items.getOrNull(position)?.isSelected = true
        marksHidden = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cc_headunit_item, parent, false)
        return VehicleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VehicleViewHolder.
        val vehicleHolder = holder as VehicleViewHolder
        val item = getItem(position)
        // Holders are recycled, so the previous row's text, image, mark and progress state is
        // cleared before the new values are set.
        resetHolder(vehicleHolder)
        vehicleHolder.itemView.isSelected = item?.isSelected ?: false
        vehicleHolder.titleText.text = item?.huText

        val requestBuilder = Glide.with(context).load(item?.huImageUrl).fitCenter()
        requestBuilder.transition(DrawableTransitionOptions().crossFade())
        requestBuilder.into(ImageLoadTarget(vehicleHolder))
        // Example: after a tap on row 2, marksHidden is false, so row 2 hides mockImage while rows
        // 0, 1 and 3 show it.
        vehicleHolder.mockImage.visibility = if (item?.isSelected == true || marksHidden) View.INVISIBLE else View.VISIBLE
    }

    private fun resetHolder(holder: VehicleViewHolder) {
        holder.titleText.text = ""
        holder.image.setImageResource(0)
        holder.image.setBackgroundResource(0)
        holder.mockImage.visibility = View.INVISIBLE
        holder.progressBar.visibility = View.INVISIBLE
    }

    interface OnItemSelectListener {
        fun onItemSelected(position: Int, unitItem: CCVehicleUnitItem?, vehicle: CCVehicle?)
    }

    private inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image: ImageView = itemView.findViewById(R.id.cc_headunit_item_img)
        val mockImage: ImageView = itemView.findViewById(R.id.cc_headunit_item_mockimg)
        val progressBar: View = itemView.findViewById(R.id.cc_headunit_item_progressbar)
        val titleText: TextView = itemView.findViewById(R.id.cc_headunit_item_txt)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be -1 during a layout change; getItem then passes null to the
            // listener.
            val position = adapterPosition
            selectItem(position)
            itemClickListener?.onItemSelected(position, getItem(position), vehicle)
        }
    }

    // Toggles the holder's progress bar as the image load moves through its states.
    private inner class ImageLoadTarget(private val holder: VehicleViewHolder) : DrawableImageViewTarget(holder.image) {

        /**
         * Each override calls super first, so the base target still updates the ImageView; only
         * the progress bar is handled here.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            super.onLoadFailed(drawable)
            holder.progressBar.visibility = View.INVISIBLE
        }

        override fun onLoadStarted(drawable: Drawable?) {
            super.onLoadStarted(drawable)
            holder.progressBar.visibility = View.VISIBLE
        }

        override fun onLoadCleared(drawable: Drawable?) {
            super.onLoadCleared(drawable)
            holder.progressBar.visibility = View.INVISIBLE
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            super.onResourceReady(resource, transition)
            holder.progressBar.visibility = View.INVISIBLE
        }
    }
}
