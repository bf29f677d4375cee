/*
 * Holds observable name and email text for data binding, and lets the pair cross a Parcel by
 * writing each field as a Serializable object.
 */
package com.teltara.bluelink.kotlin.model.entity.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField

class SelectVehicleUIData(
    val name: ObservableField<String> = ObservableField(),
    val email: ObservableField<String> = ObservableField(),
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the values back by position, name first and then email, so both
     * methods must keep the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(name)
        parcel.writeSerializable(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectVehicleUIData> {

            // The casts are unchecked, because the field's type argument is not stored in the
            // Parcel.
            override fun createFromParcel(source: Parcel) =
                SelectVehicleUIData(
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                )

            override fun newArray(size: Int): Array<SelectVehicleUIData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
