/*
 * A data-binding item with observable text, image, crop, loading, error-image and warning values
 * that can be passed as a Parcelable. The two ObservableField<String> values are written as
 * Serializable, and the ObservableBoolean and ObservableInt values are written with
 * writeParcelable. The reading constructor and writeToParcel must stay in the same order: two
 * serializables followed by four parcelables.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

data class CancelledVehicleUIItem(
	var vehicleText: ObservableField<String> = ObservableField(""),
	var vehicleImg: ObservableField<String> = ObservableField(""),
	var cropVehicleImg: ObservableBoolean = ObservableBoolean(true),
	var showLoadingText: ObservableBoolean = ObservableBoolean(false),
	var errorImage: ObservableInt = ObservableInt(0),
	val showWarning: ObservableBoolean = ObservableBoolean(false)
):Parcelable {
    /**
     * Each readParcelable result is forced non-null with !!, and the casts assume the parcel came
     * from writeToParcel. Reading a parcel built any other way throws instead of falling back to
     * the defaults.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable<ObservableBoolean>(CancelledVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable<ObservableBoolean>(CancelledVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable<ObservableInt>(CancelledVehicleUIItem::class.java.classLoader)!!,
            parcel.readParcelable<ObservableBoolean>(CancelledVehicleUIItem::class.java.classLoader)!!)

    /**
     * flags is handed on to each nested writeParcelable so that the observables are written under
     * the same write conditions as this item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(vehicleText)
        parcel.writeSerializable(vehicleImg)
        parcel.writeParcelable(cropVehicleImg, flags)
        parcel.writeParcelable(showLoadingText, flags)
        parcel.writeParcelable(errorImage, flags)
        parcel.writeParcelable(showWarning, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelledVehicleUIItem> {
            override fun createFromParcel(parcel: Parcel): CancelledVehicleUIItem {
                return CancelledVehicleUIItem(parcel)
            }

            override fun newArray(size: Int): Array<CancelledVehicleUIItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
