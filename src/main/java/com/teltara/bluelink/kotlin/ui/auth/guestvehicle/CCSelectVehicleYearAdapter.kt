/*
 * Lists model years in a RecyclerView and shows the selected year in white. The list is built once
 * from two resource arrays, with the first year selected. selectYear moves the highlight and
 * redraws. Clicks only pass their position to an OnItemClickListener, which must call selectYear
 * itself to change the highlight.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.model.cc.CCYearItem
import com.teltara.bluelink.util.common.Utils

class CCSelectVehicleYearAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CCSelectVehicleYearAdapter.YearItemHolder>() {
    private val years = ArrayList<CCYearItem>()
    private var itemClickListener: OnItemClickListener? = null

    init {
        // The item count follows year_array. model_years must hold at least as many strings, or
        // the loop reads past its end.
        val yearRes = Utils.getResourceIds(mContext, R.array.year_array)
        val yearArray: Array<String> = mContext.resources.getStringArray(R.array.model_years)
        for (i in yearRes.indices) {
            val yearItem = CCYearItem()
            yearItem.year = yearArray[i]
            yearItem.yearRes = yearRes[i]
            // Only the first year starts selected.
            yearItem.isSelected = i == 0
            years.add(yearItem)
        }
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    fun getYearItem(index: Int): CCYearItem? {
        if (index in years.indices) {
            return years[index]
        }
        return null
    }

    /**
     * Returns the adapter's own list, so changes made through it are not shown until the adapter
     * is notified.
     */
    fun getYears(): ArrayList<CCYearItem> {
        return years
    }

    fun getItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }

    override fun getItemCount(): Int {
        return years.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearItemHolder {
        return YearItemHolder(
            LayoutInflater
                .from(parent.context).inflate(
                    R.layout.app_cc_year_item,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: YearItemHolder, position: Int) {
        holder.yearText.text = getYearItem(position)?.year
        holder.yearText.setTextColor(
            if (getYearItem(position)?.isSelected == true) {
                Color.WHITE
            } else {
                ContextCompat.getColor(mContext, R.color.colorUnselectedYear)
            }
        )
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun selectYear(index: Int) {
        // Every flag is cleared first, so an out-of-range index leaves no year selected.
        for ((_, year) in years.withIndex()) {
            year.isSelected = false
        }
        getYearItem(index)?.isSelected = true
        notifyDataSetChanged()
    }

    inner class YearItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val yearText: TextView = itemView.findViewById(R.id.textview)
        override fun onClick(view: View?) {
            // layoutPosition is the position as currently drawn. With no listener set, the click
            // does nothing.
            getItemClickListener()?.onItemClick(view, layoutPosition)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
