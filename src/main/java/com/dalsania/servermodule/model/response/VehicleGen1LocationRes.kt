/*
 * Holds a status, an optional Coord, a car timestamp and a distance for Parcel transport.
 * writeToParcel writes the status, then a 1/0 flag plus the Coord when present, then the long and
 * the float. CREATOR reads them back in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Coord

class VehicleGen1LocationRes : Parcelable {

    var status:String? = null
    var coord:Coord? = null
    var carTime:Long = 0
    var distance:Float = 0f

    constructor(status: String?, coord: Coord?, carTime: Long, distance: Float) {
        this.status = status
        this.coord = coord
        this.carTime = carTime
        this.distance = distance
    }

    /**
     * Leaves every field at its null or zero default.
     */
    constructor() : this(null, null, 0L, 0f)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VehicleGen1LocationRes> {
            override fun createFromParcel(parcel: Parcel): VehicleGen1LocationRes {
                // Kotlin evaluates these arguments left to right, so the flag and Coord are read
                // after the status and before carTime. This matches the write order. A 0 flag
                // consumes no Coord data.
                return VehicleGen1LocationRes(parcel.readString(),
                        if (parcel.readInt() != 0) Coord.CREATOR.createFromParcel(parcel) else null,
                        parcel.readLong(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<VehicleGen1LocationRes?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if(coord != null) {
            parcel.writeInt(1)
            coord!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(carTime)
        parcel.writeFloat(distance)
    }

}
