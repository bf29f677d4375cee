/*
 * Holds one vehicle's parsed data: ids, year, model, URL and local path pairs for each document,
 * its head units and an error message. It can be passed between Android components through a
 * Parcel. writeToParcel and createFromParcel must visit the fields in exactly the same order, so a
 * new field has to be written and read at the same position in both.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class CCVehicle(var sysId: String? = null, var guid: String? = null, var year: String? = null, var model: String? = null, var qrgUrl: String? = null,
                var qrgPath: String? = null, var maintenacneUrl: String? = null, var maintenacnePath: String? = null, var warrantyUrl: String? = null,
                var warrantyPath: String? = null, var indicatorUrl: String? = null, var indicatorPath: String? = null, var omUrl: String? = null,
                var omPath: String? = null, var headUnits: ArrayList<CCVehicleUnitItem>? = null, var errorMsg: String? = null):
        Parcelable {

    /**
     * The companion is named CREATOR because Android looks up a Parcelable's creator under that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<CCVehicle> {
        override fun createFromParcel(parcel: Parcel): CCVehicle {
            val sysId = parcel.readString()
            val guid = parcel.readString()
            val year = parcel.readString()
            val model = parcel.readString()
            val qrgUrl = parcel.readString()
            val qrgPath = parcel.readString()
            val maintenacneUrl = parcel.readString()
            val maintenacnePath = parcel.readString()
            val warrantyUrl = parcel.readString()
            val warrantyPath = parcel.readString()
            val indicatorUrl = parcel.readString()
            val indicatorPath = parcel.readString()
            val omUrl = parcel.readString()
            val omPath = parcel.readString()
            var headUnitCollection: ArrayList<CCVehicleUnitItem>? = null
            // The head-unit list is framed as a presence int, then its size, then each item. A
            // null list writes just 0 and reads back as null, while an empty list writes 1 then 0
            // and reads back as empty, so null and empty stay distinct.
            if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                headUnitCollection = ArrayList<CCVehicleUnitItem>(listSize).apply {
                    repeat(listSize) {
                        // Each item must consume exactly what its writeToParcel wrote. Otherwise
                        // errorMsg is read from the wrong position.
                        add(CCVehicleUnitItem.createFromParcel(parcel))
                    }
                }
            }
            val errorMsg = parcel.readString()

            return CCVehicle(sysId, guid, year, model, qrgUrl, qrgPath, maintenacneUrl, maintenacnePath, warrantyUrl,
                    warrantyPath, indicatorUrl, indicatorPath, omUrl, omPath, headUnitCollection, errorMsg)
        }

        override fun newArray(size: Int) = arrayOfNulls<CCVehicle>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sysId)
        parcel.writeString(guid)
        parcel.writeString(year)
        parcel.writeString(model)
        parcel.writeString(qrgUrl)
        parcel.writeString(qrgPath)
        parcel.writeString(maintenacneUrl)
        parcel.writeString(maintenacnePath)
        parcel.writeString(warrantyUrl)
        parcel.writeString(warrantyPath)
        parcel.writeString(indicatorUrl)
        parcel.writeString(indicatorPath)
        parcel.writeString(omUrl)
        parcel.writeString(omPath)
        // Mirrors the framing in createFromParcel: 1 and the size when the list exists, otherwise
        // a lone 0.
        headUnits?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        // errorMsg is last on both sides, after the list block.
        parcel.writeString(errorMsg)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

}
