/*
 * Binds a ProfileEmergencyInfoItem by copying the contact's names, relationship, mobile label and
 * number, and email into the inflated row's text views. The edit button is hidden for isGen1
 * items; otherwise its click calls listener.onPhotoClicked. The listener is non-nullable, so every
 * click reaches it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileEmergencyInfoItem

/**
 * This binder is used to bind emergency contact object
 */
class EmergencyContactBinder(val listener: ProfileMainListener) :
    ItemViewBinder<ProfileEmergencyInfoItem, EmergencyContactInfoViewHolder>() {

    override fun onBindViewHolder(holder: EmergencyContactInfoViewHolder, item: ProfileEmergencyInfoItem) {
        holder.firstNameText.text = item.firstName
        holder.lastNameText.text = item.lastName
        holder.relationshipText.text = item.relationship
        holder.mobileTitle.text = item.mobileTitle
        holder.mobileText.text = item.mobile
        holder.emailText.text = item.email

        // Visibility is set on every bind, both ways, because a recycled row keeps the state of
        // the item it showed before. GONE also removes the button's space from the layout.
        holder.editButton.visibility = if (item.isGen1) View.GONE else View.VISIBLE
        holder.editButton.setOnClickListener {
            listener.onPhotoClicked()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmergencyContactInfoViewHolder {
        return EmergencyContactInfoViewHolder(
            inflater.inflate(
                R.layout.view_profile_emergency_contact_info,
                parent,
                false
            )
        )
    }
}
