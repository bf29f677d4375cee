/*
 * Groups two optional lists of CCFAQ entries and flattens both into one Parcel, the blueLink
 * section first and the carcare section second. Each section is a presence flag and, when present,
 * a count followed by that many CCFAQ records. createFromParcel reads the sections in that same
 * order, so a null list comes back as null and an empty list comes back empty.
 */
package com.teltara.bluelink.model.cc

import android.os.Parcel
import android.os.Parcelable

class CCTotalFAQ: Parcelable{
    var blueLinkFAQs: ArrayList<CCFAQ>? = null
    var carcareFAQs: ArrayList<CCFAQ>? = null

    constructor()

    constructor(blueLinkFAQs: ArrayList<CCFAQ>? = null, carcareFAQs: ArrayList<CCFAQ>? = null) {
        this.blueLinkFAQs = blueLinkFAQs
        this.carcareFAQs = carcareFAQs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.blueLinkFAQs != null) {
            parcel.writeInt(1)
            // The count tells the reader how many CCFAQ records to take before the next section
            // starts; an empty list writes 1, then 0, and no records.
            parcel.writeInt(this.blueLinkFAQs!!.size)
            for (ccfaq in this.blueLinkFAQs!!)
                ccfaq.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
        if (this.carcareFAQs != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.carcareFAQs!!.size)
            for (ccfaq in this.carcareFAQs!!)
                ccfaq.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CCTotalFAQ> {
        override fun createFromParcel(parcel: Parcel): CCTotalFAQ {
            var blueLinkList: ArrayList<CCFAQ>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                blueLinkList = ArrayList(size)
                // Counts size down to zero and reads one CCFAQ per step; a size of 3 reads exactly
                // three records and leaves the parcel positioned at the carcare flag.
                while (size != 0) {
                    blueLinkList.add(CCFAQ.CREATOR.createFromParcel(parcel))
                    size -= 1
                }
            }
            var carcareList: ArrayList<CCFAQ>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                carcareList = ArrayList(size)
                while (size != 0) {
                    carcareList.add(CCFAQ.CREATOR.createFromParcel(parcel))
                    size -= 1
                }
            }
            return CCTotalFAQ(blueLinkList, carcareList)
        }

        override fun newArray(size: Int): Array<CCTotalFAQ?> {
            return arrayOfNulls(size)
        }
    }
}
