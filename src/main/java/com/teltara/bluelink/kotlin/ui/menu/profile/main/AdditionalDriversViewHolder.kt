/*
 * Holds the invite button, the read-more text and the nested list of additional drivers, and
 * configures that list once per holder.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.DensityUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class AdditionalDriversViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val inviteDriversButton: TextView = itemView.findViewById(R.id.btnInviteDrivers)
    val additionalDriversList: RecyclerView = itemView.findViewById(R.id.rvAdditionalDrivers)
    val readMoreText: TextView = itemView.findViewById(R.id.tvReadMore)

    /**
     * Setup runs in init and not at bind time, so the vertical layout manager and divider are
     * added only once; adding the decoration on every bind would stack dividers. The divider is
     * built from 1 dp converted to pixels and the darkDiverLineColor resource.
     */
    init {
        additionalDriversList.layoutManager = LinearLayoutManager(itemView.context)
        additionalDriversList.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(itemView.context).m(DensityUtils.dpToPx(itemView.context, 1f))
                .l(R.color.darkDiverLineColor)
                .q())
    }
}
