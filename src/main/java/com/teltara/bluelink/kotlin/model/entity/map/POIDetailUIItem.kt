/*
 * Carries the bindable state of a point-of-interest detail panel and round-trips it through a
 * Parcel: text lines, rating, save-button look, waypoint buttons and expand state. writeToParcel
 * emits all fifteen fields in constructor order, with String holders as Serializable and float,
 * int and boolean holders as Parcelable. createFromParcel consumes them in exactly that sequence.
 * Each field is read by position with no tags, so adding, removing or reordering a field means
 * editing both methods and the constructor together.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

/**
 * Observable UI state of the point-of-interest detail panel.
 */
data class POIDetailUIItem(
    val title: ObservableField<String> = ObservableField(""),
    val distance: ObservableField<String> = ObservableField(""),
    val address: ObservableField<String> = ObservableField(""),
    val phone: ObservableField<String> = ObservableField(""),
    val openTime: ObservableField<String> = ObservableField(""),
    val rating: ObservableFloat = ObservableFloat(0.0f),
    val ratingVisible: ObservableBoolean = ObservableBoolean(false),
    val saveBtnText: ObservableField<String> = ObservableField("Save"),
    val saveBtnStartIcon: ObservableInt = ObservableInt(0),
    val isFavor: ObservableBoolean = ObservableBoolean(false),
    val showWaypointBtn: ObservableBoolean = ObservableBoolean(false),
    val hideWaypointBackBtn: ObservableBoolean = ObservableBoolean(true),
    val visible: ObservableBoolean = ObservableBoolean(false),
    val moreDetailVisible: ObservableBoolean = ObservableBoolean(false),
    val moreDetailArrowRotation: ObservableInt = ObservableInt(0)
) : Parcelable {

    /**
     * Zero flags, because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeSerializable(title)
        parcel.writeSerializable(distance)
        parcel.writeSerializable(address)
        parcel.writeSerializable(phone)
        parcel.writeSerializable(openTime)
        // rating is the only float slot, so the sixth read in createFromParcel must ask for an
        // ObservableFloat.
        parcel.writeParcelable(rating, flag)
        parcel.writeParcelable(ratingVisible, flag)
        parcel.writeSerializable(saveBtnText)
        parcel.writeParcelable(saveBtnStartIcon, flag)
        parcel.writeParcelable(isFavor, flag)
        parcel.writeParcelable(showWaypointBtn, flag)
        parcel.writeParcelable(hideWaypointBackBtn, flag)
        parcel.writeParcelable(visible, flag)
        parcel.writeParcelable(moreDetailVisible, flag)
        parcel.writeParcelable(moreDetailArrowRotation, flag)
    }

    /**
     * Named CREATOR so the platform finds it as the class's static CREATOR field when unparceling.
     * The restored item holds new observable instances, so listeners bound to the originals do not
     * carry over.
     */
    companion object CREATOR : Parcelable.Creator<POIDetailUIItem?> {
        /**
         * Each !! throws NullPointerException if that Parcelable slot comes back null. Each cast
         * throws ClassCastException if the slot holds another type.
         */
        override fun createFromParcel(parcel: Parcel) = POIDetailUIItem(
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable<ObservableFloat>(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readSerializable() as ObservableField<String>,
            parcel.readParcelable<ObservableInt>(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable(POIDetailUIItem::class.java.classLoader)!!,
            parcel.readParcelable<ObservableInt>(POIDetailUIItem::class.java.classLoader)!!
        )

        /**
         * Returns an all-null array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<POIDetailUIItem?>(size)
    }

}
