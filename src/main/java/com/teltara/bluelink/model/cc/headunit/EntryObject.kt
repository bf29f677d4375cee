/*
 * Bundles an optional Sys and an optional Fields and parcels each behind its own 1/0 presence int,
 * Sys first. createFromParcel reads the two flags in that order and rebuilds only the parts whose
 * flag is nonzero, so either or both can come back null.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

public class EntryObject(
    var sys: Sys? = null,
    var fields: Fields? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sys != null) {
            parcel.writeInt(1)
            sys!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Fields is flattened by Fields.writeToParcel. The matching read calls createFromParcel on
        // Fields' companion object, named CREATOR, and it must come after Sys's record has been
        // fully read.
        if (fields != null) {
            parcel.writeInt(1)
            fields!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    public companion object CREATOR : Parcelable.Creator<EntryObject> {
        public override fun createFromParcel(parcel: Parcel): EntryObject {
            val tmpSys: Sys? = if (parcel.readInt() != 0) {
                Sys.CREATOR.createFromParcel(parcel) as Sys
            } else {
                null
            }
            var tmpFields: Fields? = null
            if (parcel.readInt() != 0) {
                tmpFields = Fields.createFromParcel(parcel)
            }

            return EntryObject(tmpSys, tmpFields)
        }

        public override fun newArray(size: Int): Array<EntryObject?> {
            return arrayOfNulls(size)
        }
    }
}
