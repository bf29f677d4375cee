/*
 * Carries five nullable strings about an app (type, name, version, download date, status) across
 * Android component boundaries as a Parcelable. writeToParcel writes them in constructor order,
 * and CREATOR reads them back by position, so the two sequences must stay in step or values land
 * in the wrong fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class VerifyVehicleDetail(
    var appType: String? = null,
    var appName: String? = null,
    var appVersion: String? = null,
    var downloadDate: String? = null,
    var appStatus: String? = null
                         ) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(appType)
            writeString(appName)
            writeString(appVersion)
            writeString(downloadDate)
            writeString(appStatus)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyVehicleDetail> = object : Parcelable.Creator<VerifyVehicleDetail> {
            // Each readString fills the next constructor slot, and a null written above comes back
            // as null.
            override fun createFromParcel(source: Parcel): VerifyVehicleDetail = VerifyVehicleDetail(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<VerifyVehicleDetail?> = arrayOfNulls(size)
        }
    }
}
