/*
 * Groups a place's phone, email and website entries, each a nullable list of HereContactItem, and
 * moves them across a Parcel. writeToParcel emits three blocks in the order phone, email, website,
 * each a presence int followed, when present, by a count and the items; createFromParcel reads
 * list1, list2 and list3 in that same order and maps them back to phone, email and website.
 * Changing the order on one side only would put entries in the wrong list or misread the bytes
 * that follow.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOIContacts(
    var phone: ArrayList<HereContactItem>? = null,
    var email: ArrayList<HereContactItem>? = null,
    var website: ArrayList<HereContactItem>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: phone with 2 items and email null writes 1, 2, item, item, then 0, then the
        // website block.
        if(phone != null){
            dest.writeInt(1)
            dest.writeInt(phone!!.size)
            // Each item writes itself with flags 0; HereContactItem.CREATOR must consume exactly
            // what it writes or the later blocks are read off-position.
            for (res in phone!!) res.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if(email != null){
            dest.writeInt(1)
            dest.writeInt(email!!.size)
            for (res in email!!) res.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if(website != null){
            dest.writeInt(1)
            dest.writeInt(website!!.size)
            for (res in website!!) res.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOIContacts> {
            override fun createFromParcel(parcel: Parcel): HerePOIContacts {
                val list1: java.util.ArrayList<HereContactItem>? = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    // The count read here sizes the list up front; a count of 0 yields an empty
                    // list, not null.
                    val items = ArrayList<HereContactItem>(count)
                    for (i in 0 until count) items.add(HereContactItem.CREATOR.createFromParcel(parcel))
                    items
                } else {
                    null
                }

                val list2: java.util.ArrayList<HereContactItem>? = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val items = ArrayList<HereContactItem>(count)
                    for (i in 0 until count) items.add(HereContactItem.CREATOR.createFromParcel(parcel))
                    items
                } else {
                    null
                }

                val list3: java.util.ArrayList<HereContactItem>? = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val items = ArrayList<HereContactItem>(count)
                    for (i in 0 until count) items.add(HereContactItem.CREATOR.createFromParcel(parcel))
                    items
                } else {
                    null
                }

                return HerePOIContacts(
                    phone = list1,
                    email = list2,
                    website = list3
                )
            }

            override fun newArray(size: Int): Array<HerePOIContacts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
