/*
 * Carries the app version, app type and OS type through a Parcel as three strings, written and
 * read in the same order; osType is ANDROID when the caller does not pass one.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * 01	appVersion	앱버전
02	appType	앱 OS타입
03	osType	OS 타입
 */
class ForceUpdateRequest (var appVersion : String, var appType : String,
                               var osType : String = "ANDROID")
    : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor: appVersion, appType, osType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(appVersion)
            writeString(appType)
            writeString(osType)

        }
    }

    companion object {
        /**
         * Android calls CREATOR to rebuild the request from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ForceUpdateRequest> = object : Parcelable.Creator<ForceUpdateRequest> {
            override fun createFromParcel(source: Parcel): ForceUpdateRequest = ForceUpdateRequest(source)
            override fun newArray(size: Int): Array<ForceUpdateRequest?> = arrayOfNulls(size)
        }
    }



}
