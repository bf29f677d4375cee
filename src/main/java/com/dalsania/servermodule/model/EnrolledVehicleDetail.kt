/*
 * Describes one enrolled vehicle with its roles, packages and drivers, using Gson names for two
 * fields, and copies it across a Parcel. Every nullable field is written as a 1/0 presence flag
 * followed by its data, and the lists and the driver array also carry a size. The private
 * constructor reads the same sequence back field by field, so any reordering must be made in both
 * places.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class EnrolledVehicleDetail(
    @SerializedName("mEnrolledVehicleEnum")
    var enrolledVehicleEnum : EnrolledVehicleEnum? = null,
    var vehicleDetails : VehicleDetails? = VehicleDetails(),
    var roleDetails : ArrayList<RoleDetail>? = null,
    var packageDetails : ArrayList<PackageDetail>? = null,
    var driverDetails : Array<DriverDetail>? = null,
    @SerializedName("mIsNonConnectedVehicle")
    var isIsNonConnectedVehicle : Boolean = false
) : Parcelable{
    /**
     * An enum name that matches no EnrolledVehicleEnum constant makes enumValueOf throw
     * IllegalArgumentException. A 0 flag for vehicleDetails yields null here, not the fresh
     * VehicleDetails the primary constructor supplies by default.
     */
    private constructor(parcel: Parcel) : this (
        if (parcel.readInt() == 0) null else enumValueOf<EnrolledVehicleEnum>(parcel.readString()!!),
        if (parcel.readInt() == 0) null else VehicleDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<RoleDetail>().apply { repeat(parcel.readInt()) {add(RoleDetail.CREATOR.createFromParcel(parcel))} },
        if (parcel.readInt() == 0) null else ArrayList<PackageDetail>().apply { repeat(parcel.readInt()) {add(PackageDetail.CREATOR.createFromParcel(parcel)!!)} }
        ,
        if (parcel.readInt() == 0) null else Array(parcel.readInt()) {DriverDetail.CREATOR.createFromParcel(parcel)}
        ,
        if (parcel.readInt() == 0) false else true
            )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        enrolledVehicleEnum?.also{
            parcel.writeInt(1)
            // The enum travels by its constant name, not its ordinal.
            parcel.writeString(it.name)
        }?: parcel.writeInt(0)
        vehicleDetails?.also{
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        }?: parcel.writeInt(0)
        roleDetails?.also{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
        packageDetails?.also{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
        driverDetails?.also{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
        // The boolean goes last as 1 or 0, with no presence flag since it cannot be null.
        parcel.writeInt(if(isIsNonConnectedVehicle)1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrolledVehicleDetail> {
        override fun createFromParcel(parcel: Parcel): EnrolledVehicleDetail {
            return EnrolledVehicleDetail(parcel)
        }

        override fun newArray(size: Int): Array<EnrolledVehicleDetail?> {
            return arrayOfNulls(size)
        }
    }
}
