/*
 * Holds a phone number with a primary-phone indicator, an FCC opt-in flag and a type, all as
 * strings. writeToParcel and the Parcel constructor pack them into an Android Parcel in one
 * shared, fixed order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class PhonesOptIn(
    var number: String? = null,
    var primaryPhoneIndicator: String? = "NO",
    var fccOptIn: String? = "NO",
    var type: String? = "Mobile"
) : Parcelable {

    /**
     * The defaults "NO", "NO" and "Mobile" from this() are replaced by whatever was written,
     * including null. A parceled copy therefore keeps nulls instead of falling back to the
     * defaults.
     */
    protected constructor(`in`: Parcel) : this() {
        number = `in`.readString()
        primaryPhoneIndicator = `in`.readString()
        fccOptIn = `in`.readString()
        type = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(primaryPhoneIndicator)
        dest.writeString(fccOptIn)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhonesOptIn?> = object : Parcelable.Creator<PhonesOptIn?> {
            override fun createFromParcel(`in`: Parcel): PhonesOptIn? {
                return PhonesOptIn(`in`)
            }

            override fun newArray(size: Int): Array<PhonesOptIn?> {
                return arrayOfNulls(size)
            }
        }
    }
}
