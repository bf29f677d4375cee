/*
 * Packs one message string into a Parcel and restores it through CREATOR, which @JvmField exposes
 * as the static field that Android looks up.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class MsgToastModel(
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
        val CREATOR: Parcelable.Creator<MsgToastModel> = object : Parcelable.Creator<MsgToastModel> {
            override fun createFromParcel(parcel: Parcel): MsgToastModel {
                // A null string in the parcel throws NullPointerException here through !!.
                return MsgToastModel(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<MsgToastModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
