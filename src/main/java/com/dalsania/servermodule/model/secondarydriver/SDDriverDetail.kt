/*
 * Holds a driver's identity and invitation fields, moved as JSON through Gson and between Android
 * components as a Parcelable. writeToParcel writes all eleven properties in constructor order, and
 * the private Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * adding or moving a property means changing both.
 */
package com.dalsania.servermodule.model.secondarydriver

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SDDriverDetail(
        @SerializedName("mModel")
        @Transient
        var model: String? = null,
        @Transient
        var driverId: String? = null,
        var isLinkProfileSetting : Boolean = false,
        @SerializedName("showLinkUnlink")
        var isShowLinkUnlink : Boolean = false,
        var invitationId : String = "0",
        var driverType : String = "SD",
        var driverLastName : String? = "",
        var driverFirstName : String? = "",
        var driverEmail : String? = null,
        var invitationDate : String? = null,
        var invitationStatus : String? = null) : Parcelable {
    /**
     * Each boolean reads back true for any nonzero int. The two non-null assertions hold for
     * Parcels written here, because invitationId and driverType cannot be null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeString(driverId)
        parcel.writeInt(if (isLinkProfileSetting) 1 else 0)
        parcel.writeInt(if (isShowLinkUnlink) 1 else 0)
        parcel.writeString(invitationId)
        parcel.writeString(driverType)
        parcel.writeString(driverLastName)
        parcel.writeString(driverFirstName)
        parcel.writeString(driverEmail)
        parcel.writeString(invitationDate)
        parcel.writeString(invitationStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDDriverDetail> {
        override fun createFromParcel(parcel: Parcel): SDDriverDetail {
            return SDDriverDetail(parcel)
        }

        override fun newArray(size: Int): Array<SDDriverDetail?> {
            return arrayOfNulls(size)
        }
    }
}
