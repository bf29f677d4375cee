/*
 * Carries the options for starting climate control and moves them between Android components as a
 * Parcelable. writeToParcel writes defrost as an int and then airCtrl. Each nullable field follows
 * as a 0/1 presence flag, with its value after the flag only when present. CREATOR reads the same
 * sequence back, so both methods must change together. toString renders the object through Gson.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.dalsania.servermodule.model.AEUnit

class AEClimateStartRequest(
    var defrost: Boolean = false,
    var airCtrl: Int = 0,
    var airTemp: AEUnit? = null,
    var heating1: Int? = null
) : Parcelable {

    // Not serialized; negative values are ignored
    @Transient
    var pickerIndex: Int = 0
        set(value) {
            if (value > -1) {
                field = value
            }
        }

    /**
     * pickerIndex is not written, so a copy rebuilt through CREATOR starts with pickerIndex 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (defrost) 1 else 0)
        parcel.writeInt(airCtrl)
        // airTemp hands its own layout to AEUnit after a 1 flag; a lone 0 flag marks null.
        if (airTemp != null) {
            parcel.writeInt(1)
            airTemp!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // For example, heating1 = 3 writes 1, 3, while null writes only 0.
        if (heating1 != null) {
            parcel.writeInt(1)
            parcel.writeInt(heating1!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AEClimateStartRequest> {
        override fun createFromParcel(parcel: Parcel): AEClimateStartRequest {
            // Arguments are read positionally in write order, and a mismatch shifts every later
            // read.
            return AEClimateStartRequest(
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) AEUnit.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AEClimateStartRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        // pickerIndex is @Transient, so Gson leaves it out of this string.
        return Gson().toJson(this)
    }
}
