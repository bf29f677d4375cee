/*
 * Holds one charging price entry and passes it between Android components as a Parcelable. The
 * entry has minimum and maximum prices, unit prices per kWh, per hour and per session, start and
 * end times, and a type. writeToParcel writes the eight fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class POIChargePricing(
    public var minPrice: Double = 0.0,
    public var endTime: String? = null,
    public var unitPricePerKWh: Double = 0.0,
    public var unitPricePerHour: Double = 0.0,
    public var maxPrice: Double = 0.0,
    public var unitPricePerSession: Double = 0.0,
    public var startTime: String? = null,
    public var type: String? = null
) : Parcelable {
    /**
     * Starts from the all-default primary constructor and then overwrites every field. Values are
     * matched by position only, so reading out of order would put values into the wrong fields.
     * String fields written as null come back as null.
     */
    protected constructor(`in`: Parcel) : this() {
        minPrice = `in`.readDouble()
        endTime = `in`.readString()
        unitPricePerKWh = `in`.readDouble()
        unitPricePerHour = `in`.readDouble()
        maxPrice = `in`.readDouble()
        unitPricePerSession = `in`.readDouble()
        startTime = `in`.readString()
        type = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minPrice)
        dest.writeString(endTime)
        dest.writeDouble(unitPricePerKWh)
        dest.writeDouble(unitPricePerHour)
        dest.writeDouble(maxPrice)
        dest.writeDouble(unitPricePerSession)
        dest.writeString(startTime)
        dest.writeString(type)
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POIChargePricing?> =
            object : Parcelable.Creator<POIChargePricing?> {
                override fun createFromParcel(`in`: Parcel): POIChargePricing? {
                    return POIChargePricing(`in`)
                }

                override fun newArray(size: Int): Array<POIChargePricing?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
