/*
 * Pairs a question code with its description as a Parcelable. Both writeToParcel and the private
 * constructor reached through CREATOR use the order code, then description.
 */
package com.dalsania.servermodule.model.security

import android.os.Parcel
import android.os.Parcelable

class SecurityQuestion(
        var code: String? = null,
        var description: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestion> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestion {
            return SecurityQuestion(parcel)
        }

        override fun newArray(size: Int): Array<SecurityQuestion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both properties are nullable, so null strings survive the round trip unchanged.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }


}
