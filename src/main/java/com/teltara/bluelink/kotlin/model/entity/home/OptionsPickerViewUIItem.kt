/*
 * Holds three picker selection indices and parcels them as three ints, written and read back in
 * option1, option2, option3 order so the Creator rebuilds the same selection.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class OptionsPickerViewUIItem(
        var option1:Int,
        var option2:Int,
        var option3:Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The encoding is positional: createFromParcel reads three ints in this sequence, so
            // swapping writes here swaps the restored options.
            this.writeInt(option1)
            this.writeInt(option2)
            this.writeInt(option3)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<OptionsPickerViewUIItem> {
        override fun createFromParcel(source: Parcel) = OptionsPickerViewUIItem(
                source.readInt(),
                source.readInt(),
                source.readInt()
        )

        override fun newArray(size: Int): Array<OptionsPickerViewUIItem?> = arrayOfNulls(size)
    }
}
