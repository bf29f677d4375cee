/*
 * Holds an optional tailLamp and an optional hazard integer. Each is parcelled as a 0/1 presence
 * flag, followed by its value when present. CREATOR reads the flags in the same order, so a null
 * comes back as null rather than 0.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class AlarmLampRequest(
    var tailLamp: Int? = null,
    var hazard: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, tailLamp = 2 with hazard = null writes 1, 2, 0, and reading that gives back
        // 2 and null.
        if (tailLamp != null) {
            parcel.writeInt(1)
            parcel.writeInt(tailLamp!!)
        } else {
            parcel.writeInt(0)
        }
        if (hazard != null) {
            parcel.writeInt(1)
            parcel.writeInt(hazard!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlarmLampRequest> {
        override fun createFromParcel(parcel: Parcel): AlarmLampRequest {
            return AlarmLampRequest(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<AlarmLampRequest?> {
            return arrayOfNulls(size)
        }
    }
}
