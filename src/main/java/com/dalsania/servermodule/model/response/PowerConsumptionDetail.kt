/*
 * Holds six nullable strings and parcels them in declaration order. The Parcel constructor reads
 * them back in that same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class PowerConsumptionDetail(
    var pCS: String? = null,
    var mPCS: String? = null,
    var cMPCS: String? = null,
    var eDPCS: String? = null,
    var rGPCS: String? = null,
    var mD: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The parcel stores only values, not names, so reordering any write here without matching the
     * constructor shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pCS)
        parcel.writeString(mPCS)
        parcel.writeString(cMPCS)
        parcel.writeString(eDPCS)
        parcel.writeString(rGPCS)
        parcel.writeString(mD)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerConsumptionDetail> {
        override fun createFromParcel(parcel: Parcel): PowerConsumptionDetail {
            return PowerConsumptionDetail(parcel)
        }

        override fun newArray(size: Int): Array<PowerConsumptionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
