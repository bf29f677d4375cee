/*
 * Sends two optional strings and a Boolean flag through a Parcel in a fixed order: title, then
 * msg, then the flag as an Int. CREATOR reads them back in that same order.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class ProgressDialogModel(
    var title: String? = null,
    var msg: String? = null,
    var isShow: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(msg)
        // Writes 1 for true and 0 for false.
        parcel.writeInt(if (isShow) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressDialogModel> = object : Parcelable.Creator<ProgressDialogModel> {
            override fun createFromParcel(parcel: Parcel): ProgressDialogModel {
                // Null title or msg values come back as null, and a nonzero Int becomes true, so a
                // written 1 returns true and a 0 returns false.
                return ProgressDialogModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(i: Int): Array<ProgressDialogModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
