/*
 * Holds observable remote-status UI state: the status text, the refresh-state visibility flag and
 * the valet-mode flag. Being a data class, its equals, hashCode and copy are derived from these
 * three wrapper fields. Parcelling writes the text as a Serializable ObservableField, then the two
 * flags as Parcelable ObservableBoolean, and the Creator reads them back in exactly that order.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class RemoteStatusUIItem (
        var remoteStatus:ObservableField<String> = ObservableField(""),
        var remoteStatusVisible:ObservableBoolean= ObservableBoolean(false),//refresh状态
        var valetModeStatus:ObservableBoolean= ObservableBoolean(false)
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeSerializable(remoteStatus)
            this.writeParcelable(remoteStatusVisible, flags)
            this.writeParcelable(valetModeStatus, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<RemoteStatusUIItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) = RemoteStatusUIItem(
                source.readSerializable() as ObservableField<String>,
                source.readParcelable(RemoteStatusUIItem::class.java.classLoader),
                source.readParcelable(RemoteStatusUIItem::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<RemoteStatusUIItem?> = arrayOfNulls(size)
    }
}
