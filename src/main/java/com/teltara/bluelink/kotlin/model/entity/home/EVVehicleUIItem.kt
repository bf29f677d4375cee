/*
 * Holds the UI state of an electric-vehicle home card as data-binding observables, so bound views
 * can follow changes made through their setters. The class is also Parcelable. writeToParcel
 * flattens all 23 fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. String fields travel as
 * Serializable objects, while ObservableInt and ObservableBoolean fields travel as Parcelables, so
 * each field's read call must match the write call used for it.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.teltara.bluelink.R

/**
 * Counts and range start as "0", and rangeUnit starts as "mi". chargingScheduleText holds two line
 * breaks, so it shows as three lines. The icon fields default to drawable resource ids. Every
 * field except showWarning is var, so a whole observable can be swapped, not just its value.
 */
data class EVVehicleUIItem(
    var electricity: ObservableField<String> = ObservableField("0"),
    var electricityValue: ObservableInt = ObservableInt(0),
    var progressTint: ObservableInt = ObservableInt(0),
    var range: ObservableField<String> = ObservableField("0"),
    var refreshText: ObservableField<String> = ObservableField(""),
    var vehicleText: ObservableField<String> = ObservableField(""),
    var vehicleImg: ObservableField<String> = ObservableField(""),
    var cropVehicleImg: ObservableBoolean = ObservableBoolean(true),
    var showLoadingText: ObservableBoolean = ObservableBoolean(false),
    var errorImage: ObservableInt = ObservableInt(0),
    var rangeUnit: ObservableField<String> = ObservableField("mi"),
    var chargingScheduleText: ObservableField<String> = ObservableField("Departure\ntime is\nnot set"),
    var selectedChargingScheduleIcon: ObservableBoolean = ObservableBoolean(false),
    var batteryCharge: ObservableBoolean = ObservableBoolean(false),
    var chargeScheduleOnOffText: ObservableField<String> = ObservableField(""),
    var chargeScheduleTopIcon: ObservableInt = ObservableInt(R.drawable.bg_departure),
    var pluginChecked: ObservableBoolean = ObservableBoolean(false),
    var pluginValue: ObservableField<String> = ObservableField(""),
    var chargingChecked: ObservableBoolean = ObservableBoolean(false),
    var chargingText: ObservableField<String> = ObservableField(""),
    var startStopChargeText: ObservableField<String> = ObservableField(""),
    var startStopChargeIcon: ObservableInt = ObservableInt(R.drawable.ic_start_charge),
    val showWarning: ObservableBoolean = ObservableBoolean(false),

    ) : Parcelable {
    // Rebuilds an item by reading values by position, in exactly the order writeToParcel wrote
    // them. A reordered or missing read shifts every later value, and a cast then fails, for
    // example when reading a Serializable where an ObservableInt was written. Each cast is to a
    // non-null type, so a null value in the parcel throws here. The results are new observable
    // instances, not the ones the sender's views were bound to.
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableInt,
        parcel.readParcelable(EVVehicleUIItem::class.java.classLoader) as ObservableBoolean,
    ) {
    }

    // To add a field, add a write here and a matching read at the same position in the parcel
    // constructor. Also use the same Serializable or Parcelable form on both sides.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(electricity)
        parcel.writeParcelable(electricityValue, flags)
        parcel.writeParcelable(progressTint, flags)
        parcel.writeSerializable(range)
        parcel.writeSerializable(refreshText)
        parcel.writeSerializable(vehicleText)
        parcel.writeSerializable(vehicleImg)
        parcel.writeParcelable(cropVehicleImg, flags)
        parcel.writeParcelable(showLoadingText, flags)
        parcel.writeParcelable(errorImage, flags)
        parcel.writeSerializable(rangeUnit)
        parcel.writeSerializable(chargingScheduleText)
        parcel.writeParcelable(selectedChargingScheduleIcon, flags)
        parcel.writeParcelable(batteryCharge, flags)
        parcel.writeSerializable(chargeScheduleOnOffText)
        parcel.writeParcelable(chargeScheduleTopIcon, flags)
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

    companion object CREATOR : Parcelable.Creator<EVVehicleUIItem> {
        /**
         * Delegates to the parcel constructor, which consumes the values in the written order.
         */
        override fun createFromParcel(parcel: Parcel): EVVehicleUIItem {
            return EVVehicleUIItem(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, which the Parcel machinery fills
         * in when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<EVVehicleUIItem?> {
            return arrayOfNulls(size)
        }
    }
}
