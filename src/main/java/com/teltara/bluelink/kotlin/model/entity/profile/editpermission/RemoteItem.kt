/*
 * Serializes a remote list of FeatureDetails into a Parcel as its length followed by each element.
 * createFromParcel reads the length and then collects that many FeatureDetails, keeping the
 * original order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.editpermission

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.FeatureDetails

class RemoteItem(var remoteList: ArrayList<FeatureDetails>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remoteList.size)
        for (item in remoteList) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteItem> {
        override fun createFromParcel(parcel: Parcel): RemoteItem {
            // Reading the length first matches the writeInt that writeToParcel puts before the
            // elements.
            var size = parcel.readInt()
            val remote = ArrayList<FeatureDetails>(size)
            // Decrements size after each read. A length of 5 gives five elements, and a length of
            // 0 leaves the list empty.
            while (size != 0) {
                val featureDetails = parcel.readParcelable<FeatureDetails>(RemoteItem::class.java.classLoader)
                remote.add(featureDetails)
                size--
            }
            return RemoteItem(remote)
        }

        override fun newArray(size: Int): Array<RemoteItem?> {
            return arrayOfNulls(size)
        }
    }

}
