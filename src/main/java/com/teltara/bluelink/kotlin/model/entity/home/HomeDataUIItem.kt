/*
 * Holds the observable values that a home screen layout binds to, such as greeting, weather, user
 * and vehicle details, message badge state and visibility switches, and lets the whole set travel
 * through a Parcel. writeToParcel flattens the eighteen holders into a fixed sequence of slots.
 * Creator.createFromParcel reads that sequence back and passes the values positionally to the
 * constructor. Nothing in the stream names a slot, so the write order, the read order and the
 * constructor parameter order must stay identical.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Every property defaults to a fresh holder, so HomeDataUIItem() gives empty strings, an empty
 * bitmap holder, zero ints and a message count of "0"; of the booleans, only cropVehicleImage and
 * vehicleStatusDisplay start as true.
 */
data class HomeDataUIItem(
    var greet: ObservableField<String> = ObservableField(""),
    var temperature: ObservableField<String> = ObservableField(""),
    var weatherIcon: ObservableField<Bitmap> = ObservableField(),
    var nickName: ObservableField<String> = ObservableField(""),
    var vehicleName: ObservableField<String> = ObservableField(""),
    var isSupportValet: ObservableBoolean = ObservableBoolean(),
    var vin: ObservableField<String> = ObservableField(""),
    var userImagePath: ObservableField<String> = ObservableField(""),
    var vehicleImageUrl: ObservableField<String> = ObservableField(""),
    var vehicleErrorImage: ObservableInt = ObservableInt(0),
    var cropVehicleImage: ObservableBoolean = ObservableBoolean(true),
    var placeHolder: ObservableInt = ObservableInt(0),
    var messageCount: ObservableField<String> = ObservableField("0"),
    var messageVisible: ObservableBoolean = ObservableBoolean(false),
    var onlyOneCar: ObservableBoolean = ObservableBoolean(false),
    var connectedWarning: ObservableBoolean = ObservableBoolean(false),
    var vehicleStatusDisplay: ObservableBoolean = ObservableBoolean(true),
    var menuDigitalKeyDisplay: ObservableBoolean = ObservableBoolean(false)
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataUIItem> = Creator()
    }

    /**
     * Returns 0, which flags no special contents such as file descriptors in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let{
            it.writeSerializable(greet)
            it.writeSerializable(temperature)
            // Writes the bitmap itself rather than its holder. If the holder is empty, a null
            // marker is written, and the reader turns that marker back into an empty
            // ObservableField.
            it.writeParcelable(weatherIcon.get(), flags)
            it.writeSerializable(nickName)
            it.writeSerializable(vehicleName)
            // Boolean and Int holders and the weather icon bitmap go through writeParcelable, while
            // the other holders go through writeSerializable. Each slot must be read with the matching reader, or every
            // later value is misread.
            it.writeParcelable(isSupportValet, flags)
            it.writeSerializable(vin)
            it.writeSerializable(userImagePath)
            it.writeSerializable(vehicleImageUrl)
            it.writeParcelable(vehicleErrorImage, flags)
            it.writeParcelable(cropVehicleImage, flags)
            it.writeParcelable(placeHolder, flags)
            it.writeSerializable(messageCount)
            it.writeParcelable(messageVisible, flags)
            it.writeParcelable(onlyOneCar, flags)
            it.writeParcelable(connectedWarning, flags)
            it.writeParcelable(vehicleStatusDisplay, flags)
            it.writeParcelable(menuDigitalKeyDisplay, flags)
        }
    }

    class Creator: Parcelable.Creator<HomeDataUIItem> {
        /**
         * Reads each slot in exactly the write order, using the reader that matches how that slot
         * was written, and builds the item from the results.
         */
        override fun createFromParcel(parcel: Parcel): HomeDataUIItem {
            return parcel.let {
                HomeDataUIItem(
                    it.readSerializable() as ObservableField<String>,
                    it.readSerializable() as ObservableField<String>,
                    it.readParcelable<Bitmap>(Bitmap::class.java.classLoader)?.let { bitmap -> ObservableField<Bitmap>(bitmap) } ?: ObservableField<Bitmap>(),
                    it.readSerializable() as ObservableField<String>,
                    it.readSerializable() as ObservableField<String>,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readSerializable() as ObservableField<String>,
                    it.readSerializable() as ObservableField<String>,
                    it.readSerializable() as ObservableField<String>,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableInt,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableInt,
                    it.readSerializable() as ObservableField<String>,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean,
                    it.readParcelable(HomeDataUIItem::class.java.classLoader) as ObservableBoolean
                )
            }
        }

        /**
         * Gives Parcel an array of the requested size with every element null, for use when
         * reading arrays of this type.
         */
        override fun newArray(size: Int): Array<HomeDataUIItem?> {
            return arrayOfNulls(size)
        }
    }
}
