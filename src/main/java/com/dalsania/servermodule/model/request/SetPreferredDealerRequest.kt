/*
 * Carries one dealer code and parcels it as a single nullable string, which the parcel constructor
 * called by CREATOR reads back.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class SetPreferredDealerRequest(var dealerCode: String? = null): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dealerCode)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetPreferredDealerRequest> {
        override fun createFromParcel(parcel: Parcel): SetPreferredDealerRequest {
            return SetPreferredDealerRequest(parcel)
        }

        override fun newArray(size: Int): Array<SetPreferredDealerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
