/*
 * Holds a username and its security questions, with Gson mapping the "securityQuestions" JSON key
 * onto securityAnswers. For Parcels, each question is written through
 * SecurityQuestion.writeToParcel and rebuilt through SecurityQuestion.CREATOR, inside the layout
 * the private constructor reads back.
 */
package com.dalsania.servermodule.model.security

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SecurityQuestionResponse(
        var username: String? = null,
        @SerializedName("securityQuestions")
        var securityAnswers: ArrayList<SecurityQuestion>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        // Presence flag, then the size and each item
        val securityAnswers = this.securityAnswers
        if (securityAnswers != null) {
            parcel.writeInt(1)
            parcel.writeInt(securityAnswers.size)
            for (question in securityAnswers) {
                question.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestionResponse {
            return SecurityQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<SecurityQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Example: a flag of 1 followed by a count of 2 reads two questions, and a count
                // of 0 yields an empty list rather than null.
                var count = parcel.readInt()
                val list = ArrayList<SecurityQuestion>(count)
                while (count != 0) {
                    list.add(SecurityQuestion.CREATOR.createFromParcel(parcel))
                    count--
                }
                list
            } else {
                null
            }) {
    }


}
