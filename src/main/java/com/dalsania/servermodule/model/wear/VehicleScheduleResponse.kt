/*
 * Carries an optional AEReservChargeInfoBase and an optional last update time through a Parcel.
 * Each is written behind a 1/0 presence marker so that null survives the round trip.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.AEReservChargeInfoBase

class VehicleScheduleResponse(

	var response : AEReservChargeInfoBase? = null,

	var lastUpdateTime : Long? = null

	) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if(response!=null){
				parcel.writeInt(1)
				response!!.writeToParcel(parcel, 0)
			}else{
				parcel.writeInt(0)
			}
			// writeLong takes a plain long and cannot hold null, so a 0 marker stands for null. A
			// value is written as 1 and then the long; for example, 42 becomes the int 1 followed
			// by the long 42.
			if(lastUpdateTime!=null){
				parcel.writeInt(1)
				parcel.writeLong(lastUpdateTime!!)
			}else{
				parcel.writeInt(0)
			}
		}

		companion object CREATOR : Parcelable.Creator<VehicleScheduleResponse> {
			override fun createFromParcel(parcel: Parcel): VehicleScheduleResponse {
				// Reads each marker in write order. A nonzero marker means the next bytes hold the
				// object or the long.
				return VehicleScheduleResponse(
					if (parcel.readInt() != 0) AEReservChargeInfoBase.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) parcel.readLong() else null
				)
			}

			override fun newArray(size: Int): Array<VehicleScheduleResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
