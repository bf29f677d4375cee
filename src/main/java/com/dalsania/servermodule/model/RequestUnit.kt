/*
 * Pairs an int unit code with an optional string value for passing through a Parcel. The int is
 * written first and the string second, and createFromParcel reads them back in that same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class RequestUnit(
    var unit:Int = 0,
    var value: String?=null
):Parcelable{
    override fun describeContents(): Int {
         return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(unit)
            parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<RequestUnit> {
        override fun createFromParcel(parcel: Parcel): RequestUnit {
            return RequestUnit(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RequestUnit?> {
            return arrayOfNulls(size)
        }
    }
}
