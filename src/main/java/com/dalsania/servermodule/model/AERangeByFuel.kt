/*
 * Groups three optional AEIntUnit ranges for gas mode, EV mode and total, and moves them through a
 * Parcel. Each range is preceded by a 1/0 presence marker and, when present, followed by the
 * AEIntUnit's own marker/value pairs. AEDrvDistance nests this whole block inside its own parcel
 * data.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AERangeByFuel @JvmOverloads constructor(
    var gasModeRange: AEIntUnit? = null,
    var evModeRange: AEIntUnit? = null,
    var totalAvailableRange: AEIntUnit? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gasModeRange != null) {
            parcel.writeInt(1)
            gasModeRange!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (evModeRange != null) {
            parcel.writeInt(1)
            evModeRange!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (totalAvailableRange != null) {
            parcel.writeInt(1)
            totalAvailableRange!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AERangeByFuel> {
        override fun createFromParcel(parcel: Parcel): AERangeByFuel {
            // The read order gas, EV, total must match writeToParcel. For example, with only
            // evModeRange set the writer emits 0, 1, the AEIntUnit data, 0, and the reader gets
            // back null first and last ranges.
            return AERangeByFuel(
                if (parcel.readInt() != 0) AEIntUnit.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AEIntUnit.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AEIntUnit.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<AERangeByFuel?> {
            return arrayOfNulls<AERangeByFuel>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AERangeByFuel> = Creator()
    }
}
