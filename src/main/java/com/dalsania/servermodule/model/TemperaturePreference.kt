/*
 * Holds four nullable temperature-related strings, kept unparsed, and copies them through an
 * Android Parcel via writeToParcel and the CREATOR.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class TemperaturePreference @JvmOverloads constructor(
    var tempSetting: String? = null,
    var temperatureValue: String? = null,
    var tempartureUom: String? = null,
    var frontDefroster: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and createFromParcel reads the same four strings in this
        // order, so each field, including a null one, lands back in its own slot; reordering
        // either side swaps values.
        dest.writeString(tempSetting)
        dest.writeString(temperatureValue)
        dest.writeString(tempartureUom)
        dest.writeString(frontDefroster)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemperaturePreference> =
            object : Parcelable.Creator<TemperaturePreference> {
                override fun createFromParcel(parcel: Parcel): TemperaturePreference {
                    return TemperaturePreference(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TemperaturePreference?> {
                    // arrayOfNulls lets Parcel size typed arrays before filling them.
                    return arrayOfNulls(size)
                }
            }
    }
}
