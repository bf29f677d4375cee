/*
 * Binds each CCVideo row of rv_item_bluetooth by putting only its title into tvTitle, with a null
 * item giving a null title.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.cc.headunit.CCVideo

class BluetoothAdapter : BaseQuickAdapter<CCVideo, BaseViewHolder>(R.layout.rv_item_bluetooth) {
    override fun convert(helper: BaseViewHolder, item: CCVideo?) {
        helper.setText(R.id.tvTitle, item?.title)
    }

}
