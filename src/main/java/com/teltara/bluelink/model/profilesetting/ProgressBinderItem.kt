/*
 * Holds a setting row with a title, a tips text and a progress value with max, min and step
 * fields, and moves it through an Android Parcel using a fixed field order.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 带有进度条的View数据结构类型
 * @param title 标题
 * @param tips 单击后弹出的说明
 * @param progress 当前进度
 */
class ProgressBinderItem(
    var id: String? = null,
    var title: String? = null,
    var tips: String? = null,
    var progress: Int = 0,
    var maxValue: Int = 0,
    var minValue: Int = 0,
    var stepProgress: Int = 0
) : BaseBinderItem() {
    constructor(
        title: String,
        tips: String,
        progress: Int
    ) : this(null, title, tips, progress)

    /**
     * Both shorter constructors leave maxValue, minValue and stepProgress at 0.
     */
    constructor(
        id: String?,
        title: String,
        tips: String,
        progress: Int
    ) : this(id, title, tips, progress, 0, 0, 0)


    /**
     * Fields are written in the same order that createFromParcel reads them, so adding a field
     * means changing both places in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(tips)
        dest.writeInt(progress)
        dest.writeInt(maxValue)
        dest.writeInt(minValue)
        dest.writeInt(stepProgress)
    }

    companion object CREATOR : Parcelable.Creator<ProgressBinderItem> {
        override fun createFromParcel(parcel: Parcel): ProgressBinderItem {
            return ProgressBinderItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProgressBinderItem?> {
            return arrayOfNulls(size)
        }
    }


}
