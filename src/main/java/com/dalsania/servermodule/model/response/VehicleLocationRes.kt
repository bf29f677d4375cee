/*
 * Bundles a vehicle location result: optional AEFMCDetail, AEDrvDistance and Coord objects,
 * followed by time, heading, car time, distance and several attempt and request fields.
 * writeToParcel writes each optional object as a 1/0 flag followed by its own data, then writes
 * the plain fields in declaration order. CREATOR reads that same sequence straight into the
 * primary constructor. Adding or reordering a field means changing the writer, the reader and the
 * constructor argument order together, or later reads pick up the wrong values.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.AEDrvDistance
import com.dalsania.servermodule.model.AEFMCDetail
import com.dalsania.servermodule.model.Coord

class VehicleLocationRes : Parcelable {

    var gpsDetail:AEFMCDetail? = null
    var drvDistance:AEDrvDistance? = null
    var coord:Coord? = null
    var time:String? = null
    var head:Int = 0
    var carTime:Long =0
    var distance:Float = 0f
    var invalidAttemptMessage : String? = null
    var serviceRequestId : String? = null
    var isBlueLinkServicePinValid: String? = null
    var tmsTid : String? = null
    var remainingAttemptCount : Int = 0
    var escalationWindow: Int = 0

    /**
     * The argument order follows the parcel layout, so createFromParcel can pass each read
     * positionally.
     */
    constructor(gpsDetail: AEFMCDetail?, drvDistance: AEDrvDistance?, coord: Coord?, time: String?, head: Int, carTime: Long, distance: Float, invalidAttemptMessage: String?, serviceRequestId: String?, isBlueLinkServicePinValid: String?, tmsTid: String?, remainingAttemptCount: Int, escalationWindow: Int) {
        this.gpsDetail = gpsDetail
        this.drvDistance = drvDistance
        this.coord = coord
        this.time = time
        this.head = head
        this.carTime = carTime
        this.distance = distance
        this.invalidAttemptMessage = invalidAttemptMessage
        this.serviceRequestId = serviceRequestId
        this.isBlueLinkServicePinValid = isBlueLinkServicePinValid
        this.tmsTid = tmsTid
        this.remainingAttemptCount = remainingAttemptCount
        this.escalationWindow = escalationWindow
    }

    /**
     * Builds a fully defaulted instance, with nulls for objects and strings and 0 for the numbers.
     */
    constructor() : this(null, null, null, null, 0, 0L, 0f, null, null, null, null, 0, 0)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VehicleLocationRes> {
            override fun createFromParcel(parcel: Parcel): VehicleLocationRes {
                // Each of the three flags is read just before its object, so a 0 flag moves
                // straight on to the next flag without reading object data. Arguments are
                // evaluated left to right. The four readString calls after the float therefore
                // land in invalidAttemptMessage, serviceRequestId, isBlueLinkServicePinValid and
                // tmsTid, in that order.
                return VehicleLocationRes(
                        if (parcel.readInt() != 0) AEFMCDetail.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) AEDrvDistance.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Coord.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readFloat(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<VehicleLocationRes?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(gpsDetail != null) {
            parcel.writeInt(1)
            gpsDetail!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if(drvDistance != null) {
            parcel.writeInt(1)
            drvDistance!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if(coord != null) {
            parcel.writeInt(1)
            coord!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // After the three flagged objects, the plain fields follow in constructor order. The four
        // strings below share a type, so swapping two of them would assign the wrong values
        // without raising any error.
        parcel.writeString(time)
        parcel.writeInt(head)
        parcel.writeLong(carTime)
        parcel.writeFloat(distance)
        parcel.writeString(invalidAttemptMessage)
        parcel.writeString(serviceRequestId)
        parcel.writeString(isBlueLinkServicePinValid)
        parcel.writeString(tmsTid)
        parcel.writeInt(remainingAttemptCount)
        parcel.writeInt(escalationWindow)
    }

}
