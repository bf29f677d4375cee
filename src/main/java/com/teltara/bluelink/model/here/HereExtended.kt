/*
 * Wraps optional opening hours for parcelling. A leading int marker records whether a HereOpenHour
 * follows, which lets createFromParcel return null without reading further. The nested object
 * writes and reads its own data at the same Parcel position.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HereExtended (
    var openingHours: HereOpenHour? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (openingHours != null) {
                writeInt(1)
                openingHours!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HereExtended> {
        override fun createFromParcel(parcel: Parcel): HereExtended {
            return with(parcel) {
                HereExtended(
                    when (readInt()) {
                        // Marker 0 yields null, and any other value hands the Parcel to
                        // HereOpenHour.CREATOR to read the nested payload.
                        0 -> null
                        else -> HereOpenHour.CREATOR.createFromParcel(this@with)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<HereExtended?> = arrayOfNulls(size)
    }
}
