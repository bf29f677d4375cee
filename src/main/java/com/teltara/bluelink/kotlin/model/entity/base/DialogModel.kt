/*
 * Moves four optional strings through a Parcel, and writeToParcel and createFromParcel must handle
 * them in the same order, because a Parcel has no field names and values are matched by position
 * alone.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

data class DialogModel(
    var title: String? = null,
    var msg: String? = null,
    var confirm: String? = null,
    var cancel: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Null is allowed here because every property is nullable and writeString accepts null.
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(confirm)
        parcel.writeString(cancel)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DialogModel> = object : Parcelable.Creator<DialogModel> {
            override fun createFromParcel(parcel: Parcel): DialogModel {
                // The four positional reads map to title, msg, confirm and cancel, following the
                // write order.
                return DialogModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<DialogModel?> {
                return arrayOfNulls(i)
            }
        }

    }

}
