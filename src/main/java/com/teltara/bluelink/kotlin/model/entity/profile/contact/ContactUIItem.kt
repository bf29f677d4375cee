/*
 * Holds a bindable email string and an ObservableBoolean named isSaveEnable, both defaulting to
 * empty and false. It parcels them as a pair: the email field goes through Java serialization and
 * the boolean as a Parcelable. createFromParcel reads them back in that same order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.contact

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class ContactUIItem(var email: ObservableField<String> = ObservableField(""),
                         var isSaveEnable: ObservableBoolean = ObservableBoolean(false)) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ObservableField is written with writeSerializable instead of as a Parcelable, so the
        // reader must use readSerializable.
        parcel.writeSerializable(email)
        parcel.writeParcelable(isSaveEnable, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactUIItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContactUIItem {
            // The cast is unchecked because readSerializable returns a plain Serializable, and the
            // String type argument is erased at runtime.
            return ContactUIItem(parcel.readSerializable() as ObservableField<String>,
                    parcel.readParcelable(ContactUIItem::class.java.classLoader) as ObservableBoolean)

        }

        override fun newArray(size: Int): Array<ContactUIItem?> {
            return arrayOfNulls(size)
        }
    }
}
