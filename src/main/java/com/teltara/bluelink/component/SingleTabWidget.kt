/*
 * Lays tabs out in equal-width slots. A tap on another tab selects it and tells the listener,
 * while setting currentTab in code only changes the selected state.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltara.bluelink.R

/**
 * A row of tabs of which one is selected at a time. Each tab is inflated from the layout given to
 * [setLayout] and shows an icon and a label (iv_tab_icon, tv_tab_title).
 */
class SingleTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnTabChangedListener {
        fun onTabChanged(index: Int)
    }

    private var tabLayoutId = R.layout.single_tab_widget
    private var listener: OnTabChangedListener? = null
    private val tabs = ArrayList<View>()

    /**
     * Stays -1 until a valid index is set. The setter ignores out-of-range values, so setting it
     * before any tab exists does nothing, and once set it cannot go back to -1. Selecting a tab
     * also selects its children, so icon and title state lists follow it.
     */
    var currentTab: Int = -1
        set(value) {
            if (value < 0 || value >= tabs.size) return
            field = value
            tabs.forEachIndexed { index, tab -> tab.isSelected = index == value }
        }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Only tabs added after this call use the new layout.
     */
    fun setLayout(layoutId: Int) {
        tabLayoutId = layoutId
    }

    fun setOnTabChangedListener(listener: OnTabChangedListener?) {
        this.listener = listener
    }

    fun addTab(iconRes: Int, title: String) {
        // The tab is inflated without attaching it, so that addView below can give it the weighted
        // LayoutParams. A layout missing either id just leaves that part unset.
        val tab = LayoutInflater.from(context).inflate(tabLayoutId, this, false)
        tab.findViewById<ImageView>(R.id.iv_tab_icon)?.setImageResource(iconRes)
        tab.findViewById<TextView>(R.id.tv_tab_title)?.text = title
        // Holds the tab's position when it was added; this class never removes or reorders tabs,
        // so the position stays valid.
        val index = tabs.size
        tab.setOnClickListener {
            // Re-tapping the selected tab reports nothing.
            if (index != currentTab) {
                currentTab = index
                listener?.onTabChanged(index)
            }
        }
        tabs.add(tab)
        // Width 0 with weight 1 splits the row equally among the tabs.
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }
}
