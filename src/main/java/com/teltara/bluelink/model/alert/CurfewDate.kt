/*
 * A parcelable curfew time with weekday, hour, minute, AM/PM and the source string. With no
 * arguments it defaults to Monday 01:00 AM with a null `originString`.
 */
package com.teltara.bluelink.model.alert

import android.os.Parcel
import android.os.Parcelable

class CurfewDate (var weekday: String? = "Monday", var hour: String? = "01",
                  var min: String? = "00", var ampm: String? = "AM", var originString: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match the private constructor; any change to it breaks unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weekday)
        parcel.writeString(hour)
        parcel.writeString(min)
        parcel.writeString(ampm)
        parcel.writeString(originString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurfewDate> =
            object : Parcelable.Creator<CurfewDate> {
                override fun createFromParcel(parcel: Parcel): CurfewDate {
                    return CurfewDate(parcel)
                }

                override fun newArray(size: Int): Array<CurfewDate?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Values from the parcel replace the defaults, including nulls, so a parcelled null weekday
     * stays null.
     */
    private constructor(parcel: Parcel) : this() {
        weekday = parcel.readString()
        hour = parcel.readString()
        min = parcel.readString()
        ampm = parcel.readString()
        originString = parcel.readString()
    }
}
