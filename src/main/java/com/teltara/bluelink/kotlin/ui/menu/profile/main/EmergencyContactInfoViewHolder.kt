/*
 * Caches the views of the emergency contact card: first and last name, relationship, mobile label
 * and value, email and the edit text. Each lookup runs once, when the holder is constructed.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R

class EmergencyContactInfoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val firstNameText: TextView = itemView.findViewById(R.id.tvFirstNameInput)
    val lastNameText: TextView = itemView.findViewById(R.id.tvLastNameInput)
    val relationshipText: TextView = itemView.findViewById(R.id.tvRelationshipInput)
    val mobileTitle: TextView = itemView.findViewById(R.id.tvMobile)
    val mobileText: TextView = itemView.findViewById(R.id.tvMobileInput)
    val emailText: TextView = itemView.findViewById(R.id.tvEmailInput)
    val editButton: TextView = itemView.findViewById(R.id.tvEmergencyEdit)
}
