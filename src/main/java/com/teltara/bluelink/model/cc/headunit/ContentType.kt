/*
 * Wraps an optional Sys and parcels it behind a 1/0 presence int, so a null sys round-trips as
 * null.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

public class ContentType(
    var sys: Sys? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 then Sys's own record, or just 0. createFromParcel reads the int first and
        // calls Sys.CREATOR only on nonzero, so Sys's reader must consume exactly what its writer
        // produced.
        if (this.sys != null) {
            parcel.writeInt(1)
            this.sys!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    public companion object CREATOR : Parcelable.Creator<ContentType> {
        public override fun createFromParcel(parcel: Parcel): ContentType {
            val tmpSys: Sys? = if (parcel.readInt() != 0) {
                Sys.CREATOR.createFromParcel(parcel) as Sys
            } else {
                null
            }

            return ContentType(tmpSys)
        }

        public override fun newArray(size: Int): Array<ContentType?> {
            return arrayOfNulls(size)
        }
    }
}
