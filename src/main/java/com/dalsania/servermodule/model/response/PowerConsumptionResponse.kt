/*
 * Carries an optional list of PowerConsumptionType entries and moves it through an Android Parcel.
 * Each entry writes itself and is read back through PowerConsumptionType.CREATOR, so the whole
 * tree round-trips. writeToParcel and the Parcel constructor must read and write the same fields
 * in the same order, because the parcel holds no field names.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class PowerConsumptionResponse(var powerConsumptionSummary: ArrayList<PowerConsumptionType>? = null) : Parcelable {
    // A presence flag comes first, then the size and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // The size read from the parcel only pre-sizes the list. A count of 0 gives an empty
            // list, not null.
            val list = ArrayList<PowerConsumptionType>(size)
            repeat(size) { list.add(PowerConsumptionType.CREATOR.createFromParcel(parcel)) }
            list
        } else null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val summary = powerConsumptionSummary
        if (summary != null) {
            parcel.writeInt(1)
            parcel.writeInt(summary.size)
            for (type in summary) {
                type.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerConsumptionResponse> {
        override fun createFromParcel(parcel: Parcel): PowerConsumptionResponse {
            return PowerConsumptionResponse(parcel)
        }

        override fun newArray(size: Int): Array<PowerConsumptionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
