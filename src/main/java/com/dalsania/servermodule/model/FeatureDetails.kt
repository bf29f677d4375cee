/*
 * Carries six optional text fields for a feature and copies them through an Android Parcel as
 * strings in a fixed order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class FeatureDetails(
    var featureId: String? = null,
    var featureName: String? = null,
    var featureStatus: String? = null,
    var hataCategoryName: String? = null,
    var hataFeatureName: String? = null,
    var reasonCode: String? = null
) :
    Parcelable {
    /**
     * These positional arguments follow the same order as writeToParcel. All six fields share one
     * type, so swapping either list would silently put strings into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureId)
        parcel.writeString(featureName)
        parcel.writeString(featureStatus)
        parcel.writeString(hataCategoryName)
        parcel.writeString(hataFeatureName)
        parcel.writeString(reasonCode)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureDetails> {
        override fun createFromParcel(parcel: Parcel): FeatureDetails {
            return FeatureDetails(parcel)
        }

        override fun newArray(size: Int): Array<FeatureDetails?> {
            return arrayOfNulls(size)
        }
    }
}
