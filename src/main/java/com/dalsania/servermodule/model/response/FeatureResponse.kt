/*
 * Wraps a nullable list of FeatureDetails so it can travel as a Parcelable, with null kept apart
 * from an empty list. Each item is written by its own writeToParcel and rebuilt through
 * FeatureDetails.CREATOR. The private constructor must therefore read exactly the ints and items
 * that writeToParcel wrote, in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.FeatureDetails

class FeatureResponse(var featureDetails: ArrayList<FeatureDetails>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        // Presence flag, then the size and each item
        val list = featureDetails
        // For example, two items give 1, 2, then both items. An empty list gives 1, 0 and reads
        // back as an empty list, while null gives only 0.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (details in list) {
                details.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        
        
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureResponse> {

            override fun createFromParcel(parcel: Parcel): FeatureResponse {
                return FeatureResponse(parcel)
            }

            override fun newArray(size: Int): Array<FeatureResponse?> {
                return arrayOfNulls(size)
            }
        }
    }




   private constructor(source: Parcel) : this(
           if (source.readInt() != 0) {
               val size = source.readInt()
               val list = ArrayList<FeatureDetails>(size)
               repeat(size) {
                   list.add(FeatureDetails.CREATOR.createFromParcel(source) as FeatureDetails)
               }
               list
           } else {
               null
           }
   )


}
