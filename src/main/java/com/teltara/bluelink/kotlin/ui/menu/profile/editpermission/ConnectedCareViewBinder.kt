/*
 * Binds a ConnectedCareItem as a card that holds a nested RecyclerView of its connectedCareList
 * permissions. The binder is itself the PermissionAdapter's listener. It forwards each radio
 * change to EditPermissionListener tagged "CarCare", so the receiver can tell which group a row
 * position belongs to.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.ConnectedCareItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ConnectedCareViewBinder(private val listener: EditPermissionListener) : ItemViewBinder<ConnectedCareItem, ConnectedCareViewBinder.ConnectedCareViewHolder>(), PermissionAdapter.PermissionChangeListener{
    /**
     * position is the row index inside connectedCareList, not in the outer list.
     */
    override fun onPermissionChanged(position: Int, granted: Boolean) {
        listener.onPermissionChanged(position, granted, "CarCare")
    }

    /**
     * A new layout manager and PermissionAdapter are created on every bind, so a recycled holder
     * never keeps rows from an earlier item.
     */
    override fun onBindViewHolder(holder: ConnectedCareViewHolder, item: ConnectedCareItem) {
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // Holders are reused, so the decoration is added only when none exists; otherwise each
        // bind would stack one more divider.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context)
                .m(1)
                .j(holder.itemView.context.resources.getColor(R.color.transparent, null))
                .q())
        val adapter = PermissionAdapter(this)
        holder.recyclerView.adapter = adapter
        adapter.replaceData(item.connectedCareList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ConnectedCareViewHolder {
        val view = inflater.inflate(R.layout.layout_permission_connected_care, parent, false)
        return ConnectedCareViewHolder(view)
    }

    class ConnectedCareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvConnectedCare)
    }
}
