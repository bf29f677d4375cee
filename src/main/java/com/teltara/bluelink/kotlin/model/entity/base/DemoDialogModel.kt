/*
 * Sends one Boolean flag through a Parcel as an Int, and CREATOR turns that Int back into the
 * flag.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class DemoDialogModel(
    var isShow: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // True is written as 1 and false as 0.
        parcel.writeInt(if (isShow) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DemoDialogModel> = object : Parcelable.Creator<DemoDialogModel> {
            override fun createFromParcel(parcel: Parcel): DemoDialogModel {
                // Any nonzero value reads as true, so 1 comes back as true and 0 as false.
                return DemoDialogModel(parcel.readInt() != 0)
            }

            override fun newArray(i: Int): Array<DemoDialogModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
