/*
 * Gives every grid cell the same margin on all four sides, taken either as a pixel count or from a
 * dimension resource.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same offset on every side of each grid cell (the PIN keyboards), so neighbouring keys
 * are twice the offset apart.
 */
class GridItemOffsetDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converts the dimension to whole pixels for the screen. For example, 4dp on a density-2
     * screen gives 8px, so keys sit 16px apart and 8px from the grid's edges.
     */
    constructor(context: Context, @DimenRes itemOffsetId: Int) :
            this(context.resources.getDimensionPixelSize(itemOffsetId))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
