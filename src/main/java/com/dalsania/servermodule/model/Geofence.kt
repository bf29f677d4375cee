/*
 * Describes a geofence record that mixes strings with nested Coordinates and Radius values, and
 * carries it through an Android Parcel. Strings are written directly, because Parcel strings
 * already preserve null. Each nested object gets an int flag of 1 or 0 before its own fields. The
 * Parcel constructor reads in exactly the write order, so any added field must sit at the same
 * position in both.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Geofence(
    var alertStatus: String? = "1",
    var coordinatesCenter: Coordinates? = null,
    var coordinatesTopLeft: Coordinates? = null,
    var coordinatesBottomRight: Coordinates? = null,
    var geoFenceAddress: String? = null,
    var geoFenceId: String? = null,
    var geoFenceName: String? = null,
    var radius: Radius? = null,
    var shape: String? = null,
    var type: String? = null,
    var googleRefId: String? = null,
    var deleteFlag: String? = null,
    var actionType: String? = "ENABLE"
) : Parcelable {
    /**
     * Defaults such as "1" and "ENABLE" apply only when the primary constructor is called without
     * those arguments. Here readString supplies every string, so a null that was written comes
     * back as null, not as the default.
     */
    constructor(parcel: Parcel) : this(
        alertStatus = parcel.readString(),
        coordinatesCenter = if (parcel.readInt() != 0) Coordinates.CREATOR.createFromParcel(parcel) else null,
        coordinatesTopLeft = if (parcel.readInt() != 0) Coordinates.CREATOR.createFromParcel(parcel) else null,
        coordinatesBottomRight = if (parcel.readInt() != 0) Coordinates.CREATOR.createFromParcel(parcel) else null,
        geoFenceAddress = parcel.readString(),
        geoFenceId = parcel.readString(),
        geoFenceName = parcel.readString(),
        radius = if (parcel.readInt() != 0) Radius.CREATOR.createFromParcel(parcel) else null,
        shape = parcel.readString(),
        type = parcel.readString(),
        googleRefId = parcel.readString(),
        deleteFlag = parcel.readString(),
        actionType = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertStatus)
        // The ?: run branch runs only when coordinatesCenter is null. The let block ends with
        // writeToParcel, which returns Unit rather than null, so the elvis is not triggered for a
        // present value.
        coordinatesCenter?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        coordinatesTopLeft?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        coordinatesBottomRight?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(geoFenceAddress)
        parcel.writeString(geoFenceId)
        parcel.writeString(geoFenceName)
        radius?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(shape)
        parcel.writeString(type)
        parcel.writeString(googleRefId)
        parcel.writeString(deleteFlag)
        parcel.writeString(actionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geofence> {
        override fun createFromParcel(parcel: Parcel): Geofence {
            return Geofence(parcel)
        }

        override fun newArray(size: Int): Array<Geofence?> {
            return arrayOfNulls(size)
        }
    }
}
