/*
 * Holds a reason phrase, a VIN and an optional list of DtcAlert entries. Gson fills reasonPhrase
 * from the JSON key "mReasonPhrase". The Parcel format is reasonPhrase, then vin, then a flag, a
 * size and each alert, and these are read back in that order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.DtcAlert

class DtcResponse(
        @SerializedName("mReasonPhrase")
        val reasonPhrase: String? = "",
        var vin: String? = "",
        var outStandingAlerts: ArrayList<DtcAlert>? = ArrayList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DtcResponse> {
        /**
         * Values read here replace the constructor defaults. A null reasonPhrase, vin or list
         * written earlier comes back as null, not as an empty string or empty list.
         */
        override fun createFromParcel(parcel: Parcel): DtcResponse = DtcResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<DtcAlert>(size).apply {
                        repeat(size) { add(DtcAlert.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
        )

        override fun newArray(size: Int): Array<DtcResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reasonPhrase)
        dest.writeString(vin)
        if (outStandingAlerts != null) {
            dest.writeInt(1)
            dest.writeInt(outStandingAlerts!!.size)
            for (alert in outStandingAlerts!!) {
                alert.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
