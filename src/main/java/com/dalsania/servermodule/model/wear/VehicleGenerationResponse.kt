/*
 * Carries a vehicle response, demo flag, gen string, enrolled vehicle and feature response through
 * a Parcel, and prints itself as Gson JSON. Its parcel layout starts with vehicleResponse, so it
 * differs from VehicleDetailResponse even where the fields match. The two types therefore cannot
 * read each other's parcels.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.response.FeatureResponse
import com.dalsania.servermodule.model.response.VehicleResponse

class VehicleGenerationResponse(

    var vehicleResponse : VehicleResponse? = null,

    var isDemo : Boolean = false,

	var gen : String? = null,

	var selectedVehicle : EnrolledVehicleDetail? = null,

	var featureResponse: FeatureResponse? = null


) : Parcelable {

	override fun toString(): String {
		return Gson().toJson(this)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable nested object is written as a 1/0 marker. Only after a 1 are that object's
		// own fields written.
		if(vehicleResponse!=null){
			parcel.writeInt(1)
			vehicleResponse!!.writeToParcel(parcel, 0)
		}else{
			parcel.writeInt(0)
		}
		 // isDemo travels as an int, 1 for true and 0 for false. On read, any nonzero value
		 // becomes true.
		 parcel.writeInt(if (isDemo) 1 else 0)

		 parcel.writeString(gen)
		 if(selectedVehicle!=null){
		 	parcel.writeInt(1)
		 	selectedVehicle!!.writeToParcel(parcel, 0)
		 }else{
		 	parcel.writeInt(0)
		 }
		 if(featureResponse!=null){
		 	parcel.writeInt(1)
		 	featureResponse!!.writeToParcel(parcel, 0)
		 }else{
		 	parcel.writeInt(0)
		 }
	}

	companion object CREATOR : Parcelable.Creator<VehicleGenerationResponse> {
		override fun createFromParcel(parcel: Parcel): VehicleGenerationResponse {

			// Kotlin evaluates the arguments left to right, so the reads follow the write order.
			// First comes the marker and VehicleResponse, then the demo int, then gen, then the
			// two marker-guarded objects.
			return VehicleGenerationResponse(
				if (parcel.readInt() != 0) VehicleResponse.CREATOR.createFromParcel(parcel) else null,
				parcel.readInt() != 0,
					parcel.readString(),
					if (parcel.readInt() != 0) EnrolledVehicleDetail.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) FeatureResponse.CREATOR.createFromParcel(parcel) else null
					)
		}

		override fun newArray(size: Int): Array<VehicleGenerationResponse?> {
			return arrayOfNulls(size)
		}
	}
}
