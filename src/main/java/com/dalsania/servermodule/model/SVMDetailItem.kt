/*
 * Wraps an optional SVMDetail so it can travel in a Parcel, writing a presence int before the
 * nested object so the reader knows whether one follows.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SVMDetailItem(
    var svmDetail: SVMDetail? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SVMDetailItem> {
        override fun createFromParcel(parcel: Parcel): SVMDetailItem {
            // The flag is read first; a nonzero value hands the following fields to SVMDetail's
            // own creator, while 0 yields null and consumes nothing more.
            return SVMDetailItem(
                if (parcel.readInt() != 0) SVMDetail.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SVMDetailItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        svmDetail?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run { dest.writeInt(0) }
    }
}
