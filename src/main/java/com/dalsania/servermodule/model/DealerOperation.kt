/*
 * Holds four nullable strings (name, day, hour and extendedHour) and parcels them. writeToParcel
 * emits them in declaration order, and CREATOR fills a default instance by reading them back in
 * the same order. No field carries a flag or a name, so reordering one side without the other
 * silently swaps values between fields instead of failing.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DealerOperation(
    name: String? = null,
    day: String? = null,
    hour: String? = null,
    extendedHour: String? = null
) : Parcelable {
    var name: String? = name

    var day: String? = day

    var hour: String? = hour

    var extendedHour: String? = extendedHour

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(day)
        dest.writeString(hour)
        dest.writeString(extendedHour)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<DealerOperation> = object : Parcelable.Creator<DealerOperation> {
            override fun createFromParcel(`in`: Parcel): DealerOperation {
                // Each parcelled string may be null, so any of the four can come back null
                // independently of the others.
                val instance = DealerOperation()
                instance.name = `in`.readString()
                instance.day = `in`.readString()
                instance.hour = `in`.readString()
                instance.extendedHour = `in`.readString()
                return instance
            }

            override fun newArray(size: Int): Array<DealerOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
