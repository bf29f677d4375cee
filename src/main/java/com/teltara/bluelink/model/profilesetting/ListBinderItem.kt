/*
 * Describes a list setting with an id, a title, tip text and a list of ListUnit choices. It writes
 * them to a Parcel as three strings, a count, and then each unit in order. Units are written with
 * their own writeToParcel and read with ListUnit.CREATOR, so those two must keep the same layout.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable
import com.teltara.bluelink.model.profilesetting.entity.ListUnit

class ListBinderItem(var id: String, var title:String, var tips:String, var values:ArrayList<ListUnit>):BaseBinderItem(){
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(tips)
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<ListBinderItem> = object : Parcelable.Creator<ListBinderItem>{
            override fun createFromParcel(parcel: Parcel): ListBinderItem {
                var id = parcel.readString()
                var title = parcel.readString()
                var tips = parcel.readString()
                var size = parcel.readInt()
                var values = ArrayList<ListUnit>(size)
                // Counts down from the stored size and reads one unit on each pass. A size of 0
                // skips the loop and gives an empty list.
                while (size != 0){
                    values.add(ListUnit.CREATOR.createFromParcel(parcel))
                    --size
                }
                return ListBinderItem(id, title, tips, values)
            }

            override fun newArray(size: Int): Array<ListBinderItem?> {
                return arrayOfNulls<ListBinderItem>(size)
            }

        }
    }
}
