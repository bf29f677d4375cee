/*
 * Holds fuel, range, image, text and status values as observable data-binding fields, so views
 * bound to them update when a value is set, and lets the whole item be carried in a Parcel. The
 * Parcel constructor and writeToParcel must handle all thirteen fields in the same order.
 * ObservableInt and ObservableBoolean values go through writeParcelable/readParcelable, while
 * ObservableField<String> values go through Java serialization. Adding, removing or reordering a
 * field means changing both sides together, or later values are read into the wrong slots.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Defaults give a zeroed item: fuel level and range "0", range unit "mi", empty texts and ints of
 * 0, with cropVehicleImg as the only flag that starts true.
 */
data class GasVehicleUIItem(
    var fuelLevelValue: ObservableInt = ObservableInt(0),
    var fuelLevel: ObservableField<String> = ObservableField("0"),
    var range: ObservableField<String> = ObservableField("0"),
    var progressTint: ObservableInt = ObservableInt(0),
    var refreshText: ObservableField<String> = ObservableField(""),
    var vehicleText: ObservableField<String> = ObservableField(""),
    var vehicleImg: ObservableField<String> = ObservableField(""),
    var showLoadingText: ObservableBoolean = ObservableBoolean(false),
    var errorImage: ObservableInt = ObservableInt(0),
    var rangeUnit: ObservableField<String> = ObservableField("mi"),
    var isDN8: ObservableBoolean = ObservableBoolean(false),
    var cropVehicleImg: ObservableBoolean = ObservableBoolean(true),
    val showWarning: ObservableBoolean = ObservableBoolean(false)
): Parcelable {
    /**
     * Rebuilds an item by reading values back in the order writeToParcel wrote them; if a
     * parcelable read returns null, the !! throws a NullPointerException instead of falling back
     * to a default.
     */
    constructor (parcel: Parcel): this(
        parcel.readParcelable<ObservableInt>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable<ObservableInt>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable<ObservableBoolean>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readParcelable<ObservableInt>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readSerializable() as ObservableField<String>,
        parcel.readParcelable<ObservableBoolean>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readParcelable<ObservableBoolean>(GasVehicleUIItem::class.java.classLoader)!!,
        parcel.readParcelable<ObservableBoolean>(GasVehicleUIItem::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fuelLevelValue, flags)
        parcel.writeSerializable(fuelLevel)
        parcel.writeSerializable(range)
        parcel.writeParcelable(progressTint, flags)
        parcel.writeSerializable(refreshText)
        parcel.writeSerializable(vehicleText)
        parcel.writeSerializable(vehicleImg)
        parcel.writeParcelable(showLoadingText, flags)
        parcel.writeParcelable(errorImage, flags)
        parcel.writeSerializable(rangeUnit)
        parcel.writeParcelable(isDN8, flags)
        parcel.writeParcelable(cropVehicleImg, flags)

        // showWarning is written last, so the Parcel constructor must also read it last.
        parcel.writeParcelable(showWarning, flags)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild items and arrays from a Parcel; createFromParcel hands
     * the parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<GasVehicleUIItem> {
        override fun createFromParcel(parcel: Parcel): GasVehicleUIItem {
            return GasVehicleUIItem(parcel)
        }

        override fun newArray(size: Int): Array<GasVehicleUIItem?> {
            return arrayOfNulls(size)
        }
    }
}
