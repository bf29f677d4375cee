/*
 * Holds six nullable strings about an app message and version info, and makes them a Parcelable.
 * writeToParcel writes the fields in declaration order, and the private constructor that CREATOR
 * calls reads them back by position in that order. Adding or reordering a field means changing
 * both places and the parameter list together.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class ForceUpdateResponse(var message_effective_date: kotlin.String? = null, var app_message_disposition: kotlin.String? = null, var apptype: kotlin.String? = null, var app_message: kotlin.String? = null, var os_type: kotlin.String? = null, var appversion_info: kotlin.String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        parcel.writeString(message_effective_date)
        parcel.writeString(app_message_disposition)
        parcel.writeString(apptype)
        parcel.writeString(app_message)
        parcel.writeString(os_type)
        parcel.writeString(appversion_info)
        
        
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForceUpdateResponse> {

            override fun createFromParcel(parcel: Parcel): ForceUpdateResponse {
                return ForceUpdateResponse(parcel)
            }

            override fun newArray(size: Int): Array<ForceUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }




   /**
    * Each readString fills the next parameter in declaration order, and a null written for any
    * field reads back as null.
    */
   private constructor(source: Parcel) : this(
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString()
   )


}
