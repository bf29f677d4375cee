/*
 * Models one dealer entry from a JSON reply, with Gson mapping each capitalised key onto a
 * property, and lets the entry travel inside a Parcel. writeToParcel emits all 24 properties in
 * constructor order, and CREATOR feeds the values straight back into the constructor by position.
 * Adding, removing or reordering a property therefore means updating the constructor, the writes
 * and the reads together. CCDealerResponse writes and reads these entries one after another in the
 * same Parcel.
 */
package com.dalsania.servermodule.model.cc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON leave the strings null and the
 * coordinates and distance at 0.0.
 */
class CCDealer(
        @SerializedName("DealerUrl") var dealerUrl: String? = null,
        @SerializedName("Address2") var address2: String? = null,
        @SerializedName("SalesFax") var salesFax: String? = null,
        @SerializedName("Zip") var zip: String? = null,
        @SerializedName("EquusStatus") var equusStatus: String? = null,
        @SerializedName("City") var city: String? = null,
        @SerializedName("XTIME_CONSUMER_URL") var xTIMECONSUMERURL: String? = null,
        @SerializedName("XTIME_MENUS_URL") var xTIMEMENUSURL: String? = null,
        @SerializedName("DealerName") var dealerName: String? = null,
        @SerializedName("DealerEmail") var dealerEmail: String? = null,
        @SerializedName("XTIME_BUSINESS_URL") var xTIMEBUSINESSURL: String? = null,
        @SerializedName("XTIME_MOBILE_URL") var xTIMEMOBILEURL: String? = null,
        @SerializedName("Longitude") var longitude: Double = 0.0,
        @SerializedName("State") var state: String? = null,
        @SerializedName("SalesPhone") var salesPhone: String? = null,
        @SerializedName("EquusDisabled") var equusDisabled: String? = null,
        @SerializedName("LanguagesSpoken") var languagesSpoken: String? = null,
        @SerializedName("DealerCode") var dealerCode: String? = null,
        @SerializedName("ReceiveLead") var receiveLead: String? = null,
        @SerializedName("DistanceFromVisitor") var distanceFromVisitor: Double = 0.0,
        @SerializedName("EquusInd") var equusInd: String? = null,
        @SerializedName("CobaltDealerURL") var cobaltDealerURL: String? = null,
        @SerializedName("Address1") var address1: String? = null,
        @SerializedName("Latitude") var latitude: Double = 0.0) : Parcelable {

    override fun describeContents() = 0

    // Writes 21 strings and 3 doubles; the doubles sit at positions 13, 20 and 24, which is
    // exactly where createFromParcel calls readDouble.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dealerUrl)
        writeString(address2)
        writeString(salesFax)
        writeString(zip)
        writeString(equusStatus)
        writeString(city)
        writeString(xTIMECONSUMERURL)
        writeString(xTIMEMENUSURL)
        writeString(dealerName)
        writeString(dealerEmail)
        writeString(xTIMEBUSINESSURL)
        writeString(xTIMEMOBILEURL)
        // Longitude is written between the mobile URL and state rather than beside latitude,
        // because the sequence follows the constructor instead of grouping the coordinates.
        writeDouble(longitude)
        writeString(state)
        writeString(salesPhone)
        writeString(equusDisabled)
        writeString(languagesSpoken)
        writeString(dealerCode)
        writeString(receiveLead)
        writeDouble(distanceFromVisitor)
        writeString(equusInd)
        writeString(cobaltDealerURL)
        writeString(address1)
        writeDouble(latitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCDealer> = object : Parcelable.Creator<CCDealer> {
            // Reads consume the Parcel strictly in sequence with no field tags, so a read of the
            // wrong type at any slot shifts every later value.
            override fun createFromParcel(source: Parcel): CCDealer = CCDealer(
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
                    source.readString(),
                    source.readString(),
                    source.readDouble(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readDouble(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readDouble()
            )
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            override fun newArray(size: Int): Array<CCDealer?> = arrayOfNulls(size)
        }
    }
}
