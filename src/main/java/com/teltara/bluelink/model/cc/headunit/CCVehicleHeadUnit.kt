/*
 * Mirrors the top level of the response (paging numbers, sys, items and included assets and
 * entries) and makes it Parcelable. Each optional object is preceded by a presence int of 1 or 0,
 * the items list also carries its size, and the doubles are written raw. createFromParcel consumes
 * the same sequence in the same order.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class CCVehicleHeadUnit(var skip: Double = 0.0, var sys: Sys? = null, var items: ArrayList<Items>? = null,
                        var includes: Includes? = null, var total: Double = 0.0, var limit: Double = 0.0):
        Parcelable {
    companion object CREATOR : Parcelable.Creator<CCVehicleHeadUnit> {
        override fun createFromParcel(parcel: Parcel): CCVehicleHeadUnit {
            val skip = parcel.readDouble()
            // The nested creator must read exactly what the matching writeToParcel wrote, or every
            // later field is misread.
            val sys = if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null
            var items: ArrayList<Items>? = null
            // A 0 restores null, while 1 followed by a size of 0 restores an empty list.
            if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                items = ArrayList<Items>(listSize).apply {
                    repeat(listSize) {
                        add(Items.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val includes = if (parcel.readInt() != 0) Includes.CREATOR.createFromParcel(parcel) else null
            val total = parcel.readDouble()
            val limit = parcel.readDouble()

            return CCVehicleHeadUnit(skip, sys, items, includes, total, limit)
        }

        override fun newArray(size: Int) = arrayOfNulls<CCVehicleHeadUnit>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(skip)
        // The write order is skip, sys, items, includes, total, limit, which matches
        // createFromParcel field for field.
        sys?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        includes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeDouble(total)
        parcel.writeDouble(limit)
    }

    override fun describeContents() = 0

}
