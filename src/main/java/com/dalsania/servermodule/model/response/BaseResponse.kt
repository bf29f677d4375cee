/*
 * Carries one optional Parcelable payload across a Parcel. writeToParcel stores it as a single
 * nested Parcelable, and CREATOR reads that one value back.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class BaseResponse<T : Parcelable>(var payload: T? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BaseResponse<*>> {
        override fun createFromParcel(parcel: Parcel): BaseResponse<Parcelable>  =
            BaseResponse<Parcelable>(parcel.readParcelable(BaseResponse::class.java.classLoader))
        override fun newArray(size: Int): Array<BaseResponse<*>?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
    }
}
