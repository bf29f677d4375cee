/*
 * Pairs an optional Sys with an optional Fields and flattens both into a Parcel, with a 1 or 0
 * presence marker before each. createFromParcel reads the sys marker and record before the fields
 * marker, so both methods must keep the order that writeToParcel uses.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class AssetObject(): Parcelable {
    var sys: Sys? = null
    var fields: Fields? = null

    constructor(sys: Sys? = null, fields: Fields? = null) : this() {
        this.sys = sys
        this.fields = fields
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When sys is null only the 0 marker is written, and the reader moves straight on to the
        // fields marker.
        if (this.sys != null) {
            parcel.writeInt(1)
            this.sys!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.fields != null) {
            parcel.writeInt(1)
            this.fields!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AssetObject> {
        override fun createFromParcel(parcel: Parcel): AssetObject {
            var sys: Sys? = null
            if (parcel.readInt() != 0) sys = Sys.CREATOR.createFromParcel(parcel)
            var fields: Fields? = null
            if (parcel.readInt() != 0) fields = Fields.createFromParcel(parcel)
            return AssetObject().apply {
                this.sys = sys
                this.fields = fields
            }
        }

        override fun newArray(size: Int): Array<AssetObject?> {
            return arrayOfNulls(size)
        }
    }
}
