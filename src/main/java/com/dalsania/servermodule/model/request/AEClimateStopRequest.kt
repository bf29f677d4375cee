/*
 * Represents a climate stop command that has no fields and is parcelled as a single int marker.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class AEClimateStopRequest : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 1 is the whole content; createFromParcel returns null when it reads 0, so a written
        // instance restores as non-null.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AEClimateStopRequest> {
        override fun createFromParcel(parcel: Parcel): AEClimateStopRequest? {
            return if (parcel.readInt() == 0) null else AEClimateStopRequest()
        }

        override fun newArray(size: Int): Array<AEClimateStopRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
