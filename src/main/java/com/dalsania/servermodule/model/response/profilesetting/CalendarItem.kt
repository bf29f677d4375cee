/*
 * Wraps one nullable calendarSync string so it can travel in a Parcel; it is written and read back
 * as a single string, and null survives the round trip.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

class CalendarItem : Parcelable {
    var calendarSync: String? = null

    constructor()

    constructor(calendarSync: String?) {
        this.calendarSync = calendarSync
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(calendarSync)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalendarItem> = object : Parcelable.Creator<CalendarItem> {
            override fun createFromParcel(`in`: Parcel): CalendarItem {
                return CalendarItem(`in`.readString())
            }

            override fun newArray(size: Int): Array<CalendarItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
