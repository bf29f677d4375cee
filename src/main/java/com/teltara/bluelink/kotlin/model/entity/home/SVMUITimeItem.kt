/*
 * Wraps one time list entry as a Parcelable: a raw time, its display text and an optional detail
 * object.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.SVMDetail

class SVMUITimeItem(
        var time: Long? = 0L,
        var displayTime: String? = null,
        var detail: SVMDetail? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before the nullable time. A time of 5000 writes 1 and then 5000,
        // while null writes only 0, so the reader returns null without reading a long.
        time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(displayTime)
        parcel.writeParcelable(detail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SVMUITimeItem> {
        override fun createFromParcel(parcel: Parcel): SVMUITimeItem {
            return SVMUITimeItem(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readParcelable(SVMUITimeItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SVMUITimeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SVMUITimeItem> = Creator()
    }
}
