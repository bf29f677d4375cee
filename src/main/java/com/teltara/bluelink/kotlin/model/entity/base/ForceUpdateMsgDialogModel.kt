/*
 * Carries a message string and a Boolean flag through a Parcel, string first and then the flag as
 * an Int, and createFromParcel reads them back in that order.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class ForceUpdateMsgDialogModel(
    var message: String,
    var forceUpdate: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (forceUpdate) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ForceUpdateMsgDialogModel> = object : Parcelable.Creator<ForceUpdateMsgDialogModel> {
            override fun createFromParcel(parcel: Parcel): ForceUpdateMsgDialogModel {
                // The string must be read before the Int, because a different order on either side
                // would misread the data. A null string throws NullPointerException through !!.
                return ForceUpdateMsgDialogModel(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(i: Int): Array<ForceUpdateMsgDialogModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
