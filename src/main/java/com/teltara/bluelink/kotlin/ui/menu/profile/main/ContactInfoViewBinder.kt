/*
 * Renders a ProfileContactInfoItem as a contact card in a multitype list. onCreateViewHolder
 * inflates item_contact_info and wraps it in the nested holder, which caches every view lookup.
 * onBindViewHolder then copies the item's fields into those views and routes the edit action to
 * the ProfileMainListener passed at construction.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileContactInfoItem

class ContactInfoViewBinder(val listener: ProfileMainListener) : ItemViewBinder<ProfileContactInfoItem, ContactInfoViewBinder.ContactInfoViewHolder>() {

    /**
     * Looks up each view once per inflated layout, so binding makes no repeated findViewById
     * calls.
     */
    class ContactInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addressText: TextView = itemView.findViewById(R.id.tvAddressInput)
        val mobileTitle: TextView = itemView.findViewById(R.id.tvMobile)
        val mobileText: TextView = itemView.findViewById(R.id.tvMobileInput)
        val landLineTitle: TextView = itemView.findViewById(R.id.tvLandLine)
        val landLineText: TextView = itemView.findViewById(R.id.tvLandLineInput)
        val accountEmailText: TextView = itemView.findViewById(R.id.tvAccountEmailInput)
        val notificationEmailText: TextView = itemView.findViewById(R.id.tvNotificationEmailInput)
        val editButton: TextView = itemView.findViewById(R.id.tvContactEdit)

    }

    override fun onBindViewHolder(holder: ContactInfoViewHolder, item: ProfileContactInfoItem) {
        holder.addressText.text = item.address
        // The mobile and landline labels come from the item rather than from the layout, so their
        // wording can differ per item.
        holder.mobileTitle.text = item.mobileTitle
        holder.mobileText.text = item.mobile
        holder.landLineTitle.text = item.landLineTitle
        holder.landLineText.text = item.landLine
        holder.accountEmailText.text = item.accountEmail
        holder.notificationEmailText.text = item.notificationEmail
        // Setting the listener on every bind replaces the one left from the holder's previous
        // item.
        holder.editButton.setOnClickListener {
            listener.onEditProfile()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContactInfoViewHolder {
        // Passes false for attachToRoot because the RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_contact_info, parent, false)
        return ContactInfoViewHolder(view)
    }
}
