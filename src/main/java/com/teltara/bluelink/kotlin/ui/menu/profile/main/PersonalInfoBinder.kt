/*
 * Binds a ProfilePerInfoItem by copying the prefix, first, middle and last names and the suffix
 * into the inflated row's text views, then wires the edit button to the listener's onBackClicked.
 * The listener is non-nullable, so the click always reaches it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfilePerInfoItem

/**
 * This binder is used to bind personal info object
 */
class PersonalInfoBinder(val listener: ProfileMainListener) :
    ItemViewBinder<ProfilePerInfoItem, PersonalInfoViewHolder>() {

    override fun onBindViewHolder(holder: PersonalInfoViewHolder, item: ProfilePerInfoItem) {
        holder.prefixText.text = item.prefix
        holder.firstNameText.text = item.firstName
        holder.lastNameText.text = item.lastName
        holder.middleInitText.text = item.middleInit
        // The suffix goes into the view named prefixSuffixText, not into prefixText.
        holder.prefixSuffixText.text = item.suffix

        // The listener is set again on every bind, which replaces the handler a recycled row kept
        // from its earlier item.
        holder.editButton.setOnClickListener {
            listener.onBackClicked()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PersonalInfoViewHolder {
        return PersonalInfoViewHolder(
            inflater.inflate(
                R.layout.view_profile_personal_info,
                parent,
                false
            )
        )
    }
}
