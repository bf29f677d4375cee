/*
 * Holds the observable values that a data-binding layout reads for a vehicle card (fuel level,
 * range, distance, images and status flags) and carries them across a Parcel. String holders are
 * ObservableField instances written with writeSerializable, while int and boolean holders are
 * ObservableInt and ObservableBoolean written with writeParcelable. Creator.createFromParcel reads
 * the sixteen slots back in exactly the order writeToParcel writes them, so any constructor change
 * must be mirrored in both places.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Every property has a default, so a no-argument instance starts with fuel level "0", average "--"
 * in "mpg", unit "mi", image cropping on, the other flags off and the int holders at 0. avgFCL and
 * showWarning are val, so those holder objects stay fixed and only their contents can change.
 */
data class FCEVVehicleUIItem(
    var fuelLevel: ObservableField<String> = ObservableField("0"),
    var fuelLevelValue: ObservableInt = ObservableInt(0),
    var progressTint: ObservableInt = ObservableInt(0),
    var distanceVisible: ObservableBoolean = ObservableBoolean(false),
    var distance: ObservableField<String> = ObservableField(""),
    var refreshText: ObservableField<String> = ObservableField(""),
    var vehicleText: ObservableField<String> = ObservableField(""),
    var vehicleImg: ObservableField<String> = ObservableField(""),
    var cropVehicleImg: ObservableBoolean = ObservableBoolean(true),
    var showLoadingText: ObservableBoolean = ObservableBoolean(false),
    var errorImage: ObservableInt = ObservableInt(0),
    val avgFCL: ObservableField<String> = ObservableField("--"),
    var avgFCLUnit: ObservableField<String> = ObservableField("mpg"),
    var unit: ObservableField<String> = ObservableField("mi"),
    var range: ObservableField<String> = ObservableField("0"),
    val showWarning: ObservableBoolean = ObservableBoolean(false)
) : Parcelable {
    class Creator : Parcelable.Creator<FCEVVehicleUIItem> {
        /**
         * Arguments follow constructor order, and each must match the slot writeToParcel filled.
         * The !! throws NullPointerException if a slot held null. Each cast checks only the
         * ObservableField class, not its String type argument.
         */
        override fun createFromParcel(parcel: Parcel) = FCEVVehicleUIItem(
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(FCEVVehicleUIItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<FCEVVehicleUIItem?> = arrayOfNulls(size)
    }


    /**
     * Describe the kind of special objects contained in this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Parcel in which the object should be written.
     * @param flags flags are 0 or PARCELABLE_WRITE_RETURN_VALUE if the object can be a Binder.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each position in this sequence is a slot that createFromParcel reads by position.
        // Swapping two lines of the same kind would silently exchange values, and mixing kinds
        // would break reading.
        with(dest) {
            writeSerializable(fuelLevel)
            // The caller's flags are passed on to each nested Parcelable holder unchanged.
            writeParcelable(fuelLevelValue, flags)
            writeParcelable(progressTint, flags)
            writeParcelable(distanceVisible, flags)
            writeSerializable(distance)
            writeSerializable(refreshText)
            writeSerializable(vehicleText)
            writeSerializable(vehicleImg)
            writeParcelable(cropVehicleImg, flags)
            writeParcelable(showLoadingText, flags)
            writeParcelable(errorImage, flags)
            writeSerializable(avgFCL)
            writeSerializable(avgFCLUnit)
            writeSerializable(unit)
            writeSerializable(range)
            writeParcelable(showWarning, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCEVVehicleUIItem> = Creator()
    }
}
