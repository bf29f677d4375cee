/*
 * Holds an optional BLLocation for parceling. A leading int flag says whether the location's
 * fields follow.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Geometry(
    var location: BLLocation? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geometry> {
            override fun createFromParcel(source: Parcel): Geometry {
                return Geometry(
                    location = if (source.readInt() != 0) {
                        // BLLocation reads its fields from the current position, so this call must
                        // come straight after the flag.
                        BLLocation.CREATOR.createFromParcel(source)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<Geometry?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The location writes its own fields inline, and POISortByDistance and POISortByLocation
        // read lat and lng from here, treating a missing location as 0.0, 0.0.
        if (location != null) {
            dest.writeInt(1)
            location!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
