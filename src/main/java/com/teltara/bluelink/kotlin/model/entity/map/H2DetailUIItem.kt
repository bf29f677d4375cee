/*
 * Holds the display state of a hydrogen-station detail panel as data-binding observables, so a
 * bound layout refreshes whenever one value is set. It is also Parcelable: writeToParcel writes
 * the 24 fields in declaration order, and the private Parcel constructor reads them back in that
 * same order. Each string field travels through Java serialization. Each primitive observable
 * travels as a Parcelable. The CREATOR companion is the entry point Android uses to rebuild
 * instances from a Parcel.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

/**
 * Every field defaults to a fresh observable, so a no-argument instance is usable at once. The
 * strings start empty, the flags start false and the ints start at 0. The exceptions are
 * saveBtnText ("Save"), price ("Not Free"), and showSend2CarBtn, showFavorBtn and
 * hideWaypointBackBtn, which start true.
 */
data class H2DetailUIItem(
        val title: ObservableField<String> = ObservableField(""),
        val distance: ObservableField<String> = ObservableField(""),
        val address: ObservableField<String> = ObservableField(""),
        val phone: ObservableField<String> = ObservableField(""),
        val openTime: ObservableField<String> = ObservableField(""),
        val h2Time: ObservableField<String> = ObservableField(""),
        val rating: ObservableFloat = ObservableFloat(0f),
        val ratingVisible: ObservableBoolean = ObservableBoolean(false),
        val h70Enable: ObservableBoolean = ObservableBoolean(false),
        val h36Enable: ObservableBoolean = ObservableBoolean(false),
        val h2Status: ObservableField<String> = ObservableField(""),
        val h2Website: ObservableField<String> = ObservableField(""),
        val h2Pressure: ObservableField<String> = ObservableField(""),
        val isFavor: ObservableBoolean = ObservableBoolean(false),
        val saveBtnText: ObservableField<String> = ObservableField("Save"),
        val saveBtnStartIcon: ObservableInt = ObservableInt(0),
        val showWaypointBtn: ObservableBoolean = ObservableBoolean(false),
        val showSend2CarBtn: ObservableBoolean = ObservableBoolean(true),
        val showFavorBtn: ObservableBoolean = ObservableBoolean(true),
        val price: ObservableField<String> = ObservableField("Not Free"),
        val hideWaypointBackBtn: ObservableBoolean = ObservableBoolean(true),
        val visible: ObservableBoolean = ObservableBoolean(false),
        val moreDetailVisible:ObservableBoolean = ObservableBoolean(false),
        val moreDetailArrowRotation:ObservableInt = ObservableInt(0)
): Parcelable {
    // Reads the fields positionally, and the order must mirror writeToParcel exactly. Swapping two
    // reads, or reading a field with the other mechanism, would hand a value to the wrong property
    // or fail the cast. The unchecked casts come from readSerializable and readParcelable
    // returning untyped objects. The rebuilt item holds new observable objects, so views bound to
    // the old ones must be rebound.
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableFloat,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableInt,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableBoolean,
            parcel.readParcelable(H2DetailUIItem::class.java.classLoader) as ObservableInt) {
    }

    // Field order here defines the parcel layout the private constructor depends on. Adding,
    // removing or reordering a field needs the same change in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ObservableField<String> values go through writeSerializable, while the primitive
        // observables (float, boolean, int) go through writeParcelable with the caller's flags.
        parcel.writeSerializable(title)
        parcel.writeSerializable(distance)
        parcel.writeSerializable(address)
        parcel.writeSerializable(phone)
        parcel.writeSerializable(openTime)
        parcel.writeSerializable(h2Time)
        parcel.writeParcelable(rating, flags)
        parcel.writeParcelable(ratingVisible, flags)
        parcel.writeParcelable(h70Enable, flags)
        parcel.writeParcelable(h36Enable, flags)
        parcel.writeSerializable(h2Status)
        parcel.writeSerializable(h2Website)
        parcel.writeSerializable(h2Pressure)
        parcel.writeParcelable(isFavor, flags)
        parcel.writeSerializable(saveBtnText)
        parcel.writeParcelable(saveBtnStartIcon, flags)
        parcel.writeParcelable(showWaypointBtn, flags)
        parcel.writeParcelable(showSend2CarBtn, flags)
        parcel.writeParcelable(showFavorBtn, flags)
        parcel.writeSerializable(price)
        parcel.writeParcelable(hideWaypointBackBtn, flags)
        parcel.writeParcelable(visible, flags)
        parcel.writeParcelable(moreDetailVisible, flags)
        parcel.writeParcelable(moreDetailArrowRotation, flags)
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H2DetailUIItem> {
        /**
         * Delegates to the private constructor, which consumes the parcel from its current read
         * position.
         */
        override fun createFromParcel(parcel: Parcel): H2DetailUIItem {
            return H2DetailUIItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects for typed-array reads.
         */
        override fun newArray(size: Int): Array<H2DetailUIItem?> {
            return arrayOfNulls(size)
        }
    }

}
