/*
 * Holds one snapshot of vehicle state that Gson decodes from JSON and that can be passed between
 * Android components as a Parcelable. Gson fills the constructor properties, and @SerializedName
 * maps JSON keys without the is prefix onto the Boolean properties. isWindowOpen is worked out
 * from windowOpen each time it is read and is never stored. writeToParcel and
 * CREATOR.createFromParcel share one positional layout, so adding, removing or reordering a
 * property must be done the same way in both, or every later read lands on the wrong bytes.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so an instance can be built empty and then
 * filled by Gson or by the caller. Nullable Boolean and Int properties keep an absent value apart
 * from false or zero, and the parcel format keeps that difference with a separate presence flag.
 */
class VehicleStatus(
    var steerWheelHeat: Int = 0,
    var sideBackWindowHeat: Int = 0,
    var hoodOpen: String? = null,
    @SerializedName("airCtrlOn")
    var isAirCtrlOn: Boolean = false,
    @SerializedName("engine")
    var isEngine: Boolean = false,
    @SerializedName("doorLock")
    var isDoorLock: Boolean = false,
    var trunkOpen: String? = null,
    @SerializedName("defrost")
    var isDefrost: Boolean = false,
    @SerializedName("lowFuelLight")
    var isLowFuelLight: Boolean = false,
    @SerializedName("acc")
    var isAcc: Boolean = false,
    var doorOpen: DoorOpen? = null,
    var airTemp: AirTemp? = null,
    var evStatus: EVStatus? = null,
    var battery: VehicleBattery? = null,
    @SerializedName("airConditionStatus")
    var isAirConditionStatus: Boolean = false,
    @SerializedName("ignitionStatus")
    var isIgnitionStatus: Boolean = false,
    @SerializedName("doorLockStatus")
    var isDoorLockStatus: Boolean = false,
    @SerializedName("trunkOpenStatus")
    var isTrunkOpenStatus: Boolean = false,
    @SerializedName("defrostStatus")
    var isDefrostStatus: Boolean = false,
    var dateTime: String? = null,
    var transCond: String? = null,
    var tirePressureLamp: TirePressureLamp? = null,
    @SerializedName("seatHeaterVentInfo")
    var seatHeaterVentState: SeatHeaterVentState? = SeatHeaterVentState(),
    var dte: EVUnit? = null,
    var windowOpen: WindowOpen? = null,
    @SerializedName("engineOilStatus")
    var isEngineOilStatus: Boolean? = null,
    @SerializedName("breakOilStatus")
    var isBreakOilStatus: Boolean? = null,
    @SerializedName("washerFluidStatus")
    var isWasherFluidStatus: Boolean? = null,
    @SerializedName("smartKeyBatteryWarning")
    var isSmartKeyBatteryWarning: Boolean? = null,
    var fuelLevel: Int? = null,
    var lampWireStatus: LampWireStatus? = null,
    @SerializedName("sunroofOpen")
    var isSunroofOpen: Boolean? = null,
    var fcevStatus: FCEVStatus? = null
) : Parcelable {

    // True when any of the four window positions in windowOpen is nonzero; for example, backRight
    // = 2 with the others at 0 gives true, while all zeros gives false.
    val isWindowOpen: Boolean
        get() {
            // With no window data the windows count as closed, not unknown.
            val windowOpen = windowOpen ?: return false
            return windowOpen.backLeft != 0 ||
                    windowOpen.backRight != 0 ||
                    windowOpen.frontLeft != 0 ||
                    windowOpen.frontRight != 0
        }

    // Writes each value in the exact sequence createFromParcel reads it; Booleans go out as the
    // ints 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(steerWheelHeat)
        parcel.writeInt(sideBackWindowHeat)
        parcel.writeString(hoodOpen)
        parcel.writeInt((if (isAirCtrlOn) 1 else 0))
        parcel.writeInt((if (isEngine) 1 else 0))
        parcel.writeInt((if (isDoorLock) 1 else 0))
        parcel.writeString(trunkOpen)
        parcel.writeInt((if (isDefrost) 1 else 0))
        parcel.writeInt((if (isLowFuelLight) 1 else 0))
        parcel.writeInt((if (isAcc) 1 else 0))

        // Each nullable nested object uses a presence marker: 1 followed by the object's own
        // fields, or a lone 0, which tells the reader whether to call the nested CREATOR. The
        // nested type's writeToParcel and CREATOR must agree on their own layout, or everything
        // written after this point goes out of step.
        doorOpen?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        airTemp?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        evStatus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        battery?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeInt((if (isAirConditionStatus) 1 else 0))
        parcel.writeInt((if (isIgnitionStatus) 1 else 0))
        parcel.writeInt((if (isDoorLockStatus) 1 else 0))
        parcel.writeInt((if (isTrunkOpenStatus) 1 else 0))
        parcel.writeInt((if (isDefrostStatus) 1 else 0))
        parcel.writeString(dateTime)
        parcel.writeString(transCond)

        tirePressureLamp?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // The constructor defaults this to a new SeatHeaterVentState, but an explicit null is
        // still written as 0 and read back as null, not as the default.
        seatHeaterVentState?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        dte?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        windowOpen?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // A present nullable Boolean takes two ints (flag 1, then 1 or 0) and a null one takes a
        // single 0, so null, false and true stay three distinct states.
        isEngineOilStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt((if (it) 1 else 0))
        } ?: run {
            parcel.writeInt(0)
        }

        isBreakOilStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt((if (it) 1 else 0))
        } ?: run {
            parcel.writeInt(0)
        }

        isWasherFluidStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt((if (it) 1 else 0))
        } ?: run {
            parcel.writeInt(0)
        }

        isSmartKeyBatteryWarning?.let {
            parcel.writeInt(1)
            parcel.writeInt((if (it) 1 else 0))
        } ?: run {
            parcel.writeInt(0)
        }

        // The raw Int follows the flag, so a fuel level of 0 stays distinct from a missing level.
        fuelLevel?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        lampWireStatus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        isSunroofOpen?.let {
            parcel.writeInt(1)
            parcel.writeInt((if (it) 1 else 0))
        } ?: run {
            parcel.writeInt(0)
        }

        fcevStatus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleStatus> = object : Parcelable.Creator<VehicleStatus> {

            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // this list must follow the writeToParcel sequence even where the constructor declares
            // its parameters differently. Any nonzero int is read as true or as present.
            override fun createFromParcel(parcel: Parcel): VehicleStatus {
                return VehicleStatus(
                    steerWheelHeat = parcel.readInt(),
                    sideBackWindowHeat = parcel.readInt(),
                    hoodOpen = parcel.readString(),
                    isAirCtrlOn = parcel.readInt() != 0,
                    isEngine = parcel.readInt() != 0,
                    isDoorLock = parcel.readInt() != 0,
                    trunkOpen = parcel.readString(),
                    isDefrost = parcel.readInt() != 0,
                    isLowFuelLight = parcel.readInt() != 0,
                    isAcc = parcel.readInt() != 0,
                    doorOpen = if (parcel.readInt() != 0) DoorOpen.CREATOR.createFromParcel(parcel) else null,
                    airTemp = if (parcel.readInt() != 0) AirTemp.CREATOR.createFromParcel(parcel) else null,
                    evStatus = if (parcel.readInt() != 0) EVStatus.CREATOR.createFromParcel(parcel) else null,
                    battery = if (parcel.readInt() != 0) VehicleBattery.CREATOR.createFromParcel(parcel) else null,
                    isAirConditionStatus = parcel.readInt() != 0,
                    isIgnitionStatus = parcel.readInt() != 0,
                    isDoorLockStatus = parcel.readInt() != 0,
                    isTrunkOpenStatus = parcel.readInt() != 0,
                    isDefrostStatus = parcel.readInt() != 0,
                    dateTime = parcel.readString(),
                    transCond = parcel.readString(),
                    tirePressureLamp = if (parcel.readInt() != 0) TirePressureLamp.CREATOR.createFromParcel(parcel) else null,
                    seatHeaterVentState = if (parcel.readInt() != 0) SeatHeaterVentState.CREATOR.createFromParcel(parcel) else null,
                    dte = if (parcel.readInt() != 0) EVUnit.CREATOR.createFromParcel(parcel) else null,
                    windowOpen = if (parcel.readInt() != 0) WindowOpen.CREATOR.createFromParcel(parcel) else null,
                    isEngineOilStatus = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    isBreakOilStatus = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    isWasherFluidStatus = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    isSmartKeyBatteryWarning = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    fuelLevel = if (parcel.readInt() != 0) parcel.readInt() else null,
                    lampWireStatus = if (parcel.readInt() != 0) LampWireStatus.CREATOR.createFromParcel(parcel) else null,
                    isSunroofOpen = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    fcevStatus = if (parcel.readInt() != 0) FCEVStatus.CREATOR.createFromParcel(parcel) else null
                )
            }

            // Gives the framework an all-null array of the requested size to fill.
            override fun newArray(size: Int): Array<VehicleStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

}
