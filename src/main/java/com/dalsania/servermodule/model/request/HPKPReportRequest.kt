/*
 * Models a pin-validation report whose fields Gson maps to the hyphenated JSON keys given in
 * SerializedName, and which can also move across a Parcel. writeToParcel writes two strings, the
 * subdomain flag as an int, the hostname and the pin list. The Parcel constructor, declared after
 * it, reads the same sequence back.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as hostname, use their own names as JSON keys.
 */
class HPKPReportRequest(@SerializedName("date-time")
                                                       var dateTime: String? = null,
                                                       @SerializedName("effective-expiration-date")
                                                       var effectiveDateTime: String? = null,
                                                       @SerializedName("include-subdomains")
                                                       var isHasDomain: Boolean = false,
                                                       var hostname: String? = null,
                                                       @SerializedName("known-pins")
                                                       var knowPins: ArrayList<String>? = null)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(dateTime)
            writeString(effectiveDateTime)
            // The boolean is stored as 1 for true and 0 for false, and the reader treats any
            // nonzero int as true.
            writeInt(if (isHasDomain) 1 else 0)
            writeString(hostname)
            // presence flag, then size and items
            val pins = knowPins
            // Pins go as a flag, a count, then each string: two pins write 1, 2, pin, pin.
            if (pins != null) {
                writeInt(1)
                writeInt(pins.size)
                for (pin in pins) {
                    writeString(pin)
                }
            } else {
                writeInt(0)
            }
        }
    }

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt() != 0,
        source.readString(),
        if (source.readInt() != 0) {
            // Rebuilds exactly count strings; a null list arrives as 0 and stays null, while an
            // empty list arrives as 1, 0 and comes back empty.
            source.readInt().let { count ->
                ArrayList<String>(count).apply {
                    repeat(count) { add(source.readString()) }
                }
            }
        } else null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HPKPReportRequest> = object : Parcelable.Creator<HPKPReportRequest> {
            override fun createFromParcel(source: Parcel): HPKPReportRequest = HPKPReportRequest(source)
            override fun newArray(size: Int): Array<HPKPReportRequest?> = arrayOfNulls(size)
        }
    }
}
