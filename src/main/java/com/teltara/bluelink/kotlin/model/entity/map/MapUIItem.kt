/*
 * Holds the map search bar's bindable state (text, hint, icon and edit visibility) and flattens it
 * into a Parcel so it can be rebuilt later. writeToParcel writes the five fields in constructor
 * order, and CREATOR reads them back in that same order, so both lists must change together.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Observable UI state of the map search bar.
 */
data class MapUIItem(
    val autoCompleteText: ObservableField<String> = ObservableField(""),
    val subHeaderText: ObservableField<String> = ObservableField(""),
    val searchIcon: ObservableInt = ObservableInt(0),
    val inputEditHint: ObservableField<String> = ObservableField(""),
    val inputEditVisible: ObservableBoolean = ObservableBoolean(true)
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // String holders go in as Serializable, and the int and boolean holders go in as
        // Parcelable. createFromParcel must mirror each choice at the same position, or every
        // later read is misaligned.
        parcel.writeSerializable(autoCompleteText)
        parcel.writeSerializable(subHeaderText)
        parcel.writeParcelable(searchIcon, flag)
        parcel.writeSerializable(inputEditHint)
        parcel.writeParcelable(inputEditVisible, flag)
    }

    companion object CREATOR : Parcelable.Creator<MapUIItem?> {
        override fun createFromParcel(parcel: Parcel) = MapUIItem(
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable<ObservableInt>(MapUIItem::class.java.classLoader)!!,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(MapUIItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MapUIItem?>(size)
    }

}
