/*
 * Parcels an enable string followed by an optional list of SeatSettingItem, using a flag, an
 * element count and then each item's own fields in list order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatConfigurations(
    var seatConfigurationEnable: String? = null,
    var seatConfigs: ArrayList<SeatSettingItem>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SeatConfigurations> {
        override fun createFromParcel(parcel: Parcel): SeatConfigurations {
            return SeatConfigurations(
                parcel.readString(),
                if (parcel.readInt() != 0) ArrayList<SeatSettingItem>().apply {
                    // This count follows the enable string and the flag; reordering those writes
                    // would make this read pick up the wrong int.
                    var size = parcel.readInt()
                    while (size != 0) {
                        add(SeatSettingItem.CREATOR.createFromParcel(parcel))
                        size--
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<SeatConfigurations?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(seatConfigurationEnable)
        // A null list writes just 0; an empty list writes 1 then 0 and reads back as empty, not
        // null.
        seatConfigs?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, 0)
            }
        } ?: run { dest.writeInt(0) }
    }
}
