/*
 * Holds a dealer's contact details, an optional list of operations, and an optional rating and
 * review count, and copies them to and from a Parcel. A Parcel has no field names, so
 * writeToParcel and createFromParcel must walk the fields in exactly the same order; one skipped
 * or swapped read shifts every later value. Nullable list and number fields are each preceded by
 * an int flag, 1 for present and 0 for null, so null survives the round trip.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.DealerOperation

class ContactInfoResponse(
        var operations: ArrayList<DealerOperation>? = null,
        var dealerCd: String? = null,
        var dealerNm: String? = null,
        var address1: String? = null,
        var address2: String? = null,
        var city: String? = null,
        var zipCd: String? = null,
        var phone: String? = null,
        var fax: String? = null,
        var generalManager: String? = null,
        var dealerUrl: String? = null,
        var dealerEmail: String? = null,
        var serviceURL: String? = null,
        var dealerRating: Float? = null,
        var dealerReviewCount: Int? = null,
        var dealerSurecriticUrl: String? = null,
        var sendText: String? = null,
        var viewOffer: String? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContactInfoResponse> {
        /**
         * Kotlin evaluates these arguments left to right, so each read lines up with the write at
         * the same position in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ContactInfoResponse = ContactInfoResponse(
                if (parcel.readInt() != 0) {
                    // The size follows the presence flag. An empty list writes flag 1 and size 0
                    // and comes back as an empty list, not as null.
                    val size = parcel.readInt()
                    ArrayList<DealerOperation>(size).apply {
                        // Each operation is read by DealerOperation's own CREATOR, which must
                        // consume exactly what its writeToParcel produced, or the dealer strings
                        // after the list are misread.
                        repeat(size) { add(DealerOperation.CREATOR.createFromParcel(parcel)) }
                    }
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<ContactInfoResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (operations != null) {
            dest.writeInt(1)
            dest.writeInt(operations!!.size)
            for (operation in operations!!) {
                operation.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(dealerCd)
        dest.writeString(dealerNm)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(zipCd)
        dest.writeString(phone)
        dest.writeString(fax)
        dest.writeString(generalManager)
        dest.writeString(dealerUrl)
        dest.writeString(dealerEmail)
        dest.writeString(serviceURL)
        // A null rating writes only the 0 flag, so the reader returns null without reading a
        // float. A rating of 4.5 writes 1 and then 4.5.
        if (dealerRating != null) {
            dest.writeInt(1)
            dest.writeFloat(dealerRating!!)
        } else {
            dest.writeInt(0)
        }
        if (dealerReviewCount != null) {
            dest.writeInt(1)
            dest.writeInt(dealerReviewCount!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(dealerSurecriticUrl)
        dest.writeString(sendText)
        dest.writeString(viewOffer)
    }
}
