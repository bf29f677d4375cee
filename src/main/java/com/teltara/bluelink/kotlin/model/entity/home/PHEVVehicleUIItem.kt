/*
 * Holds the observable values that a data-bound home screen card shows for a plug-in hybrid
 * vehicle, and lets the whole set travel as a Parcelable. Each value sits in an
 * androidx.databinding observable holder, so a layout bound to it redraws when code calls set on
 * that holder. The Parcel round trip runs writeToParcel to write all 22 holders, then CREATOR to
 * call the secondary constructor, which reads them back in the same order.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.teltara.bluelink.R

/**
 * The defaults show before real data arrives: "0" for the numeric texts, "mi" for the unit, true
 * for cropVehicleImg and a charge-port drawable for the start/stop icon. Every property is a var
 * except showWarning, so code may replace a holder instead of calling set on it, and a layout
 * bound to the old holder does not see the new one.
 */
data class PHEVVehicleUIItem(
    var electricity: ObservableField<String> = ObservableField("0"),
    var electricityValue: ObservableInt = ObservableInt(0),
    var progressTint: ObservableInt = ObservableInt(0),
    var electric: ObservableField<String> = ObservableField("0"),
    var electricAndGas: ObservableField<String> = ObservableField("0"),
    var refreshText: ObservableField<String> = ObservableField(""),
    var vehicleText: ObservableField<String> = ObservableField(""),
    var vehicleImg: ObservableField<String> = ObservableField(""),
    var cropVehicleImg: ObservableBoolean = ObservableBoolean(true),
    var showLoadingText: ObservableBoolean = ObservableBoolean(false),
    var errorImage: ObservableInt = ObservableInt(0),
    var unit: ObservableField<String> = ObservableField("mi"),
    var selectedChargingScheduleIcon: ObservableBoolean = ObservableBoolean(false),
    var chargeScheduleText: ObservableField<String> = ObservableField(""),
    var chargeScheduleOnOffText: ObservableField<String> = ObservableField(""),
    var pluginChecked: ObservableBoolean = ObservableBoolean(false),
    var pluginValue:ObservableField<String> = ObservableField(""),
    var chargingChecked: ObservableBoolean = ObservableBoolean(false),
    var chargingText:ObservableField<String> = ObservableField(""),
    var startStopChargeText: ObservableField<String> = ObservableField(""),
    var startStopChargeIcon: ObservableInt = ObservableInt(R.drawable.ic_vehicle_control_charge_port),
    val showWarning: ObservableBoolean = ObservableBoolean(false)
) : Parcelable {

    // Reads values back by position, so the order here must match writeToParcel exactly. For
    // example, the second read must be the ObservableInt written for electricityValue. A new field
    // has to go into the same slot in both methods, or later reads get the wrong types.
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readParcelable(PHEVVehicleUIItem::class.java.classLoader) as ObservableBoolean
    ) {
    }

    // String holders go through writeSerializable and the Int and Boolean holders through
    // writeParcelable. The read side must use the matching call for each slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(electricity)
        parcel.writeParcelable(electricityValue, flags)
        parcel.writeParcelable(progressTint, flags)
        parcel.writeSerializable(electric)
        parcel.writeSerializable(electricAndGas)
        parcel.writeSerializable(refreshText)
        parcel.writeSerializable(vehicleText)
        parcel.writeSerializable(vehicleImg)
        parcel.writeParcelable(cropVehicleImg, flags)
        parcel.writeParcelable(showLoadingText, flags)
        parcel.writeParcelable(errorImage, flags)
        parcel.writeSerializable(unit)
        parcel.writeParcelable(selectedChargingScheduleIcon, flags)
        parcel.writeSerializable(chargeScheduleText)
        parcel.writeSerializable(chargeScheduleOnOffText)
        parcel.writeParcelable(pluginChecked, flags)
        parcel.writeSerializable(pluginValue)
        parcel.writeParcelable(chargingChecked, flags)
        parcel.writeSerializable(chargingText)
        parcel.writeSerializable(startStopChargeText)
        parcel.writeParcelable(startStopChargeIcon, flags)
        parcel.writeParcelable(showWarning, flags)
    }

    // Returns 0 because none of the written values carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks for this CREATOR field to rebuild the item, for example from a Bundle or an
    // Intent extra.
    companion object CREATOR : Parcelable.Creator<PHEVVehicleUIItem> {
        override fun createFromParcel(parcel: Parcel): PHEVVehicleUIItem {
            return PHEVVehicleUIItem(parcel)
        }

        /**
         * Creates a typed array with every slot null, so newArray(3) gives three nulls that the
         * caller fills.
         */
        override fun newArray(size: Int): Array<PHEVVehicleUIItem?> {
            return arrayOfNulls(size)
        }
    }
}
