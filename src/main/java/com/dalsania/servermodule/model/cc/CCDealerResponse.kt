/*
 * Wraps a dealer-location reply as a list of CCDealer entries plus a device location. It converts
 * those entries into the app's Dealer and Phone models and parcels the whole reply by hand.
 */
package com.dalsania.servermodule.model.cc

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.Phone

class CCDealerResponse(
        @SerializedName("GetDealerLocationJSONResult") var getDealerLocationJSONResult: ArrayList<CCDealer>? = ArrayList(),
        // Set by the app after the call, never in the reply; Gson leaves it alone.
        @Transient var location:Location? = null
                      ): Parcelable {
    override fun describeContents()=0
    /**
     * Builds a new Dealer for each entry, in order; a null list gives an empty result. Distance
     * becomes text through Double.toString, so 3.5 becomes "3.5" and an absent value becomes
     * "0.0".
     */
    fun getDealers(): ArrayList<Dealer> {
        val ret= ArrayList<Dealer>()
        val ccDealers =getDealerLocationJSONResult ?: ArrayList<CCDealer>()
        for (dealer in ccDealers) {
            val d = Dealer()
            d.address1 = dealer.address1
            d.address2 = dealer.address2
            d.city =dealer.city
            d.dealerCode = dealer.dealerCode
            d.dealerName = dealer.dealerName
            d.dealerWebsite = dealer.dealerUrl
            d.distance = dealer.distanceFromVisitor.toString()
            d.email = dealer.dealerEmail
            d.lat = dealer.latitude
            d.lon =dealer.longitude
            // Each dealer gets exactly one phone, typed "work", holding salesPhone even when that
            // value is null.
            val phones = ArrayList<Phone>()
            val p = Phone()
            p.number = dealer.salesPhone
            p.type = "work"
            phones.add(p)
            d.phones = phones
            d.serviceUrl = dealer.xTIMEMOBILEURL
            d.state = dealer.state
            d.zip = dealer.zip
            ret.add(d)
        }
        return ret
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        val dealers=getDealerLocationJSONResult
        // For two dealers this writes 1, then 2, then each dealer's 24 values; a null list writes
        // only 0, which createFromParcel reads back as null rather than an empty list.
        if(dealers!=null) {
            dest.writeInt(1)
            dest.writeInt(dealers.size)
            dealers.forEach({it.writeToParcel(dest, 0)})
        }
        else
            dest.writeInt(0)
        // Location follows the list, so it must be read after all the dealers.
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCDealerResponse> = object : Parcelable.Creator<CCDealerResponse> {
            override fun createFromParcel(source: Parcel): CCDealerResponse {
                // Presence flag, then element count, then each dealer, as written by writeToParcel
                val dealers: ArrayList<CCDealer>?
                if (source.readInt() != 0) {
                    var count = source.readInt()
                    dealers = ArrayList(count)
                    while (count != 0) {
                        dealers.add(CCDealer.CREATOR.createFromParcel(source))
                        count--
                    }
                } else {
                    dealers = null
                }
                // Uses this class's loader so that readParcelable can resolve the Location class.
                val location = source.readParcelable<Location>(CCDealerResponse::class.java.classLoader)
                return CCDealerResponse(dealers, location)
            }
            override fun newArray(size: Int): Array<CCDealerResponse?> = arrayOfNulls(size)
        }
    }
}
