/*
 * Carries a nullable list of VehicleSwitchStatusItem as alertStatus. It parcels the list as a
 * presence flag, then a size and each item, and createFromParcel reads these back in the same
 * sequence.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.VehicleSwitchStatusItem

class VehicleSwitchStatusRes(var alertStatus: ArrayList<VehicleSwitchStatusItem>? = null) :
    Parcelable {
    /**
     * A null list writes only 0, while an empty list writes 1 and size 0, so the two remain
     * different after reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (alertStatus != null) {
            dest.writeInt(1)
            dest.writeInt(alertStatus!!.size)
            for (item in alertStatus!!) {
                item.writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSwitchStatusRes?> =
            object : Parcelable.Creator<VehicleSwitchStatusRes?> {
                override fun createFromParcel(source: Parcel): VehicleSwitchStatusRes {
                    var listStts: ArrayList<VehicleSwitchStatusItem>? = null
                    if (source.readInt() != 0) {
                        val count = source.readInt()
                        // The count read from the parcel sizes the list up front and sets how many
                        // items are read next.
                        listStts = ArrayList(count)
                        repeat(count) {
                            listStts!!.add(VehicleSwitchStatusItem.CREATOR.createFromParcel(source))
                        }
                    }
                    return VehicleSwitchStatusRes(listStts)
                }

                override fun newArray(size: Int): Array<VehicleSwitchStatusRes?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
