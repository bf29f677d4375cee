/*
 * Parcels an optional list of SeatConfig entries as a presence flag, an element count, then each
 * entry's own fields in list order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatConfiguration(
    var seatConfigs: ArrayList<SeatConfig>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SeatConfiguration> {
        override fun createFromParcel(parcel: Parcel): SeatConfiguration {
            return SeatConfiguration(
                if (parcel.readInt() != 0) ArrayList<SeatConfig>().apply {
                    // The count written by writeToParcel decides how many SeatConfig records are
                    // decoded back to back; a count of 2 reads two entries.
                    var size = parcel.readInt()
                    while (size != 0) {
                        add(SeatConfig.CREATOR.createFromParcel(parcel))
                        size--
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<SeatConfiguration?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader restores
        // an empty list rather than null.
        seatConfigs?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, 0)
            }
        } ?: run { dest.writeInt(0) }
    }
}
