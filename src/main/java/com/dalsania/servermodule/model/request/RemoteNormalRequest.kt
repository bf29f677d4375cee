/*
 * Carries a user name and a VIN through a Parcel. writeToParcel writes userName first and vin
 * second, and the Creator reads them in that same order, so swapping either side alone would swap
 * the two values.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class RemoteNormalRequest
(
        var userName: String? = null,
        var vin: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(vin)
    }

    class Creator : Parcelable.Creator<RemoteNormalRequest> {

        /**
         * The first string read goes to userName and the second to vin, matching the order
         * writeToParcel writes them.
         */
        override fun createFromParcel(`in`: Parcel): RemoteNormalRequest {
            return RemoteNormalRequest(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<RemoteNormalRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<RemoteNormalRequest> = RemoteNormalRequest.Creator()
    }
}
