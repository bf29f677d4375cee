/*
 * Looks up the package list and the edit text of the Blue Link package section once, when the
 * holder is created.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R

class BlueLinkPkgViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val packagesList: RecyclerView = itemView.findViewById(R.id.rvPackages)
    val blueLinkEditText: TextView = itemView.findViewById(R.id.tvBlueLinkEdit)
}
