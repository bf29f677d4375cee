/*
 * Holds observable toolbar settings for data binding: a navigation icon resource, logo,
 * notification and history visibility, and an unread count. By default the logo, notification and
 * history are shown and the count is zero. Each observable is parcelled in constructor order, and
 * the Creator reads them back in the same order.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.teltara.bluelink.R

/**
 * As a data class, copy() makes a new item that shares the same observable instances. Setting a
 * value through one copy is therefore seen through the other.
 */
data class ToolbarUIItem(
        // drawable resource id of the default navigation icon
        val navigationIcon: ObservableInt = ObservableInt(R.drawable.ccc_header_menu_btn),
        val showLogo: ObservableBoolean = ObservableBoolean(true),
        val showNotification: ObservableBoolean = ObservableBoolean(true),
        val showHistory: ObservableBoolean = ObservableBoolean(true),
        val unreadCount: ObservableInt = ObservableInt(0)
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationIcon, flags)
        parcel.writeParcelable(showLogo, flags)
        parcel.writeParcelable(showNotification, flags)
        parcel.writeParcelable(showHistory, flags)
        parcel.writeParcelable(unreadCount, flags)
    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<ToolbarUIItem> {
        override fun createFromParcel(parcel: Parcel): ToolbarUIItem {
            return ToolbarUIItem(
                parcel.readParcelable<ObservableInt>(ToolbarUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(ToolbarUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(ToolbarUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(ToolbarUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableInt>(ToolbarUIItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ToolbarUIItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolbarUIItem> = Creator()
    }
}
