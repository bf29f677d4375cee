/*
 * Binds the address section of the contact editor: a nested list of address forms plus an
 * add-address link. Edits and removals from the inner AddressAdapter pass straight to the
 * AddressBinderListener with the position unchanged. The add link calls onAddAddressClick.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.dalsania.servermodule.model.AddressDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactAddressItem

class ContactAddressViewBinder(val listener: AddressBinderListener):
    ItemViewBinder<ContactAddressItem, ContactAddressViewBinder.ViewHolder>(),AddressAdapter.AddressListener {

    /**
     * Holds only the adapter from the latest bind, because every onBindViewHolder creates a new
     * one.
     */
    private lateinit var addressAdapter: AddressAdapter

    override fun onAddressesChanged(addresses: MutableList<AddressDetail>, changedPosition: Int) {
        listener.onAddressesChanged(addresses, changedPosition)
    }

    override fun onAddressRemoveClick(selectedPosition: Int) {
        listener.onAddressRemoved(selectedPosition)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ContactAddressItem) {

        // The add link hides once there are two or more addresses, so a size of 2 gives GONE. It
        // is checked before the empty case below adds a row, so an empty list still shows the
        // link.
        holder.addSecAddressText.visibility = if(item.address.size > 1) View.GONE else View.VISIBLE
        holder.addressRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)

        addressAdapter = AddressAdapter(this)
        holder.addressRecycler.adapter = addressAdapter

        // An empty list gets one blank PRIMARY address so that a form is always shown. The row is
        // added to item.address itself, so the placeholder stays in the item after binding.
        if (item.address.isEmpty()) {
            val emptyAddress = AddressDetail()
            emptyAddress.type = "PRIMARY"
            item.address.add(emptyAddress)
        }

        addressAdapter.replaceData(item.address)

        holder.addSecAddressText.setOnClickListener {
            listener.onAddAddressClick()
        }
    }

    override fun onCreateViewHolder (inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // contact address section layout
        return ViewHolder(inflater.inflate(R.layout.view_edit_contact_address, parent, false))
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val addressRecycler: RecyclerView = view.findViewById(R.id.rvAddress)
        val addSecAddressText: TextView = view.findViewById(R.id.tvAddSecAddress)
    }

    interface AddressBinderListener{
        fun onAddressesChanged(addresses: List<AddressDetail>, changedPosition : Int)

        fun onAddressRemoved(selectedPosition: Int)

        fun onAddAddressClick()
    }

}
