/*
 * Binds a ProfileVehicleInfoItem by copying its VIN, nickname, vehicle and second-driver text into
 * the inflated row. The edit view then reports the nickname through onPhoneClicked on a listener
 * that may be null.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileVehicleInfoItem

/**
 * This binder is used to bind VehicleInfo object.
 */
class VehicleInfoBinder(val listener: ProfileMainListener?)  : ItemViewBinder<ProfileVehicleInfoItem, VehicleInfoViewHolder>() {

    override fun onBindViewHolder(holder: VehicleInfoViewHolder, item: ProfileVehicleInfoItem) {
        holder.vinView.text = item.vin
        holder.nickNameView.text = item.nickName
        holder.vehicleView.text = item.vehicle
        holder.secDriverView.text = item.secDriver

        // The lambda captures the item from this bind, so after a recycle the click reports the
        // nickname of the row as shown now. With a null listener the click does nothing.
        holder.vehicleEditView.setOnClickListener {
            listener?.onPhoneClicked(item.nickName)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VehicleInfoViewHolder {
        return VehicleInfoViewHolder(
            inflater.inflate(
                R.layout.view_profile_vehicle_info,
                parent,
                false
            )
        )
    }
}
