/*
 * Holds the shared event attributes that Gson fills from JSON, several of them through snake_case
 * key names. Event extends this class and reuses both its fields and its Parcel layout.
 * writeToParcel uses a fixed order that CREATOR mirrors. Each nullable number and the list get a
 * presence int of 1 or 0 before their value, and the list also gets its size, so readers can
 * restore null.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class EventAttr(
    var actionType: String? = "",
    @SerializedName("event_id")
    var eventId: String? = null,
    var title: String? = null,
    @SerializedName("start_time")
    var startTime: Long? = null,
    @SerializedName("end_time")
    var endTime: Long? = null,
    @SerializedName("ahead_offsets")
    var aheadOffsets: ArrayList<Long>? = null,
    var address: String? = null,
    var brand: String = "H"
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeString(eventId)
        parcel.writeString(title)
        // For example, a startTime of 5000 writes 1 then 5000, while null writes only 0.
        startTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // For example, offsets [10, 20] write 1, 2, 10, 20.
        aheadOffsets?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeLong(item)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventAttr> {
        override fun createFromParcel(parcel: Parcel): EventAttr {
            return EventAttr(
                actionType = parcel.readString(),
                eventId = parcel.readString(),
                title = parcel.readString(),
                startTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                endTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                aheadOffsets = if (parcel.readInt() != 0) ArrayList<Long>().apply {
                    val aheadOffsetsCount: Int = parcel.readInt()
                    var i = aheadOffsetsCount
                    // Reads exactly the stored count of longs; a count of 0 yields an empty list,
                    // which stays distinct from null.
                    while (i != 0) {
                        add(parcel.readLong())
                        i--
                    }
                } else null,
                address = parcel.readString(),
                brand = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EventAttr?> {
            return arrayOfNulls(size)
        }
    }
}
