/*
 * Holds the observable icon id, title, description and two button labels for an alert dialog, so
 * bound views follow changes, and makes it Parcelable so it can be passed between components. The
 * five constructor fields are written and read back in one fixed order, while the two button
 * actions stay in memory only.
 */
package com.teltara.commonlib.model.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.teltara.commonlib.DrawableIds

data class AlertDialogUIItem(
    val imgId: ObservableInt = ObservableInt(DrawableIds.drawableFirst),
    val title: ObservableField<String> = ObservableField(),
    val description: ObservableField<String> = ObservableField(),
    val bt1Str: ObservableField<String> = ObservableField(),
    val bt2Str: ObservableField<String> = ObservableField()
): Parcelable{
    /**
     * These actions are never written to the Parcel, so an item rebuilt by createFromParcel starts
     * with both actions empty and they must be set again.
     */
    var bt1Action: ObservableField<() -> Unit> = ObservableField()
    var bt2Action: ObservableField<() -> Unit> = ObservableField()

    companion object CREATOR : Parcelable.Creator<AlertDialogUIItem> {
        override fun createFromParcel(parcel: Parcel): AlertDialogUIItem {
            // Reads must mirror writeToParcel: the icon as a Parcelable first, then title,
            // description, bt1Str and bt2Str as Serializables.
            return AlertDialogUIItem(
                parcel.readParcelable(AlertDialogUIItem::class.java.classLoader)!!,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>
            )
        }

        override fun newArray(size: Int): Array<AlertDialogUIItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imgId, flags)
        parcel.writeSerializable(title)
        parcel.writeSerializable(description)
        parcel.writeSerializable(bt1Str)
        parcel.writeSerializable(bt2Str)
    }
}
