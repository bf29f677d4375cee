/*
 * Shows an FAQ list where each CCFAQ's isSelected flag decides the visibility of its HTML answer
 * and the turn of its arrow; toggleItem and collapseAll change those flags.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.widget.ImageView

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.cc.CCFAQ

class FAQRecyclerAdapter: BaseQuickAdapter<CCFAQ, BaseViewHolder>(R.layout.rv_item_faq) {

    override fun convert(helper: BaseViewHolder, item: CCFAQ?) {
        helper.setText(R.id.tvItemQuestion, item?.question)
        helper.setText(R.id.tvItemAnswer, HtmlCompat.fromHtml(item?.answer ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
        helper.setGone(R.id.tvItemAnswer, item?.isSelected ?: false)
        val ivArrow: ImageView = helper.getView(R.id.ivItemArrow)
        // Rotates the arrow 180 degrees for a selected item and back to 0 otherwise.
        ivArrow.rotation = if (item?.isSelected ?: false) 180f else 0f
    }

    fun toggleItem(position: Int) {
        data.getOrNull(position)?.isSelected = !(data.getOrNull(position)?.isSelected ?: false)
        notifyItemChanged(position)
    }

    /**
     * Clears every flag but sends no change notification, so shown rows keep their state until
     * they are next bound.
     */
    fun collapseAll() {
        data.forEach {
            it.isSelected = false
        }
    }
}
