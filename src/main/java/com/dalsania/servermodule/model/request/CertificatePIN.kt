/*
 * Holds a time, a pin, a report URL and two flags. They are parcelled as a long, two nullable
 * strings and two booleans encoded as ints. CREATOR reads them back in the same order.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class CertificatePIN(
    var time: Long = 0,
    var pin: String? = null,
    var reportURL: String? = null,
    var reportMode: Boolean = false,
    var isIncludeDomain: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeString(pin)
        parcel.writeString(reportURL)
        // Booleans are written as 1 or 0, and on reading any non-zero value counts as true.
        parcel.writeInt(if (reportMode) 1 else 0)
        parcel.writeInt(if (isIncludeDomain) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertificatePIN> {
        override fun createFromParcel(parcel: Parcel): CertificatePIN {
            // The two string reads and the two int reads each sit next to a field of the same
            // type, so the order here must match writeToParcel exactly.
            return CertificatePIN(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CertificatePIN?> {
            return arrayOfNulls(size)
        }
    }
}
