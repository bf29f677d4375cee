/*
 * Holds the data for a PIN change (identity, new and old PIN, password and optional security
 * answers) and moves it across a Parcel. writeToParcel writes five strings and then the answer
 * list. The Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.security.SecurityAnswer

class ChangePinRequest(
    var idpUserId: String? = null,
    var username: String? = null,
    var pin: String? = null,
    var oldPin: String? = null,
    var password: String? = null,
    var securityAnswers: ArrayList<SecurityAnswer>? = null
) :
    Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        // presence flag, then size and items
        if (source.readInt() != 0) {
            // Reads the count and rebuilds that many answers through SecurityAnswer's CREATOR; a
            // count of 0 gives an empty list, which is different from the null case.
            source.readInt().let { count ->
                ArrayList<SecurityAnswer>(count).apply {
                    repeat(count) { add(SecurityAnswer.CREATOR.createFromParcel(source) as SecurityAnswer) }
                }
            }
        } else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(idpUserId)
        writeString(username)
        writeString(pin)
        writeString(oldPin)
        writeString(password)
        // presence flag, then size and items
        val answers = securityAnswers
        // Two answers write 1, then 2, then two answer records; a null list writes only 0.
        if (answers != null) {
            writeInt(1)
            writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePinRequest> = object : Parcelable.Creator<ChangePinRequest> {
            override fun createFromParcel(source: Parcel): ChangePinRequest = ChangePinRequest(source)
            override fun newArray(size: Int): Array<ChangePinRequest?> = arrayOfNulls(size)
        }
    }
}
