/*
 * Bundles a status code, an error code and an optional ResponseBasicEvent for passing through a
 * Parcel. ResponseBasicEvent has no import, so it resolves from this same package.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

class WearResult(

	var statusCode : Int = 0,
	var errorCode : Int = 0,
	var respEventWrapper : ResponseBasicEvent?=null

	) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(statusCode)
			parcel.writeInt(errorCode)
			// The 1/0 marker lets a null event round-trip. The event's own fields are written only
			// after a 1.
			if(respEventWrapper!=null){
				parcel.writeInt(1)
				respEventWrapper!!.writeToParcel(parcel, 0)
			}else{
				parcel.writeInt(0)
			}
		}

		companion object CREATOR : Parcelable.Creator<WearResult> {
			override fun createFromParcel(parcel: Parcel): WearResult {
				// Reads statusCode, errorCode and then the marker, left to right. This matches the
				// write order.
				return WearResult(parcel.readInt(),parcel.readInt(), if (parcel.readInt() != 0) ResponseBasicEvent.CREATOR.createFromParcel(parcel) else null)
			}

			override fun newArray(size: Int): Array<WearResult?> {
				return arrayOfNulls(size)
			}
		}
	}
