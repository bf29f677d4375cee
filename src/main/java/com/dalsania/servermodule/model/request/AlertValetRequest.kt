/*
 * Wraps an optional ValetUnit distance for parcelling. The distance is written as a presence flag,
 * followed by the ValetUnit's own layout when present.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.ValetUnit

class AlertValetRequest(
    var distance: ValetUnit? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (distance != null) {
            parcel.writeInt(1)
            // The 1 flag tells createFromParcel to hand the rest of the parcel to
            // ValetUnit.CREATOR; a 0 restores null.
            distance!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertValetRequest> {
        override fun createFromParcel(parcel: Parcel): AlertValetRequest {
            return AlertValetRequest(if (parcel.readInt() != 0) ValetUnit.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<AlertValetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
