/*
 * Holds a vehicle record's five string fields and an optional list of SubSystemDetail entries, and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * fields in the same order: the five strings, then a presence flag, then an item count, then each
 * item.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.SubSystemDetail

class MvrInfoRes(
    var vin: String? = null,
    var tid: String? = null,
    var mvrDate: String? = null,
    var odometer: String? = null,
    var mvrUrl: String? = null,
    var subSystemDetails: List<SubSystemDetail>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val list = ArrayList<SubSystemDetail>()

            repeat(parcel.readInt()) {
                list.add(SubSystemDetail.CREATOR.createFromParcel(parcel))
            }

            list
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        parcel.writeString(tid)
        parcel.writeString(mvrDate)
        parcel.writeString(odometer)
        parcel.writeString(mvrUrl)
        if (subSystemDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(subSystemDetails!!.size)

            for (item in subSystemDetails!!) {
                // Items are written with no class name, so reading relies on each entry being read
                // back through SubSystemDetail.CREATOR.
                item.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MvrInfoRes> {
        override fun createFromParcel(parcel: Parcel): MvrInfoRes {
            return MvrInfoRes(parcel)
        }

        override fun newArray(size: Int): Array<MvrInfoRes?> {
            return arrayOfNulls(size)
        }
    }
}
