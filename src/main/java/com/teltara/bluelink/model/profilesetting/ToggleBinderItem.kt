/*
 * Holds a switch row with its id, title, tips and on/off state, and sends these through a Parcel
 * in one fixed order, with the state stored as an int.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 带有开关按钮的View数据结构类型
 * @param title 标题
 * @param tips 单击后弹出的说明
 * @param isON 开关状态 true-on ；false-off
 */
class ToggleBinderItem(
    var id: String? = null,
    var title: String,
    var tips: String,
    var isON: Boolean
) : BaseBinderItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(tips)
        // The switch state is written as 1 or 0, and createFromParcel treats any nonzero int as
        // on.
        dest.writeInt(if (isON) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ToggleBinderItem> {
        override fun createFromParcel(parcel: Parcel): ToggleBinderItem {
            return ToggleBinderItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ToggleBinderItem?> {
            return arrayOfNulls(size)
        }
    }


}
