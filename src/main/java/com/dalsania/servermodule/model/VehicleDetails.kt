/*
 * Holds one vehicle's attributes, nearly all as strings, and answers capability questions from
 * them. The helper functions turn the "YES" flags and the seat configuration list into booleans.
 * Parceling writes the fields in declaration order. The nullable Int and the two nested objects
 * each get a 1 or 0 presence marker first, and the private parcel constructor reads everything
 * back in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One vehicle of the account as the enrollment reply sends it. The property names are the JSON
 * keys. The constructor parameter order is the parcel read order, so it must match writeToParcel.
 */
class VehicleDetails(
    var vin: String? = null,
    var regid: String? = null,
    var nickName: String? = null,
    var modelYear: String? = null,
    var series: String? = null,
    var hmaModel: String? = null,
    var vehicleGeneration: String? = null,
    var brandIndicator: String? = null,
    var evStatus: String? = null,
    var enrollmentStatus: String? = null,
    var svrStatus: String? = null,
    var deviceStatus: String? = null,
    var odometer: String? = null,
    var mapProvider: String? = null,
    var fatcAvailable: String? = null,
    var waypointInd: String? = null,
    var userProfileStatus: String? = null,
    var preferredDealerCode: String? = null,
    var remoteStartWakeupDays: String? = null,
    var targetSOCLevel: String? = null,
    var offPeakNum: Int? = null,
    var steeringWheelHeatCapable: String? = null,
    var sideMirrorHeatCapable: String? = null,
    var rearWindowHeatCapable: String? = null,
    var driverPresetCapable: String? = null,
    var imagesURLList: ArrayList<String>? = null,
    var seatConfigurations: SeatConfiguration? = null,
    var additionalVehicleDetails: AdditionalVehicleDetails? = null
) : Parcelable {

    // The capability flags read "YES" (any case) when present, as the seat flags do.
    fun hasHeatSteeringWheelFunction() = "YES".equals(steeringWheelHeatCapable, true)

    /**
     * Either mirror heating or rear window heating counts; a null flag never equals "YES".
     */
    fun hasHeatMirrorsServiceFunction() = "YES".equals(sideMirrorHeatCapable, true)
            || "YES".equals(rearWindowHeatCapable, true)

    /**
     * True when any heating control is offered: steering wheel, side mirrors or rear window.
     */
    fun hasHeatServiceFunction() = hasHeatSteeringWheelFunction() || hasHeatMirrorsServiceFunction()

    /**
     * False when the configuration or its list is null, or when no seat config reports support;
     * the == true turns a null from the safe calls into false.
     */
    fun hasSeatFunction() = seatConfigurations?.seatConfigs?.any { it.isSupport() } == true

    fun hasDriverPreset() = "YES".equals(driverPresetCapable, true)

    /**
     * A 0 marker means null, and otherwise the value or nested object follows. The marker is read
     * first by the if condition, and each nested object is read by its own CREATOR from that same
     * position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else SeatConfiguration.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AdditionalVehicleDetails.CREATOR.createFromParcel(parcel)
    )

    /**
     * A field added to the class must be written here and read in the parcel constructor at the
     * same position, or every later field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        parcel.writeString(regid)
        parcel.writeString(nickName)
        parcel.writeString(modelYear)
        parcel.writeString(series)
        parcel.writeString(hmaModel)
        parcel.writeString(vehicleGeneration)
        parcel.writeString(brandIndicator)
        parcel.writeString(evStatus)
        parcel.writeString(enrollmentStatus)
        parcel.writeString(svrStatus)
        parcel.writeString(deviceStatus)
        parcel.writeString(odometer)
        parcel.writeString(mapProvider)
        parcel.writeString(fatcAvailable)
        parcel.writeString(waypointInd)
        parcel.writeString(userProfileStatus)
        parcel.writeString(preferredDealerCode)
        parcel.writeString(remoteStartWakeupDays)
        parcel.writeString(targetSOCLevel)
        // The elvis branch runs only when offPeakNum is null, because also returns its receiver,
        // which is non-null inside that branch.
        offPeakNum?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(steeringWheelHeatCapable)
        parcel.writeString(sideMirrorHeatCapable)
        parcel.writeString(rearWindowHeatCapable)
        parcel.writeString(driverPresetCapable)
        // A null list is written as a count of -1, and createStringArrayList gives null back.
        parcel.writeStringList(imagesURLList)
        seatConfigurations?.also {
            parcel.writeInt(1)
            // The nested object writes itself inline with flags 0, right after its marker.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        additionalVehicleDetails?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, and a companion object with that name becomes
     * exactly that field.
     */
    companion object CREATOR : Parcelable.Creator<VehicleDetails> {
        override fun createFromParcel(parcel: Parcel): VehicleDetails {
            return VehicleDetails(parcel)
        }

        override fun newArray(size: Int): Array<VehicleDetails?> {
            return arrayOfNulls(size)
        }
    }
}
