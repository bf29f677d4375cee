/*
 * Holds three optional strings and one optional int for a charge info item, and passes them
 * through an Android Parcel, with the int guarded by a presence flag.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class H2ChargeInfoItem(
    var chargerID: String? = null,
    var billingType: String? = null,
    var chargerBID: String? = null,
    var chargerSpdType: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        chargerID = parcel.readString(),
        billingType = parcel.readString(),
        chargerBID = parcel.readString(),
        chargerSpdType = if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chargerID)
        parcel.writeString(billingType)
        parcel.writeString(chargerBID)
        // A chargerSpdType of 0 is written as 1 then 0, so it comes back as 0. A null is written
        // as 0 alone and comes back as null, not as the default 0.
        if (chargerSpdType != null) {
            parcel.writeInt(1)
            parcel.writeInt(chargerSpdType!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H2ChargeInfoItem> {
        override fun createFromParcel(parcel: Parcel): H2ChargeInfoItem {
            return H2ChargeInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<H2ChargeInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
