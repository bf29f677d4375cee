/*
 * Lists vehicle head units with a description and a remotely loaded image, and keeps at most one
 * unit selected. selectItem rewrites the isSelected flags and redraws, convert reads them back to
 * style each row, and each image load drives that row's loading indicator through
 * HeaderImageTarget.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem

class BluetoothHeaderAdapter :
    BaseQuickAdapter<CCVehicleUnitItem, BaseViewHolder>(R.layout.rv_item_vehicle_unit) {
    override fun convert(helper: BaseViewHolder, item: CCVehicleUnitItem?) {
        helper.itemView.isSelected = item?.isSelected ?: false
        helper.setText(R.id.tvDescription, item?.huText)
        // vSelected shows only when isSelected is exactly false, so it is hidden on the selected
        // row and also when the item is null.
        helper.setVisible(R.id.vSelected, item?.isSelected == false)
        Glide.with(mContext).load(item?.huImageUrl)
                .fitCenter()
                .apply {
                    this.transition(DrawableTransitionOptions().crossFade())
                }
            .into(HeaderImageTarget(helper))
    }

    /*
    Select the item as needed and reload data
     */
    fun selectItem(position: Int) {
        // Clears every flag first so at most one item stays selected; a position outside data
        // leaves none selected. The full redraw also refreshes the row that lost its selection.
        data.forEach {
            it.isSelected = false
        }
        data.getOrNull(position)?.isSelected = true
        notifyDataSetChanged()
    }
    /**
     * Calls super first so the image view is updated, then keeps headImageLoadingView visible only
     * from load start until ready, failure or clear.
     */
    private inner class HeaderImageTarget(private val holder: BaseViewHolder): DrawableImageViewTarget(holder.getView(R.id.ivImage)) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            holder.setVisible(R.id.headImageLoadingView, false)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            holder.setVisible(R.id.headImageLoadingView, true)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            super.onLoadCleared(placeholder)
            holder.setVisible(R.id.headImageLoadingView, false)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            super.onResourceReady(resource, transition)
            holder.setVisible(R.id.headImageLoadingView, false)
        }


    }

}
