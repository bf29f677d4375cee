/*
 * Carries one non-null message string through a Parcel, written by writeToParcel and read back by
 * CREATOR to rebuild the object.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class MsgDialogModel(
    var message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MsgDialogModel> = object : Parcelable.Creator<MsgDialogModel> {
            override fun createFromParcel(parcel: Parcel): MsgDialogModel {
                // The !! makes a null read throw NullPointerException instead of building an
                // object with a null message.
                return MsgDialogModel(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<MsgDialogModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
