/*
 * Builds a sectioned list of vehicle report subsystems: a header row for each system group,
 * followed by that group's subsystem rows. groupSubSystems sorts SubSystemDetail entries into the
 * fixed groups of groupTitles. convert draws each entry by its view type: headers show the group
 * title, and subsystem rows show the name, a status icon and a check mark that is set only for red
 * status. With showElectricStatus on, rows of the electric vehicle group use the EV status
 * drawables instead of those from ReportFormatter.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.SubSystemDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.MVRContentItem
import com.teltara.bluelink.util.features.ReportFormatter
import java.util.Locale

class MVRContentAdapter(
    private val showElectricStatus: Boolean
) : BaseMultiItemQuickAdapter<MVRContentItem, BaseViewHolder>(null) {

    /**
     * This order sets the section order; a detail whose dtcSystem matches none of these titles,
     * ignoring case, is not shown at all.
     */
    private val groupTitles = arrayOf(
        "CHASSIS",
        "ELECTRICAL",
        "ELECTRIC VEHICLE",
        "SAFETY",
        "POWERTRAIN",
        "HYDROGEN FUEL ENGINE",
        "FLUIDS"
    )

    init {
        // 1: group header row, 2: subsystem row
        addItemType(1, R.layout.mvr_group_row)
        addItemType(2, R.layout.mvr_content_row)
    }

    override fun convert(helper: BaseViewHolder, item: MVRContentItem?) {
        when (helper.itemViewType) {
            1 -> helper.setText(
                R.id.tv_group_title,
                item?.groupItem?.title
            )

            2 -> {
                val content = item?.groupItem?.contentItem
                // States are reset first because row views are reused, so a red check from an
                // earlier binding doesn't carry over.
                helper.getView<ImageView>(R.id.ivContentImage).isSelected = false
                helper.getView<ImageView>(R.id.ivContentImage).isEnabled = true
                helper.getView<ImageView>(R.id.ivContentCheck).isSelected = false
                val titleText = content?.dtcSubSystem.toString().uppercase(Locale.ENGLISH)
                helper.setText(R.id.tv_subsystem, titleText)
                // The non-alert icon is set first, and the red branch below replaces it with the
                // alert version.
                helper.setImageResource(
                    R.id.ivContentImage,
                    if (showElectricStatus && "ELECTRIC VEHICLE".equals(content?.dtcSystem, ignoreCase = true)) {
                        R.drawable.status_ev_default_green
                    } else {
                        ReportFormatter.getIconRes(content?.statusIconRefId, false)
                    }
                )
                // Status is compared in lower case, so "RED" and "Red" both count; any other
                // status leaves the check cleared.
                if (TextUtils.equals(content?.status?.lowercase(Locale.ENGLISH), "red")) {
                    helper.getView<ImageView>(R.id.ivContentCheck).isSelected = true
                    helper.setImageResource(
                        R.id.ivContentImage,
                        if (showElectricStatus && "ELECTRIC VEHICLE".equals(content?.dtcSystem, ignoreCase = true)) {
                            R.drawable.status_ev_red
                        } else {
                            ReportFormatter.getIconRes(content?.statusIconRefId, true)
                        }
                    )
                } else if (TextUtils.equals(content?.status?.lowercase(Locale.ENGLISH), "yellow")) {
                    helper.getView<ImageView>(R.id.ivContentCheck).isSelected = false
                }
            }
        }
    }

    fun groupSubSystems(contentList: List<SubSystemDetail>?) {
        // Details SAFETY a, CHASSIS b and safety c give a CHASSIS header, b, a SAFETY header, a,
        // c; within a group, details keep their input order.
        for (title in groupTitles) {
            val filtered = ArrayList<SubSystemDetail>()
            contentList?.forEach { detail ->
                if (title.equals(detail.dtcSystem, ignoreCase = true)) {
                    filtered.add(detail)
                }
            }
            if (filtered.isNotEmpty()) {
                val groupItem = MVRContentItem()
                groupItem.groupItem.isTitle = true
                groupItem.groupItem.title = title
                // Rows are appended to the adapter's current data rather than to a fresh list.
                data.add(groupItem)
                filtered.forEach { detail ->
                    val childItem = MVRContentItem()
                    childItem.groupItem.isTitle = false
                    childItem.groupItem.contentItem = detail
                    data.add(childItem)
                }
            }
        }
        replaceData(data)
    }
}
