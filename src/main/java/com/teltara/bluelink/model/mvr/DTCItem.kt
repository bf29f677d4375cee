/*
 * Parcelable item pairing two icon resource ints, isExpand and isSwipe flags, and an optional
 * DtcAlert. The flags travel as 1 or 0 ints and the alert as a nested parcelable, read back in the
 * same order.
 */
package com.teltara.bluelink.model.mvr

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.DtcAlert

class DTCItem(var alarmIcon: Int = 0, var defaultIcon: Int = 0, var isExpand: Boolean = false,
              var isSwipe: Boolean = false, var dtcAlert: DtcAlert? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(this.alarmIcon)
        parcel.writeInt(this.defaultIcon)
        parcel.writeInt(if (this.isExpand) 1 else 0)
        parcel.writeInt(if (this.isSwipe) 1 else 0)
        // writeParcelable accepts a null alert, and the read side passes this class's loader to
        // resolve the alert's type.
        parcel.writeParcelable(this.dtcAlert, p1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DTCItem> = object : Parcelable.Creator<DTCItem> {
            override fun createFromParcel(source: Parcel): DTCItem {
                return DTCItem(source.readInt(), source.readInt(), source.readInt() != 0,
                        source.readInt() != 0, source.readParcelable(DTCItem::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<DTCItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
