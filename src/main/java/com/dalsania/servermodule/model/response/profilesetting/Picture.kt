/*
 * Holds a login id, a role code and a binary string for a picture setting, and copies all three
 * through a Parcel as strings in that fixed order.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

class Picture : Parcelable {
    var loginid: String? = null
    var rolecode: String? = null
    var binary: String? = null

    constructor()

    constructor(loginid: String?, rolecode: String?, binary: String?) {
        this.loginid = loginid
        this.rolecode = rolecode
        this.binary = binary
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginid)
        parcel.writeString(rolecode)
        parcel.writeString(binary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Picture> {

        /**
         * Reads the three strings in the order writeToParcel wrote them; any of them may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Picture(
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
    }
}
