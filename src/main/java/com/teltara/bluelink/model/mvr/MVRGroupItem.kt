/*
 * Parcelable group entry with an isTitle flag, a title, two icon ints, a SubSystemDetail and a
 * list of child details. writeToParcel flattens the scalars, then the content item, then the child
 * list, and CREATOR reads everything back in exactly that order.
 */
package com.teltara.bluelink.model.mvr

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.SubSystemDetail

class MVRGroupItem(var isTitle: Boolean = false, var title: String? = null,
                   var defaultIcon: Int = 0, var alarmIcon: Int = 0,
                   var contentItem: SubSystemDetail? = null,
                   var childList: ArrayList<SubSystemDetail>? = ArrayList())
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(if (this.isTitle) 1 else 0)
        parcel.writeString(this.title)
        parcel.writeInt(this.defaultIcon)
        parcel.writeInt(this.alarmIcon)
        parcel.writeParcelable(this.contentItem, p1)
        // A null list writes only 0; otherwise it writes 1, the count, then each child, so two
        // children give 1, 2, child, child.
        if(this.childList != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.childList!!.size)
            this.childList!!.forEach { item ->
                parcel.writeParcelable(item, p1)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MVRGroupItem> = object : Parcelable.Creator<MVRGroupItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): MVRGroupItem {
                return MVRGroupItem(source.readInt() != 0, source.readString(),
                        source.readInt(), source.readInt(),
                        source.readParcelable(MVRGroupItem::class.java.classLoader),
                        if (source.readInt() == 0) null else source.readInt().let { size ->
                            val list = ArrayList<SubSystemDetail?>(size)
                            for (i in 0 until size) {
                                list.add(source.readParcelable(MVRGroupItem::class.java.classLoader))
                            }
                            // The list is filled as nullable elements, so this cast is unchecked,
                            // which is why the warning is suppressed above.
                            list as ArrayList<SubSystemDetail>
                        })
            }

            override fun newArray(size: Int): Array<MVRGroupItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
