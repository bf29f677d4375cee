/*
 * Holds the bindable state of a dealer detail panel as observable fields, and lets the whole set
 * travel through a Parcel. writeToParcel writes each field in constructor order: text fields by
 * Java serialization, numeric and flag fields as Parcelable observables. The nested Creator,
 * exposed as CREATOR, reads them back in the same sequence to rebuild the item. Adding, removing
 * or reordering a property needs matching edits to the constructor, the writer and the reader,
 * since no field names are recorded.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

/**
 * The defaults describe an empty panel: blank text, zero rating, every flag false, and a save
 * button that starts enabled, clickable, fully opaque, labelled "Save" and with icon value 0. The
 * properties are vals holding wrappers, so the UI is updated by calling set on a wrapper rather
 * than replacing it.
 */
data class DealerDetailUIItem(
    val title: ObservableField<String> = ObservableField(""),
    val distance: ObservableField<String> = ObservableField(""),
    val address: ObservableField<String> = ObservableField(""),
    val phone: ObservableField<String> = ObservableField(""),
    val openTime: ObservableField<String> = ObservableField(""),
    val manager: ObservableField<String> = ObservableField(""),
    val reviewNum: ObservableField<CharSequence> = ObservableField<CharSequence>(""),
    val rating: ObservableFloat = ObservableFloat(0f),
    val hasMoreTime: ObservableBoolean = ObservableBoolean(false),
    val website: ObservableField<String> = ObservableField(""),
    val serviceURL: ObservableField<String> = ObservableField(""),
    val saveBtnEnable: ObservableBoolean = ObservableBoolean(true),
    val isFavor: ObservableBoolean = ObservableBoolean(false),
    val saveBtnAlpha: ObservableFloat = ObservableFloat(1f),
    val saveBtnClickable: ObservableBoolean = ObservableBoolean(true),
    val saveBtnText: ObservableField<String> = ObservableField("Save"),
    val saveBtnStartIcon: ObservableInt = ObservableInt(0),
    val visible: ObservableBoolean = ObservableBoolean(false),
    val moreDetailVisible: ObservableBoolean = ObservableBoolean(false),
    val moreDetailArrowRotation: ObservableInt = ObservableInt(0),
    val hasSend2Text: ObservableBoolean = ObservableBoolean(false),
    val hasSchedule: ObservableBoolean = ObservableBoolean(false),
    val hasScheduleSimple: ObservableBoolean = ObservableBoolean(false),
    val hasViewOffer: ObservableBoolean = ObservableBoolean(false),
    val hasRateExp: ObservableBoolean = ObservableBoolean(false),
    val hasVisitDealer: ObservableBoolean = ObservableBoolean(false)
) : Parcelable {

    // Every one of the 26 fields is written unconditionally, so the reader can rely on a fixed
    // layout.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeSerializable(title)
            writeSerializable(distance)
            writeSerializable(address)
            writeSerializable(phone)
            writeSerializable(openTime)
            writeSerializable(manager)
            // Serialization writes the held value too, so reviewNum must hold a Serializable
            // CharSequence such as a String; otherwise writeSerializable throws.
            writeSerializable(reviewNum)
            writeParcelable(rating, flags)
            writeParcelable(hasMoreTime, flags)
            writeSerializable(website)
            writeSerializable(serviceURL)
            writeParcelable(saveBtnEnable, flags)
            writeParcelable(isFavor, flags)
            writeParcelable(saveBtnAlpha, flags)
            writeParcelable(saveBtnClickable, flags)
            writeSerializable(saveBtnText)
            writeParcelable(saveBtnStartIcon, flags)
            writeParcelable(visible, flags)
            writeParcelable(moreDetailVisible, flags)
            writeParcelable(moreDetailArrowRotation, flags)
            writeParcelable(hasSend2Text, flags)
            writeParcelable(hasSchedule, flags)
            writeParcelable(hasScheduleSimple, flags)
            writeParcelable(hasViewOffer, flags)
            writeParcelable(hasRateExp, flags)
            writeParcelable(hasVisitDealer, flags)
        }
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DealerDetailUIItem> {
        // Reads the fields back in the order writeToParcel wrote them
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DealerDetailUIItem = parcel.run {
            // This class loader is passed to every readParcelable call so the androidx observable
            // classes can be resolved.
            val loader = DealerDetailUIItem::class.java.classLoader
            // Each as cast checks only the ObservableField class, not its type argument, so a
            // value of the wrong type fails only when it is later used. The !! assertions rest on
            // the writer never writing null for these entries.
            DealerDetailUIItem(
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<CharSequence>,
                readParcelable<ObservableFloat>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readSerializable() as ObservableField<String>,
                readSerializable() as ObservableField<String>,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableFloat>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readSerializable() as ObservableField<String>,
                readParcelable<ObservableInt>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableInt>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!,
                readParcelable<ObservableBoolean>(loader)!!
            )
        }

        /**
         * Parcel calls this when reading arrays of this type; the slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<DealerDetailUIItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealerDetailUIItem> = Creator()
    }

}
