/*
 * Carries the geocoding results, bound by Gson from the JSON key "Result", across an Android
 * Parcel. writeToParcel and CREATOR write and read the same layout: a presence int, then a count,
 * then each HereGeoResult in order.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoView(
    @SerializedName("Result")
    @Expose
    var results: ArrayList<HereGeoResult>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes 1 then 0 and reads back as an empty list, while null writes a
        // single 0 and reads back as null.
        if (results != null) {
            dest.writeInt(1)
            dest.writeInt(results!!.size)
            // Each item writes itself inline with flags 0, so HereGeoResult.CREATOR must read back
            // exactly these bytes.
            for (res in results!!) res.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HereGeoView> {
            override fun createFromParcel(parcel: Parcel): HereGeoView {
                val results: java.util.ArrayList<HereGeoResult>? = if (parcel.readInt() != 0) {

                    val count = parcel.readInt()
                    val items = ArrayList<HereGeoResult>(count)
                    for (i in 0 until count) items.add(HereGeoResult.CREATOR.createFromParcel(parcel))
                    items
                } else {
                    null
                }
                return HereGeoView(results)
            }

            override fun newArray(size: Int): Array<HereGeoView?> {
                return arrayOfNulls(size)
            }
        }
    }
}
