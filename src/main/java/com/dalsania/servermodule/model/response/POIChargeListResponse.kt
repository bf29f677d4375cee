/*
 * Carries a list of POIChargeDetail stations along with state and message strings. Unlike the
 * other responses here, the list comes first in the parcel and the two strings follow, and the
 * Parcel constructor reads them in that same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.POIChargeDetail

class POIChargeListResponse(
    var stations: ArrayList<POIChargeDetail>? = null,
    var state: String? = null,
    var message: String? = null


) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val list = ArrayList<POIChargeDetail>()

            repeat(parcel.readInt()) {
                list.add(POIChargeDetail.CREATOR.createFromParcel(parcel))
            }

            list
        } else {
            null
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (stations != null) {
            parcel.writeInt(1)
            parcel.writeInt(stations!!.size)

            for (item in stations!!) {
                item.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
        // This is written after the list in both branches, so a null list (a lone 0) still leaves
        // state and message where the reader expects them.
        parcel.writeString(state)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<POIChargeListResponse> {
        override fun createFromParcel(parcel: Parcel): POIChargeListResponse {
            return POIChargeListResponse(parcel)
        }

        override fun newArray(size: Int): Array<POIChargeListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
