/*
 * Holds a curfew entry as five nullable strings: an ID, start and end times, and start and end
 * days. It moves the entry across Android Parcels. writeToParcel writes the five strings in
 * declaration order. CREATOR builds an empty instance and reads them back in that same order, so
 * the two lists must change together or values will shift into the wrong fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class CurfewRequestItem(
    curfewID: String? = null,
    startTime: String? = null,
    endTime: String? = null,
    startDay: String? = null,
    endDay: String? = null
) : Parcelable {
    var curfewID: String? = curfewID

    var startTime: String? = startTime

    var endTime: String? = endTime

    var startDay: String? = startDay

    var endDay: String? = endDay

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(curfewID)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(startDay)
        dest.writeString(endDay)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<CurfewRequestItem> =
            object : Parcelable.Creator<CurfewRequestItem> {
                override fun createFromParcel(`in`: Parcel): CurfewRequestItem {
                    // Starts from the all-null defaults, then overwrites every field from the
                    // parcel; a null that writeString wrote reads back as null.
                    val instance = CurfewRequestItem()
                    instance.curfewID = `in`.readString()
                    instance.startTime = `in`.readString()
                    instance.endTime = `in`.readString()
                    instance.startDay = `in`.readString()
                    instance.endDay = `in`.readString()
                    return instance
                }

                override fun newArray(size: Int): Array<CurfewRequestItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
