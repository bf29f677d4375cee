/*
 * Carries the observable icon, title, title gravity, body text and three button labels for a
 * three-button dialog and makes them Parcelable. writeToParcel and createFromParcel walk the seven
 * constructor fields in the same order. The two ObservableInt fields go through the Parcel as
 * Parcelables and the five string fields as Serializables.
 */
package com.teltara.commonlib.model.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class ThreeButtonDialogUIItem(
    val icon: ObservableInt = ObservableInt(),
    val title: ObservableField<String> = ObservableField(),
    val titleGravity: ObservableInt = ObservableInt(),
    val content: ObservableField<String> = ObservableField(),
    val btn1: ObservableField<String> = ObservableField(),
    val btn2: ObservableField<String> = ObservableField(),
    val btn3: ObservableField<String> = ObservableField()
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ThreeButtonDialogUIItem> {
        override fun createFromParcel(parcel: Parcel): ThreeButtonDialogUIItem {
            // The order must match writeToParcel exactly: icon, title, gravity, content, then btn1
            // to btn3. Swapping two string reads would silently move text between slots, and
            // swapping reads of different kinds would misread the stream.
            return ThreeButtonDialogUIItem(
                parcel.readParcelable(ThreeButtonDialogUIItem::class.java.classLoader)!!,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readParcelable(ThreeButtonDialogUIItem::class.java.classLoader)!!,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>,
                parcel.readSerializable() as ObservableField<String>
            )
        }

        override fun newArray(size: Int): Array<ThreeButtonDialogUIItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero flags that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(icon, flags)
        parcel.writeSerializable(title)
        parcel.writeParcelable(titleGravity, flags)
        parcel.writeSerializable(content)
        parcel.writeSerializable(btn1)
        parcel.writeSerializable(btn2)
        parcel.writeSerializable(btn3)
    }
}
