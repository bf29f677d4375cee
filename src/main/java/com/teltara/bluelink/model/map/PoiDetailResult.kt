/*
 * Holds one map point of interest and moves it between Android components as a Parcelable. The
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them, with an
 * int flag before each nullable nested object and before the port list, so any field added or
 * reordered must change in both places together. Two accessors derive values from stored state:
 * isChargeMode refreshes the charge flag from the place id, and getOpening_hours builds today's
 * hours text unless a ready-made openHour string is set.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.POIChargePort
import com.teltara.bluelink.util.common.DateUtil2

/**
 * @description Google Detail Place api's result model data.(full attributes)
 */
class PoiDetailResult(
        var formatted_address: String? = null,
        var formatted_phone_number: String? = null,
        var geometry: Geometry? = null,
        var id: String? = null,
        var name: String? = null,
        private var opening_hours: Opening_hours? = null,
        var rating: Double = 0.toDouble(),
        var reference: String? = null,
        var place_id: String? = null,
        var vicinity: String? = null,
        var website: String? = null,
        var isSaved: Boolean = false,
        var isSelected: Boolean = false,
        private var isCharge: Boolean = false,
        var isCanCharge: Boolean = false,
        var isChargeFree: Boolean = false,
        var src: String? = "Google",
        var openHour: String? = null,
        var chargePorts: ArrayList<POIChargePort>? = null,
        var markerId: String? = null,

        var destinationInfo: DestinationInfo? = null,

        var h2StationItem: H2StationItem? = null,

        @Transient
        var distance: Double = 0.toDouble()
) : Parcelable {
    companion object {
        private const val serialVersionUID = 1L

        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks for it; newArray only allocates null slots.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PoiDetailResult> = object : Parcelable.Creator<PoiDetailResult> {
            override fun createFromParcel(source: Parcel): PoiDetailResult = PoiDetailResult(source)
            override fun newArray(size: Int): Array<PoiDetailResult?> = arrayOfNulls(size)
        }
    }
    /**
     * Reads in writeToParcel order: a 0 flag before geometry, opening hours or charge ports yields
     * null, and each boolean comes back true for any non-zero int.
     */
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else Geometry.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else Opening_hours.CREATOR.createFromParcel(source),
            source.readDouble(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            if (source.readInt() == 0)
                null
            else
                ArrayList<POIChargePort>().apply {
                    // Runs count times, e.g. a stored size of 3 iterates 3, 2, 1 and reads one
                    // port per pass, in the same order the writer emitted them.
                    for (i in source.readInt() downTo 1) {
                        add(source.readParcelable<POIChargePort>(PoiDetailResult::class.java.classLoader))
                    }
                },
            source.readString(),

            source.readParcelable<DestinationInfo>(PoiDetailResult::class.java.classLoader),

            source.readParcelable<H2StationItem>(PoiDetailResult::class.java.classLoader),

            source.readDouble()
    )
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formatted_address)
        dest.writeString(formatted_phone_number)
        // Each nullable nested object is preceded by a 1/0 presence flag so the reader knows
        // whether to call its CREATOR.
        dest.writeInt(if (geometry == null) 0 else 1)
        geometry?.writeToParcel(dest, 0)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(if (opening_hours == null) 0 else 1)
        opening_hours?.writeToParcel(dest, 0)
        dest.writeDouble(rating)
        dest.writeString(reference)
        dest.writeString(place_id)
        dest.writeString(vicinity)
        dest.writeString(website)
        dest.writeInt((if (isSaved) 1 else 0))
        dest.writeInt((if (isSelected) 1 else 0))
        dest.writeInt((if (isCharge) 1 else 0))
        dest.writeInt((if (isCanCharge) 1 else 0))
        dest.writeInt((if (isChargeFree) 1 else 0))
        dest.writeString(src)
        dest.writeString(openHour)
        // The list goes out as a presence flag, then its size, then each port, which the
        // constructor's countdown loop consumes.
        dest.writeInt((if (chargePorts == null) 0 else 1))
        if(chargePorts!= null) {
            dest.writeInt(chargePorts!!.size)
            for (i in 0 until chargePorts!!.size){
                dest.writeParcelable(chargePorts!![i],flags)
            }
        }
        dest.writeString(markerId)

        // writeParcelable records a null value itself, so these two fields need no separate flag
        // and are read back with readParcelable.
        dest.writeParcelable(destinationInfo,flags)

        dest.writeParcelable(h2StationItem,flags)

        // Transient affects only Java serialization, so distance still travels through the Parcel.
        dest.writeDouble(distance)
    }

    /**
     * A non-null place_id overwrites isCharge, e.g. "EV_12" gives true and "abc" gives false; with
     * a null place_id the stored flag from construction or the Parcel is returned.
     */
    fun isChargeMode():Boolean{
        place_id?.let {
            isCharge = it.contains("EV_")
        }
        return isCharge
    }

    /**
     * A non-null openHour wins outright; otherwise the text is assembled from the periods, and it
     * is empty when there are no periods or none for today.
     */
    fun getOpening_hours(): String {
        openHour?.let {
            return it
        }
        var fullTime = ""
        var period = opening_hours?.periods
        if(period != null){
            val dateUtil = DateUtil2
            val todayIndex = dateUtil.currentWeekdayIndex()
            // Collect today's open-close ranges
            for (item in period){
                // Only periods whose open day equals today's weekday index count; a missing close
                // leaves the end of that range blank.
                if(item.open != null && todayIndex == item.open!!.day){
                    val oT = dateUtil.formatMilitaryTime(item.open!!.time)
                    val cT = if(item.close != null) dateUtil.formatMilitaryTime(item.close!!.time) else ""
                    // Every range is appended with a leading space, so two ranges give " A - B C -
                    // D" and a single one still starts with a space.
                    fullTime += " $oT - $cT"
                }
            }
        }
        return fullTime
    }

    /**
     * Takes structured hours, while the getter of the same name returns text.
     */
    fun setOpening_hours(param: Opening_hours?) {
        this.opening_hours = param
    }

}
