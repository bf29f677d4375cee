/*
 * Carries the settings of a remote start request and moves them across Android Parcels. The
 * secondary constructor and writeToParcel handle the same fields in the same order. Each nullable
 * nested object or boxed int is preceded by an int flag, so the reader knows whether a value
 * follows. setSeatHeaterVentInfo converts a SeatHeaterVentCMD into the seatHeaterVentInfo that
 * both parcel methods carry.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.RequestUnit
import com.dalsania.servermodule.model.SeatHeaterVentCMD
import com.dalsania.servermodule.model.SeatHeaterVentInfo

/**
 * Every property has a default, so the no-argument this() used by the parcel constructor starts
 * from nulls, false and zeros before reading. Gson maps ims to the key Ims rather than the
 * property name.
 */
class RemoteStartRequest(
    var username: String? = null,
    var vin: String? = null,
    var defrost: Boolean = false,
    var igniOnDuration: Int = 0,
    var airCtrl: Int = 0,
    var airTemp: RequestUnit? = null,
    var heating1: Int = 0,
    var consent: String? = null,
    @SerializedName("Ims")
    var ims: Int? = null,
    var seatHeaterVentInfo: SeatHeaterVentInfo? = null
) : Parcelable {

    // Empty option commands are sent as null heat states
    fun setSeatHeaterVentInfo(seatHeaterVentCMD: SeatHeaterVentCMD?) {
        // A null command leaves seatHeaterVentInfo as it was. Any other command replaces it with a
        // fresh SeatHeaterVentInfo, so states from an earlier call are not kept. The local names
        // are crossed, but drvSeatOptCmd still ends up in drvSeatHeatState and astSeatOptCmd in
        // astSeatHeatState. For example, drvSeatOptCmd "" and rrSeatOptCmd "x" give
        // drvSeatHeatState null and rrSeatHeatState "x".
        seatHeaterVentCMD?.let {
            seatHeaterVentInfo = SeatHeaterVentInfo()
            val aststoptCmd = if ("" == seatHeaterVentCMD.drvSeatOptCmd) null else seatHeaterVentCMD.drvSeatOptCmd
            val drvstoptCmd = if ("" == seatHeaterVentCMD.astSeatOptCmd) null else seatHeaterVentCMD.astSeatOptCmd
            val rrseatOptCmd = if ("" == seatHeaterVentCMD.rrSeatOptCmd) null else seatHeaterVentCMD.rrSeatOptCmd
            val rlseatOptCmd = if ("" == seatHeaterVentCMD.rlSeatOptCmd) null else seatHeaterVentCMD.rlSeatOptCmd
            seatHeaterVentInfo?.drvSeatHeatState = aststoptCmd
            seatHeaterVentInfo?.astSeatHeatState = drvstoptCmd
            seatHeaterVentInfo?.rrSeatHeatState = rrseatOptCmd
            seatHeaterVentInfo?.rlSeatHeatState = rlseatOptCmd
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change on one side must be
     * mirrored on the other, or every later field reads misaligned data.
     */
    constructor(parcel: Parcel) : this() {
        username = parcel.readString()
        vin = parcel.readString()
        defrost = parcel.readInt() != 0
        igniOnDuration = parcel.readInt()
        airCtrl = parcel.readInt()
        // A nonzero flag means a RequestUnit follows; with flag 0, airTemp keeps its null default.
        if (parcel.readInt() != 0) {
            airTemp = RequestUnit.CREATOR.createFromParcel(parcel)
        }
        heating1 = parcel.readInt()
        consent = parcel.readString()
        // Without this presence flag, a written 0 could not be told apart from a null ims.
        if (parcel.readInt() != 0) {
            ims = parcel.readInt()
        }
        if (parcel.readInt() != 0) {
            seatHeaterVentInfo = SeatHeaterVentInfo.CREATOR.createFromParcel(parcel)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(vin)
        // The Boolean goes out as 1 or 0, which the parcel constructor turns back with != 0.
        parcel.writeInt(if (defrost) 1 else 0)
        parcel.writeInt(igniOnDuration)
        parcel.writeInt(airCtrl)
        if (airTemp != null) {
            parcel.writeInt(1)
            airTemp!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(heating1)
        parcel.writeString(consent)
        if (ims != null) {
            parcel.writeInt(1)
            parcel.writeInt(ims!!)
        } else {
            parcel.writeInt(0)
        }
        if (seatHeaterVentInfo != null) {
            parcel.writeInt(1)
            seatHeaterVentInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteStartRequest> {
        override fun createFromParcel(parcel: Parcel): RemoteStartRequest {
            return RemoteStartRequest(parcel)
        }

        override fun newArray(size: Int): Array<RemoteStartRequest?> {
            return arrayOfNulls(size)
        }
    }
}
