/*
 * Holds the search fields for a charging-station lookup and carries them across Android process or
 * component boundaries as a Parcelable. The location fields can also be filled from free text by
 * setStationName. writeToParcel and createFromParcel must handle the same fields in the same
 * order, and the nested geo value is wrapped in a presence flag.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.dalsania.servermodule.model.POIChargeGeo
import java.util.regex.Pattern

class POIChargeListRequest(
        var city: String? = null,
        var address: String? = null,
        var state: String? = null,
        var postalCode: String? = null,
        var geo: POIChargeGeo? = null,
        @Transient
        var serialNumber: String? = null,
        @Transient
        var stationID: String? = null,
        @Transient
        var proximityUnit: String? = null,
        @Transient
        var level: String? = null,
        @Transient
        private var _long: String? = null,
        @Transient
        var proximity: String? = null,
        @Transient
        var lat: String? = null) : Parcelable {

    /**
     * Returns true only when the whole string is ASCII digits, because matches() must consume all
     * input: "12345" is true, "12 34" is false, and an empty string returns false early even
     * though the pattern would accept it.
     */
    private fun isNumeric(str: String): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * Sends trimmed free text to one field: "  90210 " sets postalCode to "90210", while "Irvine"
     * sets city. The other field keeps its earlier value, and null changes nothing.
     */
    fun setStationName(stationName: String?) {
        if (stationName == null)
            return
        // The trim predicate drops leading and trailing spaces and control characters, which are
        // all at or below ' '.
        if (isNumeric(stationName.trim { it <= ' ' })) {
            postalCode = stationName.trim { it <= ' ' }
        } else {
            city = stationName.trim { it <= ' ' }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        // An int flag of 1 or 0 comes before geo, because geo's own fields are written inline and
        // the reader needs to know whether any follow.
        if (geo != null) {
            parcel.writeInt(1)
            geo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(serialNumber)
        parcel.writeString(stationID)
        parcel.writeString(proximityUnit)
        parcel.writeString(level)
        parcel.writeString(_long)
        parcel.writeString(proximity)
        parcel.writeString(lat)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<POIChargeListRequest> {

        override fun createFromParcel(`in`: Parcel): POIChargeListRequest {
            // Reads the values back in the exact order writeToParcel wrote them, which is also the
            // constructor's parameter order; moving any field on one side alone would shift every
            // later value.
            return POIChargeListRequest(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                    // geo is preceded by a presence flag
                    if (`in`.readInt() != 0) POIChargeGeo.CREATOR.createFromParcel(`in`) as POIChargeGeo else null,
                    `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                    `in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<POIChargeListRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<POIChargeListRequest> = POIChargeListRequest.Creator()
    }
}
