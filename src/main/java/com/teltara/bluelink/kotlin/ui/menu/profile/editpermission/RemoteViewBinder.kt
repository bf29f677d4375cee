/*
 * Binds a RemoteItem as a nested list of remote permissions plus Cancel and Submit buttons. Radio
 * changes are forwarded tagged "Remote". Cancel calls onDismiss and Submit calls onSaveClicked on
 * the same EditPermissionListener. Of the three binders shown, this is the only one with buttons.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.RemoteItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class RemoteViewBinder(val listener: EditPermissionListener) : ItemViewBinder<RemoteItem, RemoteViewBinder.RemoteViewHolder>(), PermissionAdapter.PermissionChangeListener{
    /**
     * position indexes remoteList.
     */
    override fun onPermissionChanged(position: Int, granted: Boolean) {
        listener.onPermissionChanged(position, granted, "Remote")
    }

    /**
     * Click listeners are reset on each bind. They capture only the listener, not the item, so a
     * rebound holder behaves the same for any item.
     */
    override fun onBindViewHolder(holder: RemoteViewHolder, item: RemoteItem) {
        holder.cancelButton.setOnClickListener {
            listener.onDismiss()
        }
        holder.submitButton.setOnClickListener {
            listener.onSaveClicked()
        }
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // The decoration is added once per holder; rebinding a recycled holder skips it.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(holder.itemView.context)
            .m(1)
            .j(holder.itemView.context.resources.getColor(R.color.transparent, null))
            .q())
        // A fresh adapter per bind means rows from an earlier RemoteItem never linger in a reused
        // holder.
        val adapter = PermissionAdapter(this)
        holder.recyclerView.adapter = adapter
        adapter.replaceData(item.remoteList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RemoteViewHolder {
        val view = inflater.inflate(R.layout.layout_permission_remote, parent, false)
        return RemoteViewHolder(view)
    }

    /**
     * The views are looked up once, when the holder is created, not on every bind.
     */
    class RemoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvRemote)
        val submitButton: Button = view.findViewById(R.id.btnSubmit)
        val cancelButton: Button = view.findViewById(R.id.btnCancel)
    }
}
