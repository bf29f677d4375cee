/*
 * Carries a nullable type and message as a Parcelable: writeToParcel writes type then message, and
 * the private constructor behind CREATOR reads them in that order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class GCMResponse(var type: kotlin.String? = null, var message: kotlin.String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        parcel.writeString(type)
        parcel.writeString(message)
        
        
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GCMResponse> {

            override fun createFromParcel(parcel: Parcel): GCMResponse {
                return GCMResponse(parcel)
            }

            override fun newArray(size: Int): Array<GCMResponse?> {
                return arrayOfNulls(size)
            }
        }
    }




   private constructor(source: Parcel) : this(
           source.readString(),
           source.readString()
   )


}
