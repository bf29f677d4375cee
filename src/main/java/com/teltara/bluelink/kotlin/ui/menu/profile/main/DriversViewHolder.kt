/*
 * Caches the views of the driver-settings section: an arrow image, a no-settings message, the
 * settings list, an enable tip and the enable button. The lookups run once, when the holder is
 * created.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R

class DriversViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rightArrowImage: ImageView = itemView.findViewById(R.id.ivRightArrow)
    val noSettingsText: TextView = itemView.findViewById(R.id.tvNoSettings)
    val settingsList: RecyclerView = itemView.findViewById(R.id.rvSettings)
    val enableTipsText: TextView = itemView.findViewById(R.id.tvEnableTips)
    val enableSettingsButton: Button = itemView.findViewById(R.id.btnEnableDriverSettings)
}
