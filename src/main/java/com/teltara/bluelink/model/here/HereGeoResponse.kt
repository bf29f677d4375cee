/*
 * Holds the list of views from a geocoding response and parcels it as a presence marker, then a
 * count, then each view in turn. The count lets createFromParcel size the list and know how many
 * HereGeoView payloads to read.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoResponse (
    @Expose
    @SerializedName("View")
    var views: ArrayList<HereGeoView>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            val list = this@HereGeoResponse.views

            // A list of two views is written as 1, 2 and then both payloads. An empty list is
            // written as 1, 0. A null list is written as 0 alone, and it reads back as null rather
            // than as an empty list.
            if (list != null) {
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, 0) }
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HereGeoResponse> {
        override fun createFromParcel(parcel: Parcel): HereGeoResponse {
            return with(parcel) {
                val views: ArrayList<HereGeoView>?

                if (readInt() != 0) {
                    val count = readInt()
                    val list = ArrayList<HereGeoView>(count)
                    (0 until count).forEach { list.add(HereGeoView.CREATOR.createFromParcel(this@with)) }
                    views = list
                } else views = null

                HereGeoResponse(
                    views
                )
            }
        }

        override fun newArray(size: Int): Array<HereGeoResponse?> = arrayOfNulls(size)
    }
}
