/*
 * Holds lists of EntryObject and AssetObject, which Gson maps from the JSON keys Entry and Asset,
 * and parcels both lists. Each list is written as a presence flag, then its size, then each
 * element in order, and Creator reads them back the same way.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Includes(@SerializedName("Entry") var entry: ArrayList<EntryObject>? = arrayListOf(), @SerializedName("Asset") var asset: ArrayList<AssetObject>? = arrayListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val entry = this.entry
        // Example: two entries and a null asset write 1, 2, entry one, entry two, 0. A null list
        // writes only 0 and comes back null, while an empty list writes 1, 0 and comes back empty,
        // so the two cases stay distinct across a parcel.
        if (entry != null) {
            parcel.writeInt(1)
            parcel.writeInt(entry.size)
            for (item in entry) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val asset = this.asset
        if (asset != null) {
            parcel.writeInt(1)
            parcel.writeInt(asset.size)
            for (item in asset) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Includes> {
        override fun createFromParcel(parcel: Parcel): Includes {
            val entry: ArrayList<EntryObject>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                entry = ArrayList(size)
                // Counts the stored size down to zero and reads one element on each step.
                while (size != 0) {
                    entry.add(EntryObject.CREATOR.createFromParcel(parcel) as EntryObject)
                    size--
                }
            } else {
                entry = null
            }
            var asset: ArrayList<AssetObject>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                asset = ArrayList(size)
                while (size != 0) {
                    asset.add(AssetObject.CREATOR.createFromParcel(parcel) as AssetObject)
                    size--
                }
            }
            return Includes(entry, asset)
        }

        override fun newArray(size: Int): Array<Includes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Includes> = Creator()
    }
}
