/*
 * Pairs a value string with a text string and serves as the entry type of MetaData's
 * domainValueList; both go through a Parcel as two strings, value first, and the factory reads
 * them back in that order.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

class Unit : Parcelable {
    var value: String? = null
    var text: String? = null

    constructor()

    constructor(value: String?, text: String?) {
        this.value = value
        this.text = text
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: Parcel): Unit {
            return Unit(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Unit?> {
            return arrayOfNulls(size)
        }
    }
}
