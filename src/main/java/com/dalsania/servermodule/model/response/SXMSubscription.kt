/*
 * Holds one subscription entry as six nullable strings and moves it through an Android Parcel.
 * SXMResponse also writes and reads these entries inline inside its list. The field order in
 * writeToParcel and createFromParcel must match.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class SXMSubscription (
    val subscriptionName: String? = null,
    val packageId: String? = null,
    val marketType: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val services: String? = null
) : Parcelable {

    /**
     * The strings are written in declaration order with no presence flags, because the Parcel
     * string encoding already records null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriptionName)
        parcel.writeString(packageId)
        parcel.writeString(marketType)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(services)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SXMSubscription> {
        override fun createFromParcel(parcel: Parcel): SXMSubscription {
            // The readString calls fill constructor parameters positionally. Swapping two writes
            // would, for example, put endDate into startDate without any error.
            return SXMSubscription(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SXMSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
