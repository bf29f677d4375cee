/*
 * Parcels an open-now boolean and an optional list of Period values. The boolean is written as an
 * int of 1 or 0. The list follows with a presence flag, then a count, then each Period inline.
 * createFromParcel must read in that same order.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Opening_hours(
    var isOpen_now: Boolean = false,
    var periods: ArrayList<Period>? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Opening_hours> {
            override fun createFromParcel(source: Parcel): Opening_hours {
                return Opening_hours(
                    isOpen_now = source.readInt() != 0,
                    periods = if (source.readInt() != 0) {
                        // The size is read only when the presence flag is nonzero. A written empty
                        // list gives a size of 0, so the loop does not run and an empty list comes
                        // back, unlike null.
                        val size = source.readInt()
                        val periodArray = ArrayList<Period>(size)
                        for (i in 0 until size) {
                            periodArray.add(Period.CREATOR.createFromParcel(source))
                        }
                        periodArray
                    } else null
                )
            }

            override fun newArray(size: Int): Array<Opening_hours?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel is not given a boolean here, so it is stored as an int, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isOpen_now) 1 else 0)
        
        if (periods != null) {
            dest.writeInt(1)
            dest.writeInt(periods!!.size)
            // Each Period writes its own two flags and nested fields, so the bytes per element
            // vary.
            periods!!.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }
}
