package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.GuidanceItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Shows a GuidanceItem's guidanceList as a nested list of permission rows. Each Yes/No change
 * comes back through this binder as a PermissionChangeListener and is passed on to
 * EditPermissionListener with the "Guidance" tag.
 */
class GuidanceViewBinder(private val listener: EditPermissionListener) : ItemViewBinder<GuidanceItem, GuidanceViewBinder.GuidanceViewHolder>(), PermissionAdapter.PermissionChangeListener{
    /**
     * position indexes guidanceList, so the tag is what keeps it apart from positions in the other
     * groups.
     */
    override fun onPermissionChanged(position: Int, granted: Boolean) {
        listener.onPermissionChanged(position, granted, "Guidance")
    }

    /**
     * The adapter and layout manager are rebuilt on each bind, and replaceData loads only this
     * item's list.
     */
    override fun onBindViewHolder(holder: GuidanceViewHolder, item: GuidanceItem) {
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // The guard keeps a rebound holder from collecting duplicate dividers.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context)
                .m(1)
                .j(holder.itemView.context.resources.getColor(R.color.transparent, null))
                .q())
        val adapter = PermissionAdapter(this)
        holder.recyclerView.adapter = adapter
        adapter.replaceData(item.guidanceList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GuidanceViewHolder {
        val view = inflater.inflate(R.layout.layout_permission_guidance, parent, false)
        return GuidanceViewHolder(view)
    }

    class GuidanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvGuidance)
    }
}
