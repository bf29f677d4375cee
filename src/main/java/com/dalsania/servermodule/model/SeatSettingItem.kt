/*
 * Holds six nullable seat-setting strings and turns them into an Android Parcel and back.
 * writeToParcel and CREATOR must use the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatSettingItem(
    var heatingCapable: String? = null,
    var ventCapable: String? = null,
    var supportedLevels: String? = null,
    var seatLocationID: String? = null,
    var presetType: String? = null,
    var presetValue: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flag is needed because Parcel.writeString records null itself. The six writes
     * therefore match the six reads in createFromParcel one to one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heatingCapable)
        dest.writeString(ventCapable)
        dest.writeString(supportedLevels)
        dest.writeString(seatLocationID)
        dest.writeString(presetType)
        dest.writeString(presetValue)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeatSettingItem> = object : Parcelable.Creator<SeatSettingItem> {

            override fun createFromParcel(source: Parcel): SeatSettingItem {
                // Constructor arguments are evaluated left to right, so each readString fills the
                // same field it was written from.
                return SeatSettingItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<SeatSettingItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
