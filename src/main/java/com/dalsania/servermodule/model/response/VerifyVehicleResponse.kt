/*
 * Carries a nullable list of VerifyVehicleDetail. It parcels the list as a 1/0 presence int, then
 * the element count, then each element written by its own writeToParcel, and createFromParcel
 * reverses these steps in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.VerifyVehicleDetail

class VerifyVehicleResponse(var vehicleAppDetails: ArrayList<VerifyVehicleDetail>? = null) :
    Parcelable {
    /**
     * The incoming flags value i is not passed on, and each element is written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (vehicleAppDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(vehicleAppDetails!!.size)
            // The loop variable shadows the property of the same name, so inside the loop
            // vehicleAppDetails is one element, not the list.
            for (vehicleAppDetails in vehicleAppDetails!!) vehicleAppDetails.writeToParcel(
                parcel,
                0
            )
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyVehicleResponse?> =
            object : Parcelable.Creator<VerifyVehicleResponse?> {
                override fun createFromParcel(parcel: Parcel): VerifyVehicleResponse? {
                    var vehicleAppDetailsList: ArrayList<VerifyVehicleDetail>? = null
                    // Zero means the list was null when written, so the result keeps a null list
                    // rather than an empty one.
                    if (parcel.readInt() != 0) {
                        val vehicleAppDetails = parcel.readInt()
                        vehicleAppDetailsList =
                            ArrayList(vehicleAppDetails)
                        repeat(vehicleAppDetails) {
                            vehicleAppDetailsList.add(
                                VerifyVehicleDetail.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                    return VerifyVehicleResponse(vehicleAppDetailsList)
                }

                // Returns an array of i nulls for the caller to fill.
                override fun newArray(i: Int): Array<VerifyVehicleResponse?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
