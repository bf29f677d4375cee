package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class EnterPinUIItem(
    var icon: Int,
    var title: String,
    var needRequest: Boolean,
    var fromFCM: Boolean
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them: icon, title, needRequest,
     * fromFCM. Any nonzero int reads back as true.
     */
    class Creator : Parcelable.Creator<EnterPinUIItem> {
        override fun createFromParcel(parcel: Parcel) = EnterPinUIItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<EnterPinUIItem?> = arrayOfNulls(size)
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
        // Booleans go out as 1 or 0. Keep this order in step with Creator.
        dest.writeInt(icon)
        dest.writeString(title)
        dest.writeInt(if (needRequest) 1 else 0)
        dest.writeInt(if (fromFCM) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterPinUIItem> = Creator()
    }
}
