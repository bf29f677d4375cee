/*
 * Packs four integer window values, one for each door position, into a Parcel and rebuilds them
 * from one.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class WindowOpen(
    var frontLeft: Int = 0,
    var frontRight: Int = 0,
    var backLeft: Int = 0,
    var backRight: Int = 0) : Parcelable
{
    override fun describeContents() = 0

    // The order here is front-left, front-right, back-left, back-right; createFromParcel reads by
    // position, so reordering only one side swaps positions without any error.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest)
        {
            writeInt(frontLeft)
            writeInt(frontRight)
            writeInt(backLeft)
            writeInt(backRight)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<WindowOpen> = object : Parcelable.Creator<WindowOpen> {
            override fun createFromParcel(source: Parcel): WindowOpen = WindowOpen(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<WindowOpen?> = arrayOfNulls(size)
        }
    }
}
