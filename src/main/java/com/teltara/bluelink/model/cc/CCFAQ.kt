/*
 * Holds one FAQ entry: a question, an answer, a guid and a selection flag. It is flattened to a
 * Parcel as three strings and then an int, and createFromParcel reads them back in that same
 * order.
 */
package com.teltara.bluelink.model.cc

import android.os.Parcel
import android.os.Parcelable

class CCFAQ : Parcelable {
    var question: String? = null
    var answer: String? = null
    var guid: String? = null
    var isSelected = false

    constructor()

    constructor(
        question: String? = null,
        answer: String? = null,
        guid: String? = null,
        isSelected: Boolean = false
    ) {
        this.question = question
        this.answer = answer
        this.guid = guid
        this.isSelected = isSelected
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.question)
        dest.writeString(this.answer)
        dest.writeString(this.guid)
        // Selection is written as 1 or 0, and reading maps any nonzero int to true.
        dest.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CCFAQ> {
        override fun createFromParcel(parcel: Parcel): CCFAQ {
            // Arguments are evaluated left to right, so the three readString calls fill question,
            // answer and guid in the order they were written.
            return CCFAQ(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CCFAQ?> {
            return arrayOfNulls(size)
        }
    }
}
