/*
 * Describes one session by start time, end time, session id and an optional ValetModeItemDetail.
 * The parcel holds the three strings in that order, then a 1/0 flag; when the flag is 1, the
 * detail's three strings follow.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ValetModeItem : Parcelable {

    constructor(startTime: String?, endTime: String?, sessionId: String?, details: ValetModeItemDetail?) {
        this.startTime = startTime
        this.endTime = endTime
        this.sessionId = sessionId
        this.details = details
    }

    constructor()

    var startTime: String? = null

    var endTime: String? = null

    var sessionId: String? = null

    var details: ValetModeItemDetail? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(sessionId)
        // The flag lets CREATOR tell a missing detail from one whose fields are all null.
        if (details!=null){
            dest.writeInt(1)
            details?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ValetModeItem> {
        /**
         * Reads in left-to-right argument order, so any change to writeToParcel's order must be
         * mirrored here.
         */
        override fun createFromParcel(parcel: Parcel) = ValetModeItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) ValetModeItemDetail.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<ValetModeItem?> = arrayOfNulls(size)
    }
}
