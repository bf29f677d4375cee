/*
 * Binds the phone section of the contact editor: a nested PhoneAdapter list, an add-phone link and
 * a click area over the numbers. Each PhoneAdapter callback goes to the PhoneBinderListener with
 * its arguments unchanged but under another name. Primary taps arrive as onPhoneEdited, deletes as
 * onPhoneDeleted and consent changes as onOptInChanged.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.dalsania.servermodule.model.PhonesOptIn
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactPhoneItem
import com.teltara.bluelink.util.common.Utils

/**
 * contactCallback may be null and is used only as the argument to the permission rationale.
 */
class ContactPhoneViewBinder(val listener: PhoneBinderListener, val contactCallback: DialogCallback?):
    ItemViewBinder<ContactPhoneItem, ContactPhoneViewBinder.ViewHolder>(),PhoneAdapter.Listener {

    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound section.
     */
    private lateinit var phoneAdapter: PhoneAdapter

    override fun onPhonesChanged(phones: List<PhonesOptIn>, changedPosition: Int) {
        listener.onPhonesChanged(phones, changedPosition)
    }

    override fun onConsentChanged(check: Boolean, changedPosition: Int, isExist: Boolean) {
        listener.onOptInChanged(check, changedPosition, isExist)
    }

    override fun onPrimaryClick(position: Int) {
        listener.onPhoneEdited(position)
    }

    override fun onDeleteClick(position: Int) {
        listener.onPhoneDeleted(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ContactPhoneItem) {
        // Adding is offered while there are at most two phones. Sizes 0 to 2 show the link, and 3
        // or more hide it.
        holder.addPhoneText.visibility = if(item.phones.size > 2) View.GONE else View.VISIBLE

        phoneAdapter = PhoneAdapter(this)
        holder.phoneRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.phoneRecycler.adapter = phoneAdapter
        phoneAdapter.replaceData(item.phones)

        holder.addPhoneText.setOnClickListener {
            listener.onAddPhoneClick()
        }

        // Tapping the number area passes the context and the optional callback to
        // Utils.showPermissionRationale.
        holder.phoneClickView.setOnClickListener {
            Utils.showPermissionRationale(holder.itemView.context, contactCallback)
        }
    }

    override fun onCreateViewHolder (inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // contact phone section layout
        return ViewHolder(inflater.inflate(R.layout.view_edit_contact_phone, parent, false))
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val phoneRecycler: RecyclerView = view.findViewById(R.id.rvPhone)
        val addPhoneText: TextView = view.findViewById(R.id.tvAddPhone)
        val phoneClickView: View = view.findViewById(R.id.vPhoneNumberClickView)
    }

    /**
     * Positions reported here are the inner PhoneAdapter's positions, passed through unchanged.
     */
    interface PhoneBinderListener{
        fun onPhonesChanged(phones: List<PhonesOptIn>, changedPosition: Int)

        fun onOptInChanged(check: Boolean, selectedPosition: Int, isExist: Boolean)

        fun onPhoneEdited(selectedPosition: Int)

        fun onPhoneDeleted(selectedPosition: Int)

        fun onAddPhoneClick()
    }
}
