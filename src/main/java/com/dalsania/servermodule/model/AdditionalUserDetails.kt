/*
 * Parcelable carrier of four optional strings, written to and read from a Parcel in a fixed order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AdditionalUserDetails() : Parcelable {

    /**
     * All four fields are nullable strings, and Parcel.writeString and readString carry null
     * values through unchanged.
     */
    var hyundaiUserMessage : String? = null
    var genesisUserMessage : String? = null
    var userProfileUpdate : String? = null
    var appRating : String? = null

    constructor(
        hyundaiUserMessage : String? = null,
        genesisUserMessage : String? = null,
        userProfileUpdate : String? = null,
        appRating : String? = null
    ) : this() {
        this.hyundaiUserMessage = hyundaiUserMessage
        this.genesisUserMessage = genesisUserMessage
        this.userProfileUpdate = userProfileUpdate
        this.appRating = appRating
    }

    companion object CREATOR : Parcelable.Creator<AdditionalUserDetails> {
        /**
         * Named arguments are evaluated in the order they are written, so these reads follow
         * writeToParcel's order; a new field has to be added at the same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel): AdditionalUserDetails {
            return AdditionalUserDetails(
                hyundaiUserMessage = parcel.readString(),
                genesisUserMessage = parcel.readString(),
                userProfileUpdate = parcel.readString(),
                appRating = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdditionalUserDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hyundaiUserMessage)
        dest.writeString(genesisUserMessage)
        dest.writeString(userProfileUpdate)
        dest.writeString(appRating)
    }

}
