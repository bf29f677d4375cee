/*
 * Opening a group marks it in the adapter as expanding, so getChildView fades and slides each of
 * its children in as the list builds them, and the mark is cleared after the animation time.
 * Closing runs the reverse on the group's child views currently on screen, and it collapses the
 * group only once that animation has finished, then restores the views' alpha and offset for
 * reuse. Both paths tell the optional listener at the start and at the end.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView

/**
 * An ExpandableListView whose groups open and close with the children sliding and fading in or
 * out. The adapter must extend [AnimatedExpandableListAdapter], which supplies the real child
 * views and animates them while their group is opening.
 */
class AnimatedExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.expandableListViewStyle
) : ExpandableListView(context, attrs, defStyleAttr) {

    /**
     * Told when a group starts and finishes opening (isBack false) or closing (isBack true);
     * delayTime is the animation's length in milliseconds.
     */
    interface OnListExpendListener {
        fun onListExpendStart(isBack: Boolean, groupPos: Int, delayTime: Int)
        fun onListExpendEnd(isBack: Boolean, groupPos: Int, delayTime: Int)
    }

    private var animatedAdapter: AnimatedExpandableListAdapter? = null
    private var expendListener: OnListExpendListener? = null

    fun setOnListExpendListener(listener: OnListExpendListener?) {
        expendListener = listener
    }

    override fun setAdapter(adapter: ExpandableListAdapter?) {
        super.setAdapter(adapter)
        // Any other adapter type leaves animatedAdapter null, so groups still open and close, only
        // without the child animation.
        animatedAdapter = adapter as? AnimatedExpandableListAdapter
    }

    fun expandGroupWithAnimation(groupPos: Int): Boolean {
        if (isGroupExpanded(groupPos)) return false
        expendListener?.onListExpendStart(false, groupPos, ANIMATION_DURATION)
        // Set before expandGroup so the child views built for this expansion see it, and cleared
        // after ANIMATION_DURATION so later rebinds, such as while scrolling, draw the children
        // plainly.
        animatedAdapter?.expandingGroup = groupPos
        val expanded = expandGroup(groupPos)
        postDelayed({
            animatedAdapter?.expandingGroup = -1
            expendListener?.onListExpendEnd(false, groupPos, ANIMATION_DURATION)
        }, ANIMATION_DURATION.toLong())
        return expanded
    }

    fun collapseGroupWithAnimation(groupPos: Int): Boolean {
        // Closing a group that is not open does nothing, so callers may close every other group.
        if (!isGroupExpanded(groupPos)) return false
        expendListener?.onListExpendStart(true, groupPos, ANIMATION_DURATION)
        val children = ArrayList<View>()
        // Only visible rows exist as views, so only on-screen children of the group are animated;
        // firstVisiblePosition + i turns the child index into a flat list position.
        for (i in 0 until childCount) {
            val packed = getExpandableListPosition(firstVisiblePosition + i)
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD &&
                getPackedPositionGroup(packed) == groupPos
            ) {
                children.add(getChildAt(i))
            }
        }
        for (child in children) {
            // Children fade out while rising by half their own height, so a 96px row rises 48px.
            child.animate().alpha(0f).translationY(-child.height / 2f)
                .setDuration(ANIMATION_DURATION.toLong()).start()
        }
        postDelayed({
            for (child in children) {
                // The views are reset before collapseGroup because the list recycles them for
                // other rows, which would otherwise appear invisible or shifted.
                child.animate().cancel()
                child.alpha = 1f
                child.translationY = 0f
            }
            collapseGroup(groupPos)
            expendListener?.onListExpendEnd(true, groupPos, ANIMATION_DURATION)
        }, ANIMATION_DURATION.toLong())
        // Returns true at once, before the group has actually closed.
        return true
    }

    abstract class AnimatedExpandableListAdapter : BaseExpandableListAdapter() {
        /**
         * -1 means that no group is opening.
         */
        internal var expandingGroup = -1

        abstract fun getRealChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View

        abstract fun getRealChildrenCount(groupPosition: Int): Int

        /**
         * Final, so subclasses implement getRealChildrenCount instead; the count is passed through
         * unchanged.
         */
        final override fun getChildrenCount(groupPosition: Int): Int = getRealChildrenCount(groupPosition)

        final override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent)
            // Cancels any animation left on a recycled view before setting its starting state.
            view.animate().cancel()
            if (groupPosition == expandingGroup) {
                view.alpha = 0f
                // Each child starts 24dp above its place, which is 48px on a density-2 screen.
                view.translationY = -view.resources.displayMetrics.density * SLIDE_DP
                view.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION.toLong()).start()
            } else {
                view.alpha = 1f
                view.translationY = 0f
            }
            return view
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300
        private const val SLIDE_DP = 24f
    }
}
