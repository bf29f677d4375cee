/*
 * Moves a guidance list of FeatureDetails through a Parcel using the same count-then-elements
 * layout as the other feature wrappers. writeToParcel emits the size and each item, and
 * createFromParcel reads them back in order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.editpermission

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.FeatureDetails

class GuidanceItem(var guidanceList: ArrayList<FeatureDetails>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(guidanceList.size)
        for (item in guidanceList) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuidanceItem> {
        override fun createFromParcel(parcel: Parcel): GuidanceItem {
            // The leading Int sets how many FeatureDetails follow.
            var size = parcel.readInt()
            val guidance = ArrayList<FeatureDetails>(size)
            // The loop runs once per stored element, so a stored size of 2 reads two items, and a
            // size of 0 yields an empty list.
            while (size != 0) {
                // The class loader of GuidanceItem is used to locate FeatureDetails' creator.
                val featureDetails = parcel.readParcelable<FeatureDetails>(GuidanceItem::class.java.classLoader)
                guidance.add(featureDetails)
                size--
            }
            return GuidanceItem(guidance)
        }

        override fun newArray(size: Int): Array<GuidanceItem?> {
            return arrayOfNulls(size)
        }
    }

}
