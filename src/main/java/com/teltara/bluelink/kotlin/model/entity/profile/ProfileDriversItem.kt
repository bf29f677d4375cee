/*
 * Carries a list of user items and an optional error flag through an Android Parcel. The writer
 * stores the count, each item's own parcel data, then a presence marker and the flag value.
 * CREATOR reads them back in that same order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable
import com.teltara.bluelink.model.profilesetting.UserItem

class ProfileDriversItem(
    val userItemList: ArrayList<UserItem>,
    val requestError: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.apply {
            writeInt(userItemList.size)
            userItemList.forEach {
                // Items are written without a type header, so createFromParcel must read them
                // directly through UserItem.CREATOR rather than through readParcelable.
                it.writeToParcel(this,0)
            }

            // A leading 1 marks a non-null requestError, 0 marks null
            requestError?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDriversItem> {
        override fun createFromParcel(parcel: Parcel): ProfileDriversItem {
            parcel.apply {
                val size = readInt()
                val userItemList = ArrayList<UserItem>(size)
                var counter = size
                while (counter != 0) {
                    userItemList.add(UserItem.CREATOR.createFromParcel(this) as UserItem)
                    counter--
                }
                // For example, if requestError is true, the writer stores 1 then 1, and this reads
                // back true. If it is null, the writer stores a single 0, so takeIf yields null
                // and the second read is skipped.
                val requestError = parcel.readInt().takeIf {
                    it != 0
                }?.run {
                    parcel.readInt() != 0
                }
                return ProfileDriversItem(userItemList, requestError)
            }
        }

        override fun newArray(size: Int): Array<ProfileDriversItem?> {
            return arrayOfNulls(size)
        }
    }
}
