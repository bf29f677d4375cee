/*
 * Carries an optional list of Curfew entries through a Parcel. The list is written as a presence
 * flag, then a size, then each entry through Curfew's own writeToParcel, and CREATOR reverses
 * these steps in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Curfew

/**
 * The default is an empty list, but a null list stays null across a Parcel because the writer
 * emits the 0 flag for it.
 */
class CurfewAlertGetResponse(var curfewList: ArrayList<Curfew>? = ArrayList()) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CurfewAlertGetResponse> {
        override fun createFromParcel(parcel: Parcel): CurfewAlertGetResponse {
            return CurfewAlertGetResponse(
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Curfew>(size).apply {
                            repeat(size) { add(Curfew.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null)
        }

        override fun newArray(size: Int): Array<CurfewAlertGetResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (curfewList != null) {
            dest.writeInt(1)
            dest.writeInt(curfewList!!.size)
            for (curfew in curfewList!!) {
                curfew.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
