/*
 * Holds four nullable strings that Gson maps from the JSON keys named in @SerializedName; the same
 * object can also cross Android components as a Parcelable. The parcel holds only the four strings
 * in field order, with no markers, and SSOBodyWithUrl relies on that layout when it embeds this
 * body inline.
 */
package com.teltara.bluelink.model.web

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SSOWebBody(
    @SerializedName("REFID")
    var refID: String? = null,

    @SerializedName("VIN")
    var vin: String? = null,

    @SerializedName("SSO")
    var sso: String? = null,

    @SerializedName("USERNAME")
    var userName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(refID)
        parcel.writeString(vin)
        parcel.writeString(sso)
        parcel.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<SSOWebBody> {
        override fun createFromParcel(parcel: Parcel): SSOWebBody {
            // Reads in the same order as written: refID, vin, sso, userName. Changing either order
            // would shift the values into the wrong fields.
            return SSOWebBody(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SSOWebBody?> {
            return arrayOfNulls(size)
        }
    }
}
