/*
 * Wraps a single string so it can travel between Android components as a Parcelable, written by
 * writeToParcel and rebuilt through CREATOR.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class BrowserModel(
    var url: String
) : Parcelable {

    /**
     * Zero tells Android that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrowserModel> = object : Parcelable.Creator<BrowserModel> {
            override fun createFromParcel(parcel: Parcel): BrowserModel {
                // The !! throws NullPointerException if the parcel holds null at this position.
                return BrowserModel(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<BrowserModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
