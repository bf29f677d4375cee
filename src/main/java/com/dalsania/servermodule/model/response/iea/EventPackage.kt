/*
 * Groups a list of Event objects with from, to and id longs, and supports both Parcel transfer and
 * cloning. The list is parceled first as a presence flag, a count and each Event inline, followed
 * by the three longs. CREATOR reads in that same order, using Event.CREATOR for each element.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class EventPackage (
    var events: ArrayList<Event>? = null,
    var from: Long = 0,
    var to: Long = 0,
    var id: Long = 0
) : Parcelable, Cloneable {
    // Shallow copy: the events list is shared with the original
    public override fun clone(): Any {
        // Returns Any, so callers must cast the result back to EventPackage; the three longs are
        // copied by value.
        return EventPackage().apply {
            this.id = this@EventPackage.id
            this.from = this@EventPackage.from
            this.to = this@EventPackage.to
            this.events = this@EventPackage.events
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        events?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeLong(from)
        parcel.writeLong(to)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventPackage> {
        override fun createFromParcel(parcel: Parcel): EventPackage {
            return EventPackage(
                events = if (parcel.readInt() != 0) ArrayList<Event>().apply {
                    // Reads as many Events as the stored count; each nested read consumes its
                    // EventAttr part before id and rrule.
                    var readInt = parcel.readInt()
                    while(readInt != 0) {
                        add(Event.CREATOR.createFromParcel(parcel))
                        readInt--
                    }
                } else null,
                from = parcel.readLong(),
                to = parcel.readLong(),
                id = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EventPackage?> {
            return arrayOfNulls(size)
        }
    }
}
