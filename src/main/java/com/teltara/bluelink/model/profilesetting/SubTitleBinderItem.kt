/*
 * Holds a row that carries only an id and a title, and writes both strings to a Parcel in the same
 * order that createFromParcel reads them.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 仅带有标题的ITEM结构
 * @param title 标题
 */
class SubTitleBinderItem(
    var id: String? = null,
    var title: String
) : BaseBinderItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<SubTitleBinderItem> {
        override fun createFromParcel(parcel: Parcel): SubTitleBinderItem {
            return SubTitleBinderItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubTitleBinderItem?> {
            return arrayOfNulls(size)
        }
    }
}
