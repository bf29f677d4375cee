/*
 * Holds opening-hours text and an open flag, written to a Parcel as a string then an int and read
 * back in the same order by CREATOR.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HereOpenHour(
    private var text: String? = null,
    var isOpen: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The raw field is written, so any "<br/>" still in it survives parceling unless getText
        // ran first.
        dest.writeString(text)
        // On reading, any nonzero int counts as open.
        dest.writeInt(if (isOpen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HereOpenHour> {
            override fun createFromParcel(parcel: Parcel): HereOpenHour {
                return HereOpenHour(parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<HereOpenHour?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Line breaks are replaced in the stored value as well
    fun getText(): String? {
        text = text?.replace("<br/>", " ")
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }
}
