/*
 * Sends a featureResponse value and an optional enrolled vehicle through a Parcel. featureResponse
 * is a plain nullable String here, written first.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.EnrolledVehicleDetail

class VehicleSelectedResponse(
	var featureResponse : String? = null,

	var enrolledVehicleDetail : EnrolledVehicleDetail? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(featureResponse)
		// The 1/0 marker tells createFromParcel whether EnrolledVehicleDetail fields follow.
		// Without it, a null vehicle could not be told apart.
		if(enrolledVehicleDetail!=null){
			parcel.writeInt(1)
			enrolledVehicleDetail!!.writeToParcel(parcel, 0)
		}else{
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<VehicleSelectedResponse> {
		override fun createFromParcel(parcel: Parcel): VehicleSelectedResponse {
			// Reads the string first and then the marker, matching writeToParcel.
			return VehicleSelectedResponse(
				parcel.readString(),
				if (parcel.readInt() != 0) EnrolledVehicleDetail.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<VehicleSelectedResponse?> {
			return arrayOfNulls(size)
		}
	}
}
