/*
 * Holds a demo flag, a gen string, an enrolled vehicle and a vehicle response so they can be sent
 * through an Android Parcel, and prints itself as Gson JSON. writeToParcel and
 * CREATOR.createFromParcel must keep one field order: the boolean as an int, then the string, then
 * each nested object behind a 1/0 presence marker.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.response.VehicleResponse

class VehicleDetailResponse(

	@SerializedName("mDemo")
	var isDemo : Boolean = false,

	var gen : String?  = null,

	var selectedVehicle : EnrolledVehicleDetail? = null,

	var vehicleResponse : VehicleResponse? = null

) : Parcelable {

	override fun toString(): String {
		return Gson().toJson(this)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (isDemo) 1 else 0)
		parcel.writeString(gen)
		// Writes 1 and then the object's own fields, or only 0 when it is null. createFromParcel
		// reads this marker to decide whether to call EnrolledVehicleDetail.CREATOR, so dropping
		// it would shift every later read.
		if(selectedVehicle!=null){
			parcel.writeInt(1)
			selectedVehicle!!.writeToParcel(parcel, 0)
		}else{
			parcel.writeInt(0)
		}
		if(vehicleResponse!=null){
			parcel.writeInt(1)
			vehicleResponse!!.writeToParcel(parcel, 0)
		}else{
			parcel.writeInt(0)
		}
	}



	companion object CREATOR : Parcelable.Creator<VehicleDetailResponse> {
		override fun createFromParcel(parcel: Parcel): VehicleDetailResponse {

			return VehicleDetailResponse(
				parcel.readInt() != 0,
				parcel.readString(),
				if (parcel.readInt() != 0) EnrolledVehicleDetail.CREATOR.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) VehicleResponse.CREATOR.createFromParcel(parcel) else null
				)
		}

		override fun newArray(size: Int): Array<VehicleDetailResponse?> {
			return arrayOfNulls(size)
		}
	}
}
