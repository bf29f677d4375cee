/*
 * Bundles an optional SSOWebBody with an optional url so both travel as one Parcelable. The body's
 * fields are written inline after a presence int, so a reader must consume that int before
 * deciding whether to read the body.
 */
package com.teltara.bluelink.model.web

import android.os.Parcel
import android.os.Parcelable

class SSOBodyWithUrl(
        val ssoWebBody: SSOWebBody? = null,
        val url: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // presence flag followed by the nested body
        if (ssoWebBody != null) {
            parcel.writeInt(1)
            ssoWebBody.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SSOBodyWithUrl> {
        /**
         * A nonzero flag lets SSOWebBody.CREATOR consume its four strings from this same parcel
         * before url is read. A 0 flag skips straight to url, matching the null branch in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SSOBodyWithUrl {
            return SSOBodyWithUrl(
                    if (parcel.readInt() != 0) SSOWebBody.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SSOBodyWithUrl?> {
            return arrayOfNulls(size)
        }
    }
}
