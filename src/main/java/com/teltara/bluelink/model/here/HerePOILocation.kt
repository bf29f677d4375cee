/*
 * Pairs a coordinate array with an optional HerePOIAddress and moves both across a Parcel: the
 * array first, then a presence int and, when 1, the address's nine strings.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOILocation(
    var position: DoubleArray,
    var address: HerePOIAddress? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // position is non-nullable, so the array is always present and createDoubleArray returns
        // it non-null on the read side.
        dest.writeDoubleArray(position)
        if(address != null){
            dest.writeInt(1)
            address!!.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOILocation> {
            override fun createFromParcel(parcel: Parcel): HerePOILocation {
                return HerePOILocation(
                    position = parcel.createDoubleArray()!!,
                    address = if (parcel.readInt() != 0) HerePOIAddress.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<HerePOILocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
