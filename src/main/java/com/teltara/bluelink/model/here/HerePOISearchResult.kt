/*
 * Carries an optional list of HerePOIItem across a Parcel. writeToParcel writes a presence flag,
 * then the item count, then each item in turn. createFromParcel reads back in the same order and
 * hands each element to HerePOIItem.CREATOR. A null list comes back as null, and an empty list
 * comes back as an empty list.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOISearchResult(
    var items: ArrayList<HerePOIItem>? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOISearchResult> {
            override fun createFromParcel(source: Parcel): HerePOISearchResult {
                return HerePOISearchResult(
                    items = if (source.readInt() != 0) {
                        // The count is read only after a nonzero flag, which mirrors the write
                        // order; reading it unconditionally would shift every later field.
                        val size = source.readInt()
                        val itemArray = ArrayList<HerePOIItem>(size)
                        for (i in 0 until size) {
                            itemArray.add(HerePOIItem.CREATOR.createFromParcel(source))
                        }
                        itemArray
                    } else null
                )
            }

            override fun newArray(size: Int): Array<HerePOISearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items != null) {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            // Items are written back to back with no per-item length, so the reader must consume
            // exactly what each HerePOIItem writes.
            items!!.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }
}
