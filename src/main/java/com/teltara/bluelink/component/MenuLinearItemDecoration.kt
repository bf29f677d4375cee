/*
 * Adds vertical gaps between menu rows, chosen from each child's adapter position and the item
 * count fixed at construction.
 */
package com.teltara.bluelink.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical menu list: [space] below every item but the last of [itemCount], and
 * [edgeSpace] above the first one.
 */
class MenuLinearItemDecoration(
    private val itemCount: Int,
    private val space: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Sides left unset stay at zero, because RecyclerView clears the rect before asking each
     * decoration. With itemCount 3, row 0 gets edgeSpace on top and space below, row 1 gets space
     * below, and row 2 gets nothing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = edgeSpace
        if (position != itemCount - 1) outRect.bottom = space
    }
}
