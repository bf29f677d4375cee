/*
 * Carries an emergency contact's name, email, three phone numbers with their types, relationship
 * and contact method as nullable strings, and makes the contact a Parcelable. writeToParcel writes
 * the eleven strings in a fixed order. The private constructor that CREATOR calls reads them back
 * by position in that same order, so the two lists must change together.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class EmergencyContactInfoResponse(var firstName: kotlin.String? = null, var lastName: kotlin.String? = null, var email: kotlin.String? = null, var primaryPhone: kotlin.String? = null, var primaryPhoneType: kotlin.String? = null, var secondaryPhone: kotlin.String? = null, var secondaryPhoneType: kotlin.String? = null, var alternatePhone: kotlin.String? = null, var alternatePhoneType: kotlin.String? = null, var relationship: kotlin.String? = null, var contactMethod: kotlin.String? = null) : Parcelable {

    /**
     * Returns 0 because the object holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * A null field is written as a null string and reads back as null, so no field needs a default
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(primaryPhone)
        parcel.writeString(primaryPhoneType)
        parcel.writeString(secondaryPhone)
        parcel.writeString(secondaryPhoneType)
        parcel.writeString(alternatePhone)
        parcel.writeString(alternatePhoneType)
        parcel.writeString(relationship)
        parcel.writeString(contactMethod)
        
        
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmergencyContactInfoResponse> {

            override fun createFromParcel(parcel: Parcel): EmergencyContactInfoResponse {
                return EmergencyContactInfoResponse(parcel)
            }

            override fun newArray(size: Int): Array<EmergencyContactInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }




   /**
    * Each readString fills the next constructor parameter, so swapping two reads would silently
    * put, say, the email into lastName.
    */
   private constructor(source: Parcel) : this(
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString(),
           source.readString()
   )


}
