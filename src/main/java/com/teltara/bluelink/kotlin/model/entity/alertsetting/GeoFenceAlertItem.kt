/*
 * Holds a checked flag, an enable flag and a list of Geofence profiles, and moves them through a
 * Parcel. Both flags go as ints, then the list size, then each profile as a parcelable, and
 * createFromParcel reads them back in exactly that order.
 */
package com.teltara.bluelink.kotlin.model.entity.alertsetting

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Geofence

class GeoFenceAlertItem(
        var isChecked: Boolean,
        var isEnable: Boolean,
        var geoFenceProfiles: ArrayList<Geofence>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isEnable) 1 else 0)
        // Writing the count first lets the reader know how many profiles follow. An empty list
        // writes only 0.
        dest.writeInt(geoFenceProfiles.size)
        for (geoFence in geoFenceProfiles) {
            dest.writeParcelable(geoFence, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoFenceAlertItem?> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): GeoFenceAlertItem? {
                val isChecked = source.readInt() != 0
                val isEnable = source.readInt() != 0
                var count = source.readInt()

                val list = ArrayList<Geofence?>(count)
                // count-- > 0 compares before decrementing, so a count of 2 reads two profiles and
                // then stops.
                while (count-- > 0) {
                    // This class's class loader is handed to readParcelable so that it can load
                    // the Geofence class for each profile.
                    list.add(source.readParcelable(GeoFenceAlertItem::class.java.classLoader))
                }

                return GeoFenceAlertItem(
                        isChecked,
                        isEnable,
                        list as ArrayList<Geofence>
                )
            }

            override fun newArray(size: Int): Array<GeoFenceAlertItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
