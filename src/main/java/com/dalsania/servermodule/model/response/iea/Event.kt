/*
 * Models an event that adds an id and an rrule string to the EventAttr fields, with several match
 * checks and Parcel support. The compare methods return 1 for a match and -1 otherwise rather than
 * giving an ordering, and they throw ClassCastException when given a non-Event. Parceling writes
 * the EventAttr part first through the superclass and reads it back through EventAttr.CREATOR
 * before copying those fields onto a new Event.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class Event(
    var id: String? = null,
    var rrule: String? = null
) : EventAttr(), Parcelable
{
    // Treats two nulls as equal and one null as unequal, and otherwise compares ignoring case, so
    // "ABC" and "abc" match.
    private fun compareString(string1: String?, string2:String?): Boolean
    {
        return if (string1 == null && string2 == null)
            true
        else if (string1 == null || string2 == null)
            false
        else
            string1.equals(string2, true)
    }

    // Returns 1 only when id, title, address and eventId match through compareString and the start
    // times are equal; a null startTime here always gives -1, while a null startTime on other is
    // treated as -1L.
    fun compareTo(other: Any): Int {
        return if (other is Event) {
            if (compareString(id, other.id) &&
                compareString(title, other.title) &&
                startTime != null &&
                startTime == (other.startTime ?: -1L) &&
                compareString(address, other.address) &&
                compareString(eventId, other.eventId))
                1
            else
                -1
        } else
            throw ClassCastException("Cannot compare Event with ${other.javaClass.name}")
    }

    // Matches on eventId alone, case-insensitively and with null equal to null.
    fun compareWithEventId(other: Any): Int {
        return if (other is Event) {
            if (compareString(eventId, other.eventId))
                1
            else
                -1
        } else
            throw ClassCastException("Cannot compare Event with ${other.javaClass.name}")
    }

    // Same test as compareTo minus the eventId check; two events that differ only in eventId give
    // 1 here and -1 from compareTo.
    fun compareWithoutEventId(other: Any): Int {
        return if (other is Event) {
            if (compareString(id, other.id) &&
                compareString(title, other.title) &&
                startTime != null &&
                startTime == (other.startTime ?: -1L) &&
                compareString(address, other.address))
                1
            else
                -1
        } else
            throw ClassCastException("Cannot compare Event with ${other.javaClass.name}")
    }

    // Requires a positive startTime (null counts as 0 and fails) and non-null, non-empty title,
    // address and eventId; id and rrule are not checked.
    fun isValid(): Boolean {
        return ((startTime ?: 0L) > 0L) &&
                (title != null && title != "") &&
                (address != null && address != "") &&
                (eventId != null && !eventId.equals("")) }

    // Lists title, startTime, id, eventId, actionType and address; rrule, endTime, aheadOffsets
    // and brand are left out.
    override fun toString(): String {
        return StringBuffer()
                .append("[title:$title],")
                .append("[startTime:$startTime],")
                .append("[id:$id],")
                .append("[eventId:$eventId],")
                .append("[actionType:$actionType],")
                .append("[address:$address]")
                .toString()
    }

    // The inherited EventAttr fields go first, then id and rrule; CREATOR reads them back in this
    // same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(rrule)
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Consumes the EventAttr part of the parcel first, so the next two reads land on id
            // and rrule.
            val attr = EventAttr.CREATOR.createFromParcel(parcel)
            return Event(
                id = parcel.readString(),
                rrule = parcel.readString()
            ).apply {
                // Copies every EventAttr field from the temporary object, because the Event
                // constructor takes only id and rrule.
                actionType = attr.actionType
                eventId = attr.eventId
                title = attr.title
                startTime = attr.startTime
                endTime = attr.endTime
                aheadOffsets = attr.aheadOffsets
                address = attr.address
                brand = attr.brand
            }
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
