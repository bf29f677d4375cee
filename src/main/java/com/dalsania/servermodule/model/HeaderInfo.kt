/*
 * Bundles a user name, a VIN, two token pairs and the selected enrolled vehicle so they can travel
 * together as a Parcelable. writeToParcel emits the six strings in declaration order, then a 1 or
 * 0 flag. When the flag is 1, the vehicle's own parcel data follows. The Parcel constructor reads
 * everything back in that same sequence.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class HeaderInfo : Parcelable {

    constructor()

    var userName: String? = null

    var vin: String? = null

    var authToken: String? = null

    var refreshToken: String? = null

    var pinAuthToken: String? = null

    var pinRefreshToken: String? = null

    var selectedVehicleDetail: EnrolledVehicleDetail? = null

    constructor(
        userName: String?, vin: String?,
        authToken: String?, refreshToken: String?, pinAuthToken: String?, pinRefreshToken: String?,selectedVehicleDetail: EnrolledVehicleDetail?) {
        this.userName = userName
        this.vin = vin
        this.authToken = authToken
        this.refreshToken = refreshToken
        this.pinAuthToken = pinAuthToken
        this.pinRefreshToken = pinRefreshToken
        this.selectedVehicleDetail = selectedVehicleDetail
    }

    /**
     * Delegates to the full constructor, whose arguments are evaluated left to right, so the six
     * string reads and the flag read keep the writer's order; a 0 flag gives a null vehicle and
     * reads nothing further.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            EnrolledVehicleDetail.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(vin)
        parcel.writeString(authToken)
        parcel.writeString(refreshToken)
        parcel.writeString(pinAuthToken)
        parcel.writeString(pinRefreshToken)
        selectedVehicleDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        }?:run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderInfo> {
        override fun createFromParcel(parcel: Parcel): HeaderInfo {
            return HeaderInfo(parcel)
        }

        override fun newArray(size: Int): Array<HeaderInfo?> {
            return arrayOfNulls(size)
        }
    }

}
