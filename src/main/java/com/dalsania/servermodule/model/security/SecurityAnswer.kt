/*
 * Pairs an answer with its question code as a Parcelable. writeToParcel writes answer and then
 * questionCode, and CREATOR's private constructor reads them back in that order.
 */
package com.dalsania.servermodule.model.security

import android.os.Parcel
import android.os.Parcelable

class SecurityAnswer(
        var answer: String? = null,
        var questionCode: String? = null) : Parcelable {
    /**
     * Keep this order in step with the private constructor, which reads by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(questionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityAnswer> {
        override fun createFromParcel(parcel: Parcel): SecurityAnswer {
            return SecurityAnswer(parcel)
        }

        override fun newArray(size: Int): Array<SecurityAnswer?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }


}
