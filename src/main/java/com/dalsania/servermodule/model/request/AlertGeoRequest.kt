/*
 * Wraps an optional list of Geofence profiles for parcelling. The list is written as a presence
 * flag, then its size, then each Geofence's own layout. CREATOR mirrors that order to rebuild the
 * list.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Geofence

class AlertGeoRequest(
    var geoFenceProfiles: ArrayList<Geofence>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (geoFenceProfiles != null) {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many Geofence layouts
            // to consume.
            parcel.writeInt(geoFenceProfiles!!.size)
            geoFenceProfiles!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertGeoRequest> {
        override fun createFromParcel(parcel: Parcel): AlertGeoRequest {
            return AlertGeoRequest(
                if (parcel.readInt() != 0) {
                    // For example, a parcel holding 1, 3 followed by three Geofence layouts yields
                    // a list of three, while a leading 0 yields null.
                    var size = parcel.readInt()
                    val list = ArrayList<Geofence>(size)
                    while (size != 0) {
                        list.add(Geofence.createFromParcel(parcel))
                        size--
                    }
                    list
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AlertGeoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
