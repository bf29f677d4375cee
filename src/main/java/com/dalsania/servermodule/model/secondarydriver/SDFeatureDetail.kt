/*
 * Holds three nullable feature strings as a Parcelable. writeToParcel writes id, name and status,
 * and the private constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dalsania.servermodule.model.secondarydriver

import android.os.Parcel
import android.os.Parcelable

class SDFeatureDetail(
        var featureId: String? = null,
        var featureName: String? = null,
        var featureStatus: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureId)
        parcel.writeString(featureName)
        parcel.writeString(featureStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDFeatureDetail> {
        override fun createFromParcel(parcel: Parcel): SDFeatureDetail {
            return SDFeatureDetail(parcel)
        }

        override fun newArray(size: Int): Array<SDFeatureDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The strings are read by position, so a property written as null comes back null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }


}
