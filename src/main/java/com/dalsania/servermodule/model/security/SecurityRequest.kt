/*
 * Carries a username, an event type that defaults to "verify_answer", and a list of security
 * answers as a Parcelable. The username and event_type are written first, then the answer list,
 * and the private constructor reads that same sequence, rebuilding each answer with
 * SecurityAnswer.CREATOR.
 */
package com.dalsania.servermodule.model.security

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class SecurityRequest(
        var username: String? = null,
        var event_type: String = "verify_answer",
        var securityAnswers: ArrayList<SecurityAnswer>? = null
        ) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<SecurityAnswer>(count)
                // Each pass consumes one answer's two strings. A null list was written as flag 0
                // and reads back null.
                while (count != 0) {
                    list.add(SecurityAnswer.CREATOR.createFromParcel(parcel))
                    count--
                }
                list
            } else {
                null
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(event_type)
        // Presence flag, then the size and each item
        val securityAnswers = this.securityAnswers
        if (securityAnswers != null) {
            parcel.writeInt(1)
            parcel.writeInt(securityAnswers.size)
            for (answer in securityAnswers) {
                answer.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityRequest> {
        override fun createFromParcel(parcel: Parcel): SecurityRequest {
            return SecurityRequest(parcel)
        }

        override fun newArray(size: Int): Array<SecurityRequest?> {
            return arrayOfNulls(size)
        }
    }


}
