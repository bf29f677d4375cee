/*
 * Wraps a nullable list of Geofence profiles so it can travel as a Parcelable, with null kept
 * apart from an empty list. Each profile writes itself and is rebuilt through Geofence.CREATOR.
 * The private constructor must therefore read the ints and profiles in exactly the order
 * writeToParcel wrote them.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.Geofence

class GeofenceAlertGetResponse(var geoFenceProfiles: ArrayList<Geofence>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        // Presence flag, then the size and each item
        val list = geoFenceProfiles
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (geofence in list) {
                geofence.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        
        
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeofenceAlertGetResponse> {

            override fun createFromParcel(parcel: Parcel): GeofenceAlertGetResponse {
                return GeofenceAlertGetResponse(parcel)
            }

            override fun newArray(size: Int): Array<GeofenceAlertGetResponse?> {
                return arrayOfNulls(size)
            }
        }
    }




   private constructor(source: Parcel) : this(
           if (source.readInt() != 0) {
               // This runs only for a non-zero flag. For a written 1, 3 it reads 3 and rebuilds
               // three profiles into a list presized to that count.
               val size = source.readInt()
               val list = ArrayList<Geofence>(size)
               repeat(size) {
                   list.add(Geofence.CREATOR.createFromParcel(source) as Geofence)
               }
               list
           } else {
               null
           }
   )


}
