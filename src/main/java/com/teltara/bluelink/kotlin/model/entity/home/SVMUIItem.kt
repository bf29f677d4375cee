/*
 * Holds observable screen state for data binding: an image file, door and trunk flags, all-open
 * and all-closed flags, a request button's label and enabled state, and a time list title. The
 * Creator rebuilds an item by reading each observable back in the same order that writeToParcel
 * wrote it. Observable strings and the file go through serialization, and the booleans are
 * parcelled.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import java.io.File

/**
 * The request button starts enabled because its ObservableBoolean is created with true, while the
 * other flags start false.
 */
class SVMUIItem(
        var currentImage: ObservableField<File> = ObservableField(),
        var isDoorOpen: ObservableBoolean = ObservableBoolean(),
        var isTrunkOpen: ObservableBoolean = ObservableBoolean(),
        var isAllOpen: ObservableBoolean = ObservableBoolean(),
        var isAllClose: ObservableBoolean = ObservableBoolean(),
        var requestImageButtonText: ObservableField<String> = ObservableField(),
        var requestImageButtonStatus: ObservableBoolean = ObservableBoolean(true),
        var timeListTitleText: ObservableField<String> = ObservableField()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(currentImage)
        parcel.writeParcelable(isDoorOpen, flags)
        parcel.writeParcelable(isTrunkOpen, flags)
        parcel.writeParcelable(isAllOpen, flags)
        parcel.writeParcelable(isAllClose, flags)
        parcel.writeSerializable(requestImageButtonText)
        parcel.writeParcelable(requestImageButtonStatus, flags)
        parcel.writeSerializable(timeListTitleText)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SVMUIItem> {
        /**
         * The casts cannot be fully checked because the generic type argument is erased at
         * runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SVMUIItem {
            // The !! holds for parcels written by writeToParcel, since it never writes a null
            // boolean.
            return SVMUIItem(
                parcel.readSerializable() as ObservableField<File>,
                parcel.readParcelable<ObservableBoolean>(SVMUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(SVMUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(SVMUIItem::class.java.classLoader)!!,
                parcel.readParcelable<ObservableBoolean>(SVMUIItem::class.java.classLoader)!!,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readParcelable<ObservableBoolean>(SVMUIItem::class.java.classLoader)!!,
                parcel.readSerializable() as ObservableField<String>
            )
        }

        override fun newArray(size: Int): Array<SVMUIItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SVMUIItem> = Creator()
    }
}
