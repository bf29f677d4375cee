/*
 * Caches the views of the personal-information card: prefix, first name, last name, middle
 * initial, suffix and the edit text. Each is found once in the constructor, so binding code can
 * set them directly.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R

class PersonalInfoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val prefixText: TextView = itemView.findViewById(R.id.tvPrefixInput)
    val firstNameText: TextView = itemView.findViewById(R.id.tvFirstInput)
    val lastNameText: TextView = itemView.findViewById(R.id.tvLastInput)
    val middleInitText: TextView = itemView.findViewById(R.id.tvMiddleInitInput)
    val prefixSuffixText: TextView = itemView.findViewById(R.id.tvSuffixInput)
    val editButton: TextView = itemView.findViewById(R.id.tvPersonalEdit)
}
