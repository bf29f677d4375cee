/*
 * Holds a segmented-choice row with its id, title, tips and optional list of Segment options. When
 * sent through a Parcel, the list is written after a presence flag and a count, so a null list and
 * an empty list both come back as they were sent.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 带有分段选择的View的数据结构类型
 * @param title 标题
 * @param tips 单击后弹出的说明
 * @param segments 每个分段项的信息
 */
class SegmentBinderItem(
    var id: String? = null,
    var title: String? = null,
    var tips: String? = null,
    var segments: ArrayList<Segment>? = null
) : BaseBinderItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(tips)
        // A non-null list writes 1, then its size, then each segment. A null list writes a single
        // 0, which the reader turns back into null.
        if (segments != null) {
            dest.writeInt(1)
            dest.writeInt(segments!!.size)
            segments!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SegmentBinderItem> {
        override fun createFromParcel(parcel: Parcel): SegmentBinderItem {
            return SegmentBinderItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The loop counts size down to zero, reading one Segment per pass. For
                    // example, a size of 3 reads three segments in their written order.
                    var size = parcel.readInt()
                    ArrayList<Segment>(size).apply {
                        while (size != 0) {
                            add(Segment.createFromParcel(parcel))
                            size--
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<SegmentBinderItem?> {
            return arrayOfNulls(size)
        }
    }

}
