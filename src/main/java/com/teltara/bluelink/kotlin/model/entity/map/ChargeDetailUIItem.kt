/*
 * Keeps a detail panel's display state (texts, button label and icon, visibility flags, an arrow
 * rotation) in data-binding observable holders, so bound views refresh when a holder's value is
 * set. writeToParcel puts the sixteen holders into a Parcel one after another, and CREATOR reads
 * them back in that order and passes them to the constructor by position. Any added property
 * therefore needs a matching write, read and constructor slot.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Every property is a read-only reference to a mutable holder, so state changes go through the
 * holder's set method rather than by replacing it. Defaults are empty strings, false and 0, except
 * the save label "Save" and three button flags that start true.
 */
data class ChargeDetailUIItem(
    val title: ObservableField<String> = ObservableField(""),
    val distance: ObservableField<String> = ObservableField(""),
    val address: ObservableField<String> = ObservableField(""),
    val portPrice: ObservableField<String> = ObservableField(""),
    val phone: ObservableField<String> = ObservableField(""),
    val openTime: ObservableField<String> = ObservableField(""),
    val isFavor: ObservableBoolean = ObservableBoolean(),
    val saveBtnText: ObservableField<String> = ObservableField("Save"),
    val saveBtnStartIcon: ObservableInt = ObservableInt(),
    val showWaypointBtn: ObservableBoolean = ObservableBoolean(),
    val showSend2CarBtn: ObservableBoolean = ObservableBoolean(true),
    val showFavorBtn: ObservableBoolean = ObservableBoolean(true),
    val hideWaypointBackBtn: ObservableBoolean = ObservableBoolean(true),
    val visible: ObservableBoolean = ObservableBoolean(),
    val moreDetailVisible: ObservableBoolean = ObservableBoolean(),
    val moreDetailArrowRotation: ObservableInt = ObservableInt()
): Parcelable {
    /**
     * Returns 0 because nothing written into the Parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor declaration order; each ObservableField goes through Java
     * serialization, while ObservableBoolean and ObservableInt write themselves as Parcelables
     * with the given flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.title)
        parcel.writeSerializable(this.distance)
        parcel.writeSerializable(this.address)
        parcel.writeSerializable(this.portPrice)
        parcel.writeSerializable(this.phone)
        parcel.writeSerializable(this.openTime)
        parcel.writeParcelable(this.isFavor,flags)
        parcel.writeSerializable(this.saveBtnText)
        parcel.writeParcelable(this.saveBtnStartIcon,flags)
        parcel.writeParcelable(this.showWaypointBtn,flags)
        parcel.writeParcelable(this.showSend2CarBtn,flags)
        parcel.writeParcelable(this.showFavorBtn,flags)
        parcel.writeParcelable(this.hideWaypointBackBtn,flags)
        parcel.writeParcelable(this.visible,flags)
        parcel.writeParcelable(this.moreDetailVisible,flags)
        parcel.writeParcelable(this.moreDetailArrowRotation,flags)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChargeDetailUIItem> = object: Parcelable.Creator<ChargeDetailUIItem> {
            // Each value is cast back to its holder type and handed to the constructor by
            // position, so an order mismatch either throws ClassCastException or silently swaps
            // two fields of the same type.
            override fun createFromParcel(source: Parcel): ChargeDetailUIItem {
                // Read order must match writeToParcel
                return ChargeDetailUIItem(
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readSerializable() as ObservableField<String>,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableInt,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable(ChargeDetailUIItem::class.java.classLoader) as ObservableInt
                )
            }

            // Supplies the typed array that Parcel's array readers fill; every slot starts null.
            override fun newArray(size: Int): Array<ChargeDetailUIItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
