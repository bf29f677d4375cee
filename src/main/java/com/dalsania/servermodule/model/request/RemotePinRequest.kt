/*
 * Holds a user id and a service PIN and parcels them as two strings, with userId first and
 * blueLinkServicePin second. The Creator reads them back in the same order, and the static CREATOR
 * field lets the Android framework rebuild the object.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Remote PIN Request
 */
class RemotePinRequest
/**
 * @param userId
 * @param blueLinkServicePin
 */
(var userId: String? = null, var blueLinkServicePin: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(blueLinkServicePin)
    }

    class Creator : Parcelable.Creator<RemotePinRequest> {

        /**
         * The two reads must stay in the same order as the writes; otherwise the id and the PIN
         * would be swapped without any error.
         */
        override fun createFromParcel(`in`: Parcel): RemotePinRequest {
            return RemotePinRequest(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<RemotePinRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<RemotePinRequest> = RemotePinRequest.Creator()
    }
}
