/*
 * Wraps a message type, a source and an optional GCMCustom for passing through a Parcel. The
 * nested custom object is written inline after an int marker, so reading must consume that marker
 * before deciding whether to build it.
 */
package com.teltara.bluelink.model.gcm

import android.os.Parcel
import android.os.Parcelable

class GCMOptional (
    var msgType: String? = null,
    var source: String? = null,
    var custom: GCMCustom? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(msgType)
            writeString(source)
            // Marker 1 means a GCMCustom payload follows in the same Parcel, and marker 0 means
            // nothing follows.
            if (custom != null) {
                writeInt(1)
                custom!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GCMOptional> {
        override fun createFromParcel(parcel: Parcel): GCMOptional = with(parcel) {
            GCMOptional(
                readString(),
                readString(),
                when (readInt()) {
                    // Any nonzero marker counts as present, and the custom fields are then read
                    // from the current Parcel position.
                    0 -> null
                    else -> GCMCustom.createFromParcel(this@with)
                }
            )
        }

        override fun newArray(size: Int): Array<GCMOptional?> = arrayOfNulls(size)
    }
}
