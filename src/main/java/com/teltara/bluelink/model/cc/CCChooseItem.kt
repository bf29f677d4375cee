/*
 * Holds one selectable choice that pairs an optional CCVehicle with a year, an integer resource
 * and a model name, and flattens it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: vehicle presence marker
 * and vehicle, year, resource, selected flag, model name.
 */
package com.teltara.bluelink.model.cc

import android.os.Parcel
import android.os.Parcelable
import com.teltara.bluelink.model.cc.headunit.CCVehicle

class CCChooseItem : Parcelable{
    var ccVehicle: CCVehicle? = null
    var year: String? = null
    var resource: Int = 0
    var isSelected = false
    var modelName: String? = null

    constructor()

    constructor(
        ccVehicle: CCVehicle? = null,
        year: String? = null,
        resource: Int = 0,
        isSelected: Boolean = false,
        modelName: String? = null
    ) {
        this.ccVehicle = ccVehicle
        this.year = year
        this.resource = resource
        this.isSelected = isSelected
        this.modelName = modelName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 marker goes before the vehicle so the reader knows whether vehicle data
        // follows; a null vehicle writes only the 0.
        if (this.ccVehicle != null) {
            parcel.writeInt(1)
            this.ccVehicle!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.year)
        parcel.writeInt(this.resource)
        // The flag is stored as the int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (this.isSelected) 1 else 0)
        parcel.writeString(this.modelName)
    }

    companion object CREATOR : Parcelable.Creator<CCChooseItem> {
        override fun createFromParcel(parcel: Parcel): CCChooseItem {
            var vehicle: CCVehicle? = null
            if (parcel.readInt() != 0) vehicle = CCVehicle.createFromParcel(parcel)
            // Kotlin evaluates the arguments left to right, so the reads below use up the parcel
            // in the order writeToParcel wrote it.
            return CCChooseItem(
                vehicle,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CCChooseItem?> {
            return arrayOfNulls(size)
        }
    }
}
