/*
 * Pairs a drawable resource id with a string resource id for an action button and parcels them as
 * two ints. Both writeToParcel and the Parcel constructor handle iconRes first and name second.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Both ids default to 0, which Android treats as no resource.
 */
data class HomeActionButtonModel(
    @DrawableRes
    var iconRes : Int = 0,

    @StringRes
    var name : Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeInt(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeActionButtonModel> {
        override fun createFromParcel(parcel: Parcel): HomeActionButtonModel {
            return HomeActionButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeActionButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
