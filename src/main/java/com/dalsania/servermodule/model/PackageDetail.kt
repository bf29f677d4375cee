/*
 * Holds a package's type, asset number, start date, renewal date and term as nullable strings, and
 * flattens them into an Android Parcel. writeToParcel and the Parcel constructor handle the five
 * strings in the same order. Reordering one side without the other swaps values between fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class PackageDetail(
    var packageType: String? = null,
    var assetNumber: String? = null,
    var startDate: String? = null,
    var renewalDate: String? = null,
    var term: String? = null
) : Parcelable {
    /**
     * Each readString returns null where null was written, so unset fields stay unset after the
     * round trip.
     */
    protected constructor(`in`: Parcel) : this() {
        packageType = `in`.readString()
        assetNumber = `in`.readString()
        startDate = `in`.readString()
        renewalDate = `in`.readString()
        term = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageType)
        dest.writeString(assetNumber)
        dest.writeString(startDate)
        dest.writeString(renewalDate)
        dest.writeString(term)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageDetail?> =
            object : Parcelable.Creator<PackageDetail?> {
                override fun createFromParcel(`in`: Parcel): PackageDetail? {
                    return PackageDetail(`in`)
                }

                override fun newArray(size: Int): Array<PackageDetail?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
