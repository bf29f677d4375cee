/*
 * Shows plain strings, one per about-cell row, each as that row's title text.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R

class ValetAboutAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.sdm_item_valet_about_cell) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.msgTitle, item)
    }
}
