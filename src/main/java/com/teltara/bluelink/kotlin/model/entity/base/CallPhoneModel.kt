/*
 * Carries one string through a Parcel: writeToParcel stores it, and CREATOR reads it back from the
 * same position to rebuild the object.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class CallPhoneModel(
    var number: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(number)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CallPhoneModel> = object : Parcelable.Creator<CallPhoneModel> {
            override fun createFromParcel(parcel: Parcel): CallPhoneModel {
                // Fails with NullPointerException when the stored string is null, which keeps the
                // number property non-null.
                return CallPhoneModel(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<CallPhoneModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
