/*
 * Binds home action buttons into a two-column grid and spreads them evenly over the RecyclerView's
 * size. The size is captured when the adapter attaches. The margins are computed only when
 * position 0 binds and are reused for later positions, so item 0 must bind first for the others to
 * be spaced correctly. Even positions get a left outer margin and odd ones a right margin. Every
 * item gets a top margin, and the bottom margin is applied only on row rowCount.
 */
package com.teltara.bluelink.kotlin.ui.tabbar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.home.HomeActionButtonModel
import kotlin.math.roundToInt

class SDMTabBarAdapter : BaseQuickAdapter<HomeActionButtonModel, BaseViewHolder>(R.layout.item_sdm_tab_bar) {

    /**
     * Captured at attach time; it is 0 if the RecyclerView has not been laid out yet, which makes
     * the margins negative or clamped.
     */
    private var recyclerWidth = 0
    private var recyclerHeight = 0
    private var horizontalMargin = 0
    private var verticalMargin = 0
    private val spanCount = 2
    /**
     * rowCount comes from this fixed maximum, not from the number of items bound.
     */
    private val maxItems = 6
    private var rowCount = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerWidth = recyclerView.width
        recyclerHeight = recyclerView.height

        super.onAttachedToRecyclerView(recyclerView)
    }


    override fun convert(helper: BaseViewHolder, item: HomeActionButtonModel) {
        helper.setImageResource(R.id.btn_item_sdm_tab_bar, item.iconRes)
        helper.setText(R.id.tv_item_sdm_tab_bar_txt, mContext.getString(item.name))
        helper.addOnClickListener(R.id.btn_item_sdm_tab_bar)

        val position = helper.adapterPosition
        val itemView = helper.itemView

        applyMargins(position, itemView)
    }


    private fun applyMargins(position: Int, itemView: View) {
        // Shared margins are computed only here and kept in fields for later positions.
        if (position == 0) {
            // For example, a width of 1080 and a button width of 300 give (1080 - 600) / 3 = 160
            // on each of the three gaps.
            horizontalMargin = (recyclerWidth - (mContext.resources.getDimension(R.dimen.home_tab_button_width)
                .toInt() * spanCount)) / (spanCount + 1)
            // 6 / 2.0 = 3.0 rounds to 3 rows; an odd maximum such as 5 gives 2.5, which roundToInt
            // rounds up to 3.
            rowCount =
                (maxItems / (spanCount + 0F)).roundToInt()
            // The button width also serves as its height; for example, a height of 1200 gives
            // (1200 - 900) / 4 = 75.
            verticalMargin = (recyclerHeight - (mContext.resources.getDimension(R.dimen.home_tab_button_width)
                .toInt() * rowCount)) / (rowCount + 1)
            // Clamps the computed gap so it is never smaller than the minimum vertical margin
            // dimension.
            if (verticalMargin < mContext.resources.getDimension(R.dimen.home_tab_button_margin_vertical)
                    .toInt()
            ) {
                verticalMargin = mContext.resources.getDimension(R.dimen.home_tab_button_margin_vertical).toInt()
            }
        }

        // adjust horizontal position
        if (data.size > 1) {
            val realContent = itemView.findViewById<View>(R.id.layout_item_sdm_tab_bar_content)
            if (realContent.layoutParams is ViewGroup.MarginLayoutParams) {
                val realContentMarginParams = realContent.layoutParams as ViewGroup.MarginLayoutParams
                // Left-column items get an outer left margin and right-column items an outer right
                // margin; inner sides are left alone.
                if (position and 1 == 0) { // position 0,2,4...
                    realContentMarginParams.leftMargin = horizontalMargin
                } else { // position 1,3,5...
                    realContentMarginParams.rightMargin = horizontalMargin
                }
            }
        }

        // adjust vertical position
        if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            val itemMarginParams = itemView.layoutParams as ViewGroup.MarginLayoutParams

            itemMarginParams.topMargin = verticalMargin

            // The divisor rounds to 2, so position 5 falls in row 2; a bottom margin is added only
            // when row equals rowCount.
            val row: Int = position / (spanCount + 0f).roundToInt()
            if (itemCount > 1 && row == rowCount) {
                itemMarginParams.bottomMargin = verticalMargin
            }
        }
    }
}
