/*
 * Parcels four seat capability strings in a fixed order and offers checks that treat the heating
 * and vent fields as case-insensitive "YES" flags.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatConfig(
    var seatLocationID: String? = null,
    var heatingCapable: String? = null,
    var ventCapable: String? = null,
    var supportedLevels: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SeatConfig> {
        override fun createFromParcel(parcel: Parcel): SeatConfig {
            return SeatConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SeatConfig?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the four positional readString calls in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(seatLocationID)
        dest.writeString(heatingCapable)
        dest.writeString(ventCapable)
        dest.writeString(supportedLevels)
    }

    /**
     * True when either field equals "YES" ignoring case, e.g. heatingCapable "yes" with
     * ventCapable null gives true; null or any other text counts as unsupported.
     */
    fun isSupport() = "YES".equals(heatingCapable, true) || "YES".equals(ventCapable, true)

    fun isSupportHeat() = "YES".equals(heatingCapable, true)

    fun isSupportVent() = "YES".equals(ventCapable, true)
}
