/*
 * Holds a driver's account and contact strings plus an array of Phone entries, and converts them
 * to and from a Parcel. writeToParcel writes six strings, then a phone count with each Phone's own
 * encoding inline, then three more strings. Creator.createFromParcel must read exactly that
 * sequence, handing each phone to Phone.CREATOR, because a Parcel carries no field names.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Driver(var accountId: String? = null, var firstName: String? = null, var idmId: String? = null, var lastName: String? = null, var loginId: String? = null, var email: String? = null, var phones: Array<Phone>, var preferredDealerCode: String? = null, var tncId: String? = null, var driverUserProfile:String? = "N" ):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(firstName)
        parcel.writeString(idmId)
        parcel.writeString(lastName)
        parcel.writeString(loginId)
        parcel.writeString(email)

        // phones cannot be null, so no presence marker is written; the count alone tells the
        // reader how many Phone records follow, and 0 means none.
        val size = phones.size
        parcel.writeInt(size)
        for (i in 0 until size){
            phones[i].writeToParcel(parcel, 0)
        }

        parcel.writeString(preferredDealerCode)
        parcel.writeString(tncId)
        parcel.writeString(driverUserProfile)
    }

    class Creator:Parcelable.Creator<Driver>{
        override fun createFromParcel(parcel: Parcel): Driver {
            val accId     = parcel.readString()
            val firstName = parcel.readString()
            val idmId     = parcel.readString()
            val lastName  = parcel.readString()
            val loginId   = parcel.readString()
            val email     = parcel.readString()
            val phoneSize = parcel.readInt()
            val phones    = ArrayList<Phone>()

            for (i in 0 until phoneSize){
                // Index i always equals the list's current size, so this appends phones in parcel
                // order.
                phones.add(i, Phone.CREATOR.createFromParcel(parcel))
            }

            val perfDealerCode = parcel.readString()
            val tncId          = parcel.readString()
            // A null written for driverUserProfile comes back null and is passed on explicitly, so
            // the constructor default of "N" does not apply.
            val driverUserProfile = parcel.readString()

            return Driver(accId, firstName, idmId, lastName, loginId, email, phones.toTypedArray(), perfDealerCode, tncId, driverUserProfile)
        }

        override fun newArray(size: Int): Array<Driver?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Driver> = Creator()
    }

}
