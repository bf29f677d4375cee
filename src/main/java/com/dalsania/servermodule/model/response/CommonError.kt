/*
 * Carries an error code and an optional message through a Parcel. The int is written first and the
 * string second, and CREATOR reads them in that same order. isHttpError returns true only for the
 * three listed codes, so every other code, zero included, gives false.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class CommonError(var errorCode: Int, var errorMessage: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CommonError> {
        override fun createFromParcel(parcel: Parcel): CommonError = CommonError(parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<CommonError?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Error codes that stand for network-level failures
    fun isHttpError(): Boolean = (errorCode == -14
            || errorCode == -2
            || errorCode == -1)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
    }

}
