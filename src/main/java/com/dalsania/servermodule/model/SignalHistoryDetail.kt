/*
 * Packs an odometer reading, tid and signal date, all nullable strings, into a Parcel and rebuilds
 * them through CREATOR in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SignalHistoryDetail(
    var odometer: String? = null,
    var tid: String? = null,
    var signalDate: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(odometer)
        dest.writeString(tid)
        dest.writeString(signalDate)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SignalHistoryDetail> = object : Parcelable.Creator<SignalHistoryDetail> {

            override fun createFromParcel(source: Parcel): SignalHistoryDetail {
                // The three reads must stay in the order odometer, tid, signalDate used by
                // writeToParcel, or the values would land in the wrong fields.
                return SignalHistoryDetail(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<SignalHistoryDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
