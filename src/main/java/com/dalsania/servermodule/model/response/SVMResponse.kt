/*
 * Holds an optional list of SVMDetailItem records and moves it through an Android Parcel. The
 * layout is a presence int, then the count, then each item written by its own writeToParcel.
 * createFromParcel reads these back in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.SVMDetailItem

class SVMResponse (
    var svmDetails: ArrayList<SVMDetailItem>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (svmDetails != null) {
            parcel.writeInt(1)
            // The size is written before the items because the reader has no other way to know
            // where the list ends.
            parcel.writeInt(svmDetails?.size!!)
            svmDetails?.forEach { temp ->
                temp.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SVMResponse> {
        override fun createFromParcel(parcel: Parcel): SVMResponse {
            var tempData: ArrayList<SVMDetailItem>? = null
            // A 0 here means the list was null, so no size follows; any other value means a size
            // int comes next.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tempData = ArrayList()
                for (temp in 1..size) {
                    tempData.add(SVMDetailItem.createFromParcel(parcel))
                }
            }
            return SVMResponse(tempData)
        }

        override fun newArray(size: Int): Array<SVMResponse?> {
            return arrayOfNulls(size)
        }
    }
}
