/*
 * Carries a single flag, isOldAccept, between Android components as a Parcelable. The flag travels
 * as one int: 1 for true and 0 for false.
 */
package com.teltara.bluelink.model.termconditions

import android.os.Parcel
import android.os.Parcelable

class TermsAccept(var isOldAccept: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (isOldAccept) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsAccept?> = object : Parcelable.Creator<TermsAccept?> {
            override fun createFromParcel(parcel: Parcel): TermsAccept? {
                // Any nonzero int reads back as true. This read must stay in step with the single
                // writeInt in writeToParcel.
                return TermsAccept(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TermsAccept?> {
                return arrayOfNulls(size)
            }
        }
    }
}
