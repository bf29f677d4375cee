/*
 * Shows a profile row holding a nested list of ProfileBlueLinkPkgItem packages. onCreateViewHolder
 * inflates the row, and onBindViewHolder builds a new BlueLinkPkgAdapter and layout manager on
 * every bind, fills the adapter from item.pkgList, and routes the row's edit click to the
 * listener. The divider decoration is added only once for each recycled view.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileBlueLinkPkgItem
import com.teltara.bluelink.util.common.DensityUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * This binder is used to bind BlueLinkPkg object
 */
class BlueLinkPkgBinder(val listener: ProfileMainListener?) :
    ItemViewBinder<ProfileBlueLinkPkgItem, BlueLinkPkgViewHolder>() {

    override fun onBindViewHolder(holder: BlueLinkPkgViewHolder, item: ProfileBlueLinkPkgItem) {
        val adapter = BlueLinkPkgAdapter()

        // Holders are reused, so this bind can run many times on the same RecyclerView; the
        // itemDecorationCount check stops a second divider from stacking on each rebind.
        with(holder.packagesList) {
            layoutManager = LinearLayoutManager(holder.itemView.context)
            // 1px divider with a 24dp left margin
            if (itemDecorationCount == 0) addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context).apply {
                m(1)
                DensityUtils.dpToPx(24f, holder.itemView.context).let { r(it, 0) }
                l(R.color.bg_grey)
            }.build())
        }

        holder.packagesList.adapter = adapter

        // The adapter is attached before its data is filled, so the nested list draws the rows as
        // soon as replaceData runs.
        adapter.replaceData(item.pkgList)

        holder.blueLinkEditText.setOnClickListener {
            // The listener is nullable, so with null the click does nothing.
            listener?.onDeleteDriver()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BlueLinkPkgViewHolder {
        return BlueLinkPkgViewHolder(
            inflater.inflate(
                R.layout.view_profile_blue_link_pkg,
                parent,
                false
            )
        )
    }
}
