/*
 * Holds a revision number, a locale, an id, linkType, type, and updatedAt and createdAt strings,
 * plus an optional ContentType and an optional Space, and parcels them all. writeToParcel writes
 * the fields in declaration order with a 1 or 0 flag before each nested object, and Creator reads
 * them in that same order. Because Space itself wraps a Sys, nested Sys and Space values are
 * written depth first.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class Sys(
        var revision: Double = 0.0,
        var locale: String? = null,
        var id: String? = null,
        var contentType: ContentType? = null,
        var space: Space? = null,
        var linkType: String? = null,
        var updatedAt: String? = null,
        var type: String? = null,
        var createdAt: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(revision)
        parcel.writeString(locale)
        parcel.writeString(id)
        val contentType = this.contentType
        // Each flag is written even when its object is null, so the strings that follow stay at
        // known positions.
        if (contentType != null) {
            parcel.writeInt(1)
            contentType.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val space = this.space
        if (space != null) {
            parcel.writeInt(1)
            space.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkType)
        parcel.writeString(updatedAt)
        parcel.writeString(type)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Sys> {
        override fun createFromParcel(parcel: Parcel): Sys {
            // Reading any field out of this order would misalign every read after it, because the
            // parcel holds no field names, only values in sequence.
            return Sys(
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) ContentType.CREATOR.createFromParcel(parcel) as ContentType else null,
                    if (parcel.readInt() != 0) Space.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Sys?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sys> = Creator()
    }
}
