/*
 * Carries eight optional text fields of a push payload and moves them across a Parcel as plain
 * strings. A Parcel holds no field names, so writeToParcel and CREATOR.createFromParcel must agree
 * on field order: each string is read back into the constructor slot that matches its write
 * position. Null strings survive the round trip because writeString and readString both accept
 * null.
 */
package com.teltara.bluelink.model.gcm

import android.os.Parcel
import android.os.Parcelable

class GCMCustom (
    var vin: String? = null,
    var vehicleLoc: String? = null,
    var title: String? = null,
    var call_center_contact: String? = null,
    var tail_lamp: String? = null,
    var hazard_lamp: String? = null,
    var alert_type: String? = null,
    var battery_perc: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, so adding or reordering a field needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(vin)
            writeString(vehicleLoc)
            writeString(title)
            writeString(call_center_contact)
            writeString(tail_lamp)
            writeString(hazard_lamp)
            writeString(alert_type)
            writeString(battery_perc)
        }
    }

    companion object CREATOR : Parcelable.Creator<GCMCustom> {
        override fun createFromParcel(parcel: Parcel): GCMCustom = with(parcel) {
            GCMCustom(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<GCMCustom?> = arrayOfNulls(size)
    }
}
