/*
 * Lists FeatureDetails rows, each with a title and a Yes/No radio pair. Radio changes go to a
 * PermissionChangeListener with the row position and whether Yes is now chosen.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.FeatureDetails
import com.teltara.bluelink.R

class PermissionAdapter(val listener: PermissionChangeListener) : BaseQuickAdapter<FeatureDetails, BaseViewHolder>(R.layout.layout_permission_item) {
    override fun convert(helper: BaseViewHolder, item: FeatureDetails?) {
        helper.setText(R.id.tvPermissionTitle, item?.featureName)
        // Yes is checked only for a status of exactly "ON"; any other value, or a null item,
        // checks No.
        helper.getView<RadioButton>(R.id.rbPermissionYes).isChecked = "ON" == item?.featureStatus
        helper.getView<RadioButton>(R.id.rbPermissionNo).isChecked = "ON" != item?.featureStatus
        // The listener is set again on every bind and reads layoutPosition at click time. granted
        // is true only when the checked id is the Yes button.
        helper.getView<RadioGroup>(R.id.rgPermission).setOnCheckedChangeListener { _, optionId ->
            listener.onPermissionChanged(
                    helper.layoutPosition,
                    R.id.rbPermissionYes == optionId
            )
        }
    }

    interface PermissionChangeListener {
        fun onPermissionChanged(position: Int, granted: Boolean)
    }
}
