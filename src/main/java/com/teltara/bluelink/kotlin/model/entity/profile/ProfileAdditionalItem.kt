/*
 * Carries a list of driver details through an Android Parcel. writeToParcel writes the list size
 * and then each entry as a Parcelable. CREATOR reads the size back and then reads that many
 * entries in the same order, so both sides must stay in step.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail

class ProfileAdditionalItem(val drivers: ArrayList<SDDriverDetail>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count must come before the entries, because createFromParcel uses it to know how
            // many entries to read.
            writeInt(drivers.size)
            drivers.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileAdditionalItem> {
        override fun createFromParcel(parcel: Parcel): ProfileAdditionalItem {
            parcel.apply {
                val size = readInt()
                val drivers = ArrayList<SDDriverDetail>(size)
                var counter = size
                while (counter != 0) {
                    // A null entry read from the parcel makes the !! assertion throw.
                    drivers.add(readParcelable<SDDriverDetail>(ProfileAdditionalItem::class.java.classLoader)!!)
                    counter--
                }
                return ProfileAdditionalItem(drivers)

            }
        }

        override fun newArray(size: Int): Array<ProfileAdditionalItem?> {
            return arrayOfNulls(size)
        }
    }
}
