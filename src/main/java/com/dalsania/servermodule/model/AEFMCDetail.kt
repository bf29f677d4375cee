/*
 * Holds a Coord, a time string, an Int head and two more strings, and moves them through a Parcel.
 * Coord and head get a 1/0 presence marker before their value, while the three strings go through
 * writeString directly, which carries null by itself. createFromParcel reads in exactly the write
 * order: coord, time, head, serviceRequestId, then the last string.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AEFMCDetail @JvmOverloads constructor(
    var coord: Coord? = null,
    var time: String? = null,
    var head: Int? = 0,
    var serviceRequestId: String? = null,
    var isBlueLinkServicePinValid: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (coord != null) {
            parcel.writeInt(1)
            coord!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(time)
        // When head is null only the marker 0 is written; the reader checks that marker before
        // calling readInt, so no value is consumed for it.
        if (head != null) {
            parcel.writeInt(1)
            parcel.writeInt(head!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(serviceRequestId)
        parcel.writeString(isBlueLinkServicePinValid)
    }

    class Creator : Parcelable.Creator<AEFMCDetail> {
        override fun createFromParcel(parcel: Parcel): AEFMCDetail {
            val detail: AEFMCDetail = AEFMCDetail(
                if (parcel.readInt() != 0) Coord.CREATOR.createFromParcel(parcel) as Coord else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
            return detail
        }

        override fun newArray(size: Int): Array<AEFMCDetail?> {
            return arrayOfNulls<AEFMCDetail>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEFMCDetail> = Creator()
    }
}
