/*
 * Parcels a time string followed by an optional Coord; the string needs no flag because
 * writeString already encodes null, but the Coord gets an explicit presence int.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SVMGPSDetail(
    var time: String? = null,
    var coord: Coord? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SVMGPSDetail> {
        override fun createFromParcel(parcel: Parcel): SVMGPSDetail {
            return SVMGPSDetail(
                parcel.readString(),
                if (parcel.readInt() != 0) Coord.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SVMGPSDetail?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        // The flag must come before the Coord fields since createFromParcel reads it before
        // delegating to Coord.CREATOR; null writes only 0.
        coord?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run { dest.writeInt(0) }
    }
}
