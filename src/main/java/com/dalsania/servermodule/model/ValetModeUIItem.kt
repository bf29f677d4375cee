/*
 * Wraps an optional ValetModeItem with its own start and end time strings. The parcel holds those
 * two strings, a 1/0 flag, then the nested item's layout; with every part present a record is
 * eight strings and two flags.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ValetModeUIItem : Parcelable {

    constructor(startTime: String?, endTime: String?, data: ValetModeItem?) {
        this.startTime = startTime
        this.endTime = endTime
        this.data = data
    }

    constructor()

    var startTime: String? = null

    var endTime: String? = null

    var data: ValetModeItem? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
        if (data != null) {
            dest.writeInt(1)
            data!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ValetModeUIItem> {
        /**
         * The nested ValetModeItem.CREATOR consumes exactly its own strings, flag and detail,
         * leaving the parcel positioned just after this record.
         */
        override fun createFromParcel(parcel: Parcel) = ValetModeUIItem(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) ValetModeItem.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ValetModeUIItem?> = arrayOfNulls(size)
    }
}
