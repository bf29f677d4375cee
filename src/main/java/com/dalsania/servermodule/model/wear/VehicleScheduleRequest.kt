/*
 * Passes two flags, force update and load cache, through a Parcel. Each is stored as an int 1 or
 * 0, in that order.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

class VehicleScheduleRequest(

    var isForceUpdate : Boolean = false,

	var isLoadCache : Boolean = false


	) : Parcelable {

		/**
		 * Returns the same field as the property's own isForceUpdate getter.
		 */
		fun getIsForceUpdate(): Boolean {
			return isForceUpdate
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isForceUpdate) 1 else 0)
			parcel.writeInt(if (isLoadCache) 1 else 0)
		}

		companion object CREATOR : Parcelable.Creator<VehicleScheduleRequest> {
			override fun createFromParcel(parcel: Parcel): VehicleScheduleRequest {
				// Reads force update first and load cache second, matching writeToParcel. Swapping
				// either side would swap the flags.
				return VehicleScheduleRequest(parcel.readInt()!=0, parcel.readInt()!=0)
			}

			override fun newArray(size: Int): Array<VehicleScheduleRequest?> {
				return arrayOfNulls(size)
			}
		}
	}
