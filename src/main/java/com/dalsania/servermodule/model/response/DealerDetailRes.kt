/*
 * Carries an optional list of dealers, the request ids and an optional Location through a Parcel.
 * The order is fixed: the list's flag, size and dealers, then the string array, then the Location
 * as a nested Parcelable. CREATOR reads the same three parts in the same sequence.
 */
package com.dalsania.servermodule.model.response

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Dealer

class DealerDetailRes(
        var dealers: ArrayList<Dealer>? = null,
        var request_ids: Array<String>,
        // Set by the app after the call, never in the reply; Gson leaves it alone.
        @Transient var location: Location? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DealerDetailRes> {
        override fun createFromParcel(parcel: Parcel): DealerDetailRes =
            DealerDetailRes(
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Dealer>(size).apply {
                            repeat(size) { add(Dealer.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null,
                    parcel.createStringArray(),
                    parcel.readParcelable(DealerDetailRes::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<DealerDetailRes?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dealers != null) {
            dest.writeInt(1)
            dest.writeInt(dealers!!.size)
            for (dealer in dealers!!) {
                dealer.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeStringArray(request_ids)
        // Gson skips location, but it is still written here, so a location set by the app survives
        // being parcelled.
        dest.writeParcelable(location, flags)
    }
}
