/*
 * Carries a session's drive distance, top speed and total session time as strings, parcelled as
 * three strings in that order with no presence flags.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ValetModeItemDetail : Parcelable {

    constructor(driveDistance: String?, topSpeed: String?, totalSessionTime: String?) {
        this.driveDistance = driveDistance
        this.topSpeed = topSpeed
        this.totalSessionTime = totalSessionTime
    }

    constructor()

    var driveDistance: String? = null

    var topSpeed: String? = null

    var totalSessionTime: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value may be null; writeString records null so that readString returns null for it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(driveDistance)
        dest.writeString(topSpeed)
        dest.writeString(totalSessionTime)
    }

    companion object CREATOR : Parcelable.Creator<ValetModeItemDetail> {
        /**
         * Arguments are read in the same order they were written.
         */
        override fun createFromParcel(parcel: Parcel) =
            ValetModeItemDetail(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ValetModeItemDetail?> = arrayOfNulls(size)
    }
}
