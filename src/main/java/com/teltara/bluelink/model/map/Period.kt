/*
 * Parcels an optional Close and an optional Open. Each one is written as its own int presence flag
 * followed by its fields. Close goes first and Open second, and createFromParcel reads the flags
 * and fields in that same order.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Period(
    var close: Close? = null,
    var open: Open? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Period> {
            override fun createFromParcel(source: Parcel): Period {
                return Period(
                    close = if (source.readInt() != 0) Close.CREATOR.createFromParcel(source) else null,
                    open = if (source.readInt() != 0) Open.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<Period?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Close must be written first because the reader's first flag belongs to close.
        if (close != null) {
            dest.writeInt(1)
            close!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        
        // The second flag always follows close's data or its 0 flag, so a null close still keeps
        // open aligned.
        if (open != null) {
            dest.writeInt(1)
            open!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
