/*
 * Holds six nullable strings from a token reply. Gson fills them from JSON, with @SerializedName
 * mapping the snake_case keys. The same strings move through an Android Parcel: they are written
 * in declaration order and read back positionally in that same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SSOTokenResponse(
    @SerializedName("expires_in")
    val expiresIn : String? = null,
    val username : String? = null,
    @SerializedName("sso_token")
    val ssoToken : String? = null,
    @SerializedName("cwp_reroute_url")
    val cwpRerouteUrl : String? = null,
    @SerializedName("ref_id")
    val refId:String? = null,
    val vin:String? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiresIn)
        parcel.writeString(username)
        parcel.writeString(ssoToken)
        parcel.writeString(cwpRerouteUrl)
        parcel.writeString(refId)
        parcel.writeString(vin)
    }

    companion object CREATOR : Parcelable.Creator<SSOTokenResponse> {
        override fun createFromParcel(parcel: Parcel): SSOTokenResponse {
            // The six readString calls fill constructor parameters left to right. Reordering
            // either the writes or the parameters would silently swap values, for example putting
            // the token into username. Null strings survive the round trip.
            return SSOTokenResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SSOTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
