/*
 * Holds service-status attributes, nine nullable strings and one nullable Boolean, and moves them
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same field order.
 * The nullable Boolean takes a variable number of ints, so every field after it depends on that
 * branch matching on both sides.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class SXMAttribute (
    val deviceId: String? = null,
    val vin: String? = null,
    val audioDeactType: String? = null,
    val audioDeactDate: String? = null,
    val businessLine: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val notEquippedFlag: Boolean? = null,
    val buttonUrl: String? = null,
    val status: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(vin)
        parcel.writeString(audioDeactType)
        parcel.writeString(audioDeactDate)
        parcel.writeString(businessLine)
        parcel.writeString(message)
        parcel.writeString(buttonText)
        // A nullable Boolean is stored as ints. true writes 1,1, false writes 1,0, and null writes
        // a single 0.
        if (notEquippedFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (notEquippedFlag) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // buttonUrl follows the Boolean slot, so it begins one or two ints later depending on
        // whether notEquippedFlag was null.
        parcel.writeString(buttonUrl)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SXMAttribute> {
        override fun createFromParcel(parcel: Parcel): SXMAttribute {
            // Values are read in the same order writeToParcel wrote them. If the Boolean branch
            // below read a fixed number of ints, buttonUrl and status would come from the wrong
            // positions.
            return SXMAttribute(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // presence flag, then the boolean value itself
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SXMAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
