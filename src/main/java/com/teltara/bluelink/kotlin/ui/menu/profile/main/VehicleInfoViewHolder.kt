/*
 * Holds the vehicle-info row's five text views, looked up once when the holder is created, so
 * binding only sets their contents.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R

class VehicleInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each field is non-null, so a layout lacking one of these ids fails when the holder is
     * constructed.
     */
    val nickNameView: TextView = itemView.findViewById(R.id.tvNickNameInput)
    val vehicleView: TextView = itemView.findViewById(R.id.tvVehicleInput)
    val vinView: TextView = itemView.findViewById(R.id.tvVinInput)
    val secDriverView: TextView = itemView.findViewById(R.id.tvSecDriverInput)
    val vehicleEditView: TextView = itemView.findViewById(R.id.tvVehicleEdit)
}
