/*
 * Pairs a climate start request with the time it was last updated, and passes both through a
 * Parcel. Either part may be null.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.request.AEClimateStartRequest

class VehicleClimateSettingsResponse(var response: AEClimateStartRequest? = null, var lastUpdateTime: Long? = null):
    Parcelable{
    override fun describeContents(): Int = 0

    /**
     * Each nullable part gets a 1 or 0 flag before its data, because a Parcel has no marker for
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(response != null){
            parcel.writeInt(1)
            response!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }

        // A Long cannot be written as null, so a null time writes only the 0 flag. For example, a
        // time of 1000 writes 1 and then 1000.
        if(lastUpdateTime != null){
            parcel.writeInt(1)
            parcel.writeLong(lastUpdateTime!!)
        }else{
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<VehicleClimateSettingsResponse> {
        override fun createFromParcel(`in`: Parcel): VehicleClimateSettingsResponse {

            // Reads the flags in the same order they were written: the request flag and data
            // first, then the time flag and the long.
            return VehicleClimateSettingsResponse(
                if (`in`.readInt() != 0) AEClimateStartRequest.CREATOR.createFromParcel(
                    `in`
                ) else null,
                if (`in`.readInt() != 0) `in`.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<VehicleClimateSettingsResponse?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()
    }
}
