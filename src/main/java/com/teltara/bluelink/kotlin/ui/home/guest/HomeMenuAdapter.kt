/*
 * Binds each SlideMenuItem to one menu row, putting its icon and name into the row's views.
 */
package com.teltara.bluelink.kotlin.ui.home.guest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.menu.SlideMenuItem

class HomeMenuAdapter : BaseQuickAdapter<SlideMenuItem, BaseViewHolder>(R.layout.sdm_cc_row_menu_item) {
    override fun convert(helper: BaseViewHolder, item: SlideMenuItem?) {
        // A null item gives resource 0 and null text.
        helper.setImageResource(R.id.menuIcon, item?.resource ?: 0)
        helper.setText(R.id.menuText, item?.name)
    }
}
