/*
 * Describes a settings group with an id, a title, a list of child items of any type and an
 * expanded flag, and writes them to a Parcel in that order. Children go through Parcel.writeValue
 * and readValue, so each one must be a type that Parcel can write generically. createFromParcel
 * reads back exactly the layout written here.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

class GroupSettingsItem(var id:String? = null, var title:String? = null, var items:List<Any>? = null, var isExpand:Boolean = false):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Presence flag, then size and values when the list is set
        items?.let {
            // Example: items = ["a", 3] writes 1, 2, "a", 3. An empty list writes 1, 0 and reads
            // back as an empty list, while null writes only 0 and reads back as null.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o->
                parcel.writeValue(o)
            }
        }?:parcel.writeInt(0)
        parcel.writeInt(if(isExpand)1 else 0)
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<GroupSettingsItem> = object : Parcelable.Creator<GroupSettingsItem>{
            override fun createFromParcel(parcel: Parcel): GroupSettingsItem {
                var id = parcel.readString()
                var title = parcel.readString()
                var items = if(parcel.readInt() !=0){
                    var size = parcel.readInt()
                    ArrayList<Any>(size).apply {
                        while (size != 0){
                            // The class loader lets readValue rebuild Parcelable children.
                            add(parcel.readValue(GroupSettingsItem::class.java.classLoader))
                            --size
                        }
                    }
                } else null
                var isExpand = parcel.readInt() != 0
                return GroupSettingsItem(id, title, items, isExpand)
            }

            override fun newArray(size: Int): Array<GroupSettingsItem?> {
                return arrayOfNulls<GroupSettingsItem>(size)
            }

        }
    }
}
