/*
 * A Parcelable holder for the texts, image id, VIN and EnumRemoteAction of a dialog, with every
 * field optional. writeToParcel and the private Parcel constructor must process the fields in the
 * same order. The nullable Int and enum are written behind a 0/1 presence flag, while the nullable
 * strings go straight through writeString.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import android.os.Parcel
import android.os.Parcelable

import com.teltara.bluelink.model.remote.EnumRemoteAction

class RemoteAlertDialogModel(
        var imgId: Int? = null,
        var title: String? = null,
        var description: String? = null,
        var btStr1: String? = null,
        var btStr2: String? = null,
        var vin: String? = null,
        var action: EnumRemoteAction? = null)
    : Parcelable {
    /**
     * Reads back in exactly the order writeToParcel wrote, so the presence flag is checked before
     * imgId and before action; reordering either side shifts every following field.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) EnumRemoteAction.valueOf(parcel.readString()!!) else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // imgId = 5 is written as 1 then 5, and null is written as a single 0, which makes the
        // constructor read back null.
        imgId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(btStr1)
        parcel.writeString(btStr2)
        parcel.writeString(vin)
        // The enum is stored by name and rebuilt with valueOf, so the name written must still
        // exist in EnumRemoteAction when the parcel is read.
        action?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteAlertDialogModel> {
            override fun createFromParcel(parcel: Parcel) = RemoteAlertDialogModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<RemoteAlertDialogModel>(size)
        }
    }
}
