/*
 * Pairs an optional Unit with a selection flag so both can travel through an Android Parcel.
 * writeToParcel writes the unit and then the flag, and CREATOR reads them back in that same order,
 * so the two must stay in step.
 */
package com.teltara.bluelink.model.profilesetting.entity

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.response.profilesetting.Unit

class ListUnit(var unit: Unit? = null, var isSelected: Boolean = false) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeParcelable(unit, flags)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListUnit> {
        override fun createFromParcel(parcel: Parcel): ListUnit {
            val unit = parcel.readParcelable<Unit>(ListUnit::class.java.classLoader)
            // Any nonzero int reads as selected, although writeToParcel only ever writes 1 or 0.
            val isSelected = parcel.readInt() != 0
            return ListUnit(unit, isSelected)
        }

        override fun newArray(size: Int): Array<ListUnit?> {
            return arrayOfNulls(size)
        }
    }
}
