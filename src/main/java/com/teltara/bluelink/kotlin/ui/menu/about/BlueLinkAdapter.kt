/*
 * Shows Blue Link entries as a list of titles, replacing the whole list on each updateLinks call
 * after sorting it by guid_no.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.cc.headunit.CCBlueLink

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class BlueLinkAdapter :
    BaseQuickAdapter<CCBlueLink, BaseViewHolder>(R.layout.rv_item_blue_link) {
    override fun convert(helper: BaseViewHolder, item: CCBlueLink?) {
        helper.setText(R.id.tvTitle, item?.urlTitle)
    }
    fun updateLinks(_links: ArrayList<CCBlueLink>?) {
        val links = _links ?: ArrayList()
        // Sorts the caller's list in place; guid_no is compared as text, so "10" comes before "9",
        // and a null guid_no or a null entry ties with anything.
        Collections.sort(links, LinkGuidComparator())
        replaceData(links )
    }

    private inner class LinkGuidComparator: Comparator<CCBlueLink?> {
        override fun compare(o1: CCBlueLink?, o2: CCBlueLink?): Int {
            return if (o1 != null && o2 != null) {
                o1.guid_no?.compareTo(o2.guid_no ?: "") ?: 0
            } else {
                0
            }
        }

    }

}
