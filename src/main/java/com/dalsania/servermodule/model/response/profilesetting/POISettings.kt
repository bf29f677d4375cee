/*
 * Holds one point of interest: a record type, an optional LocationBean, a name, an address, a map
 * source, a phone number, an id, an action type and an isExist flag. Gson uses the @SerializedName
 * keys but skips isExist because it is transient, while the Parcel form does carry it.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates the no-arg constructor that copy calls;
 * myPOIId starts as "0" and cannot be null.
 */
class POISettings(
        var recType: Int = 0,
        var location: LocationBean? = null,
        @SerializedName("poiname")
        var pOIName: String? = null,
        @SerializedName("poiaddress")
        var pOIAddress: String? = null,
        @SerializedName("mapsource")
        var mapSource: Int = 0,
        @SerializedName("telnumber")
        var telNumber: String? = null,
        @SerializedName("mypoiid")
        var myPOIId: String = "0",
        @SerializedName("actionType")
        var actionType: String? = null,
        @Transient
        var isExist: Boolean = false) : Parcelable {

    fun copy(): POISettings {
        return POISettings().also {
            it.isExist = this.isExist
            it.actionType = this.actionType
            it.myPOIId = this.myPOIId
            it.pOIName = this.pOIName
            it.recType = this.recType
            // Assigns the same LocationBean instance, so changing the copy's location object also
            // changes the original's.
            it.location = this.location
            it.mapSource = this.mapSource
            it.pOIAddress = this.pOIAddress
            it.telNumber = this.telNumber
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(recType)
        // A 1 or 0 marker records whether a location follows, so createFromParcel knows whether to
        // read two doubles.
        if (location != null) {
            dest.writeInt(1)
            location!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(pOIName)
        dest.writeString(pOIAddress)
        dest.writeInt(mapSource)
        dest.writeString(telNumber)
        dest.writeString(myPOIId)
        dest.writeString(actionType)
        dest.writeInt(if (isExist) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<POISettings> {
        override fun createFromParcel(parcel: Parcel): POISettings {
            return with(parcel){
                // myPOIId is non-null when written, so for parcels made by writeToParcel the
                // string read back is non-null and the !! holds.
                POISettings(
                        readInt(),
                        if (readInt() != 0) LocationBean.CREATOR.createFromParcel(parcel) else null,
                        readString(),
                        readString(),
                        readInt(),
                        readString(),
                        readString()!!,
                        readString(),
                        readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<POISettings?> {
            return arrayOfNulls(size)
        }
    }
}
