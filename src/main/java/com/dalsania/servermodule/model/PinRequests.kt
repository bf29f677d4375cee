/*
 * Holds eleven optional string fields describing a request and makes them Parcelable, so they can
 * be passed between Android components. writeToParcel writes each field as a string in declaration
 * order. Creator.createFromParcel calls the constructor with eleven sequential readString results
 * and relies on that same order. CREATOR is the static entry point the Parcel machinery uses to
 * rebuild instances or allocate arrays.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class PinRequests(
    var collectionId: String? = null,
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var url: String? = null,
    var method: String? = null,
    var dataMode: String? = null,
    var timestamp: String? = null,
    var version: String? = null,
    var data: String? = null,
    var time: String? = null
): Parcelable {

    /**
     * Null properties are written as null strings and read back as null, so no field needs a
     * non-null default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectionId)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(method)
        dest.writeString(dataMode)
        dest.writeString(timestamp)
        dest.writeString(version)
        dest.writeString(data)
        dest.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PinRequests> {
        override fun createFromParcel(parcel: Parcel): PinRequests {
            // The i-th argument receives the i-th string written, so collectionId is read first
            // and time last.
            return PinRequests(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PinRequests?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinRequests> = Creator()
    }
}
