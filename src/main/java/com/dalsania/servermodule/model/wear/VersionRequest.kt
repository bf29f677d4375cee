/*
 * Carries a version name and code through a Parcel. The nullable name string is written first and
 * the int code second.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

class VersionRequest (var versionName : String? = null, var versionCode : Int = 0) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(versionName)
			parcel.writeInt(versionCode)
		}

		companion object CREATOR : Parcelable.Creator<VersionRequest> {
			override fun createFromParcel(parcel: Parcel): VersionRequest {
				// Reads in the same order as the write. A name written as null comes back as null.
				return VersionRequest(parcel.readString(),parcel.readInt())
			}

			override fun newArray(size: Int): Array<VersionRequest?> {
				return arrayOfNulls(size)
			}
		}
	}
