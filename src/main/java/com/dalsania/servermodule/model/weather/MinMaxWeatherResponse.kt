/*
 * Holds a success flag and an optional list of MinMaxWeatherPayload items, and the Gson annotation
 * ties isSuccess to a JSON key named success. Parcelling writes the flag as an int, then the list
 * as a presence flag, a count and each payload in turn, and reading follows that same order.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MinMaxWeatherResponse : Parcelable {

    @SerializedName("success")
    var isSuccess = false
    var response: ArrayList<MinMaxWeatherPayload>? = null

    constructor() : this(false, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(if (isSuccess) 1 else 0)
        // A null list writes only 0. A list of one payload with null periods writes 1, 1, 0 after
        // the success int.
        response?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        success: Boolean = false,
        response: ArrayList<MinMaxWeatherPayload>? = null
    ) {
        isSuccess = success
        this.response = response
    }

    companion object CREATOR : Parcelable.Creator<MinMaxWeatherResponse> {
        override fun createFromParcel(parcel: Parcel): MinMaxWeatherResponse {
            val success = parcel.readInt() != 0
            var response: ArrayList<MinMaxWeatherPayload>? = null
            if (parcel.readInt() != 0) {
                // The stored count bounds the loop, and each MinMaxWeatherPayload reads back the
                // fields it wrote, leaving the parcel positioned at the next item.
                val arrayListLength = parcel.readInt()
                response = ArrayList(arrayListLength)
                for (i in 0 until arrayListLength) {
                    response.add(MinMaxWeatherPayload.createFromParcel(parcel))
                }
            }
            return MinMaxWeatherResponse(success, response)
        }

        override fun newArray(size: Int): Array<MinMaxWeatherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
