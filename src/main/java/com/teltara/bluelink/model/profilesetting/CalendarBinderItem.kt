/*
 * Wraps a single on/off flag so it can be passed in a Parcel.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

class CalendarBinderItem(var isOnOrOff:Boolean = false):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for on and 0 for off.
        parcel.writeInt(if(isOnOrOff)1 else 0)
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<CalendarBinderItem> = object : Parcelable.Creator<CalendarBinderItem>{
            override fun createFromParcel(parcel: Parcel): CalendarBinderItem {
                // Any nonzero int reads back as true, so a written 1 becomes on and 0 becomes off.
                return CalendarBinderItem(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CalendarBinderItem?> {
                return arrayOfNulls<CalendarBinderItem>(size)
            }

        }
    }
}
