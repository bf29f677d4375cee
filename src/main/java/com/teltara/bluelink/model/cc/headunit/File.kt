/*
 * Carries a file's name, details, content type and url across Android parcels. writeToParcel
 * writes them in a fixed order and Creator reads them back in that same order, so any added field
 * must go into both at the same position.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class File(
        var fileName: String? = null,
        var details: Details? = null,
        var contentType: String? = null,
        var url: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        val details = this.details
        // A 1 or 0 flag comes before details so the reader knows whether a Details body follows;
        // for null, only the 0 is written.
        if (details != null) {
            parcel.writeInt(1)
            details.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(contentType)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<File> {
        override fun createFromParcel(parcel: Parcel): File {
            return File(
                    parcel.readString(),
                    if (parcel.readInt() != 0) Details.CREATOR.createFromParcel(parcel) as Details else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<File?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<File> = Creator()
    }
}
