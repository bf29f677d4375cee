/*
 * Binds each valet session to a row that shows only its formatted end time.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.ValetModeUIItem
import com.teltara.bluelink.R

class SessionListAdapter : BaseQuickAdapter<ValetModeUIItem, BaseViewHolder>(R.layout.sdm_item_valet_session) {
    override fun convert(helper: BaseViewHolder, item: ValetModeUIItem?) {
        // A null item sets null text.
        helper.setText(R.id.tvSession, item?.endTime)
    }
}
