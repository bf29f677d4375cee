/*
 * Wraps an MVRGroupItem for a multi-type list: type 1 when isTitle is true, otherwise 2.
 */
package com.teltara.bluelink.kotlin.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.teltara.bluelink.model.mvr.MVRGroupItem

class MVRContentItem : MultiItemEntity {
    var groupItem = MVRGroupItem()
    override val itemType: Int
        get() = if (groupItem.isTitle) 1 else 2
}
