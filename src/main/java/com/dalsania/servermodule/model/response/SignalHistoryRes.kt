/*
 * Holds three identifying strings plus an optional list of SignalHistoryDetail records and moves
 * them through an Android Parcel. The strings come first and the list follows, guarded by a
 * presence int and a count. createFromParcel reads the same sequence before calling the
 * constructor.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.SignalHistoryDetail

class SignalHistoryRes(
    var loginId: String? = null,
    var vin: String? = null,
    var regId: String? = null,
    var signalHistoryDetails: ArrayList<SignalHistoryDetail>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginId)
        parcel.writeString(vin)
        parcel.writeString(regId)
        // The list is written after the three strings, so the reader must consume all three
        // strings before it checks the presence int.
        if (signalHistoryDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(signalHistoryDetails?.size!!)
            signalHistoryDetails?.forEach { temp ->
                temp.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignalHistoryRes> {
        override fun createFromParcel(parcel: Parcel): SignalHistoryRes {
            // The strings are read into locals first so the read order is fixed explicitly before
            // the constructor call.
            val loginId = parcel.readString()
            val vin = parcel.readString()
            val regId = parcel.readString()
            var tempData: ArrayList<SignalHistoryDetail>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tempData = ArrayList()
                for (temp in 1..size) {
                    // Each call consumes exactly one detail's worth of the Parcel. The loop runs
                    // size times, so a size of 0 yields an empty list.
                    tempData.add(SignalHistoryDetail.CREATOR.createFromParcel(parcel))
                }
            }
            return SignalHistoryRes(loginId, vin, regId, tempData)
        }

        override fun newArray(size: Int): Array<SignalHistoryRes?> {
            return arrayOfNulls(size)
        }
    }
}
