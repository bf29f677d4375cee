/*
 * Holds a station search result, made of two int settings, a version string, a nullable station
 * list and an optional Location, as a Parcelable, and finds the station nearest a given point.
 * getNearestH2Station sorts the list with the nested StationSort comparator. StationSort turns
 * each station's coordinates into a Location and compares straight-line distances to the point.
 * writeToParcel and the private constructor share one field order.
 */
package com.dalsania.servermodule.model.response

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.H2StationItem

import java.util.Collections

class MapH2SearchResponse(var statusInterval: kotlin.Int = 0, var infoheader: kotlin.Int = 0, var ver: kotlin.String? = null, var stationInfo: ArrayList<H2StationItem>? = null, @Transient var location: Location? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sorts stationInfo itself rather than a copy, so the new order persists for later
     * readers and for the next parcel write. It uses the passed location, not the location
     * property, and returns null when the list is null or empty.
     */
    fun getNearestH2Station(location: Location?): H2StationItem? {
        stationInfo?.let {
            if (!it.isEmpty()){
                val tempList = it
                // Collections.sort is stable, so stations at equal distance keep their current
                // relative order. When location is null, this also holds for all stations with
                // coordinates.
                Collections.sort(tempList, StationSort(location))
                return tempList[0]
            }
            return null
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusInterval)
        parcel.writeInt(infoheader)
        parcel.writeString(ver)
        // Presence flag, then the size and each item
        val list = stationInfo
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // location is written here even though it is marked @Transient, because that annotation
        // has no effect on Parcel writes.
        parcel.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapH2SearchResponse> {

            override fun createFromParcel(parcel: Parcel): MapH2SearchResponse {
                return MapH2SearchResponse(parcel)
            }

            override fun newArray(size: Int): Array<MapH2SearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Reads statusInterval, infoheader, ver, the flagged station list and then location, matching
     * writeToParcel. location is restored with this class's class loader.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            if (source.readInt() != 0) {
                val size = source.readInt()
                val list = ArrayList<H2StationItem>(size)
                repeat(size) {
                    list.add(H2StationItem.CREATOR.createFromParcel(source) as H2StationItem)
                }
                list
            } else {
                null
            },
           source.readParcelable(MapH2SearchResponse::class.java.classLoader)
    )

    private class StationSort  : Comparator<H2StationItem> {

        var location: Location? = null

        constructor(location: Location?) : super() {
            this.location = location
        }

        // Orders stations by ascending distance to location. For example, 1200 m against 800 m
        // gives 1, so the nearer station sorts first. Items without coordinates sort after items
        // with coordinates; with no location, items with coordinates compare as equal.
        override fun compare(o1: H2StationItem, o2: H2StationItem): Int {
            var retVal = 0
            if (o1.chargeStationCoord != null && o2.chargeStationCoord != null) {
                val s1 = Location("")
                // A missing lat, lon or alt becomes 0.0, so the station is measured as if it sat
                // at that value rather than skipped.
                s1.latitude = o1.chargeStationCoord?.lat ?: 0.0
                s1.longitude = o1.chargeStationCoord?.lon ?: 0.0
                s1.altitude = o1.chargeStationCoord?.alt?.toDouble() ?: 0.0
                val s2 = Location("")
                s2.latitude = o2.chargeStationCoord?.lat ?: 0.0
                s2.longitude = o2.chargeStationCoord?.lon ?: 0.0
                s2.altitude = o2.chargeStationCoord?.alt?.toDouble() ?: 0.0
                val loc = location ?: return retVal
                val currentLangDistance = s1.distanceTo(loc).toDouble()
                val restOfLangDistance = s2.distanceTo(loc).toDouble()
                if (currentLangDistance - restOfLangDistance > 0) {
                    retVal = 1
                } else if (currentLangDistance - restOfLangDistance < 0) {
                    retVal = -1
                }
                return retVal

            }
            // When both stations lack coordinates this gives 1 - 1 = 0. When only o2 lacks them it
            // gives 0 - 1 = -1, keeping o1 first.
            return (if (o1.chargeStationCoord == null) 1 else 0) - (if (o2.chargeStationCoord == null) 1 else 0)
        }
    }

}
