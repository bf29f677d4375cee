/*
 * Wraps a list of SDDriverDetail entries and flattens it into a Parcel as a presence flag, a count
 * and then each entry. CREATOR reverses that layout to rebuild the object.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail

class SDDriverPendingDeleteRequest(
    var driverDetails: ArrayList<SDDriverDetail>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks a null list, while flag 1 with size 0 marks an empty one, so the reader
        // keeps the two apart.
        if (driverDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(driverDetails!!.size)
            for (item in driverDetails!!) item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDDriverPendingDeleteRequest> {
        override fun createFromParcel(parcel: Parcel): SDDriverPendingDeleteRequest {
            var driverDetail: ArrayList<SDDriverDetail>? = null
            if (parcel.readInt() != 0) {
                var desSize: Int = parcel.readInt()
                driverDetail = ArrayList()
                // Reads exactly the count written before the entries. For example, size 2 runs the
                // loop twice and leaves the parcel positioned after the second detail.
                while (desSize != 0) {
                    driverDetail.add(SDDriverDetail.CREATOR.createFromParcel(parcel))
                    desSize -= 1
                }
            }
            return SDDriverPendingDeleteRequest(driverDetail)
        }

        override fun newArray(size: Int): Array<SDDriverPendingDeleteRequest?> {
            return arrayOfNulls(size)
        }

    }

}
