/*
 * Holds an optional list of SDDriverDetail records and moves it through an Android Parcel.
 * writeToParcel writes a presence int, then the count, then each record through its own
 * writeToParcel. CREATOR.createFromParcel must read in exactly that order, because a Parcel is
 * read by position, not by name.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail

class SDInviteDriverResponse (
    var driverDetails: ArrayList<SDDriverDetail>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (driverDetails != null) {
            parcel.writeInt(1)
            // A list of 3 writes 1, 3, then three records, so the reader knows how many records to
            // pull.
            parcel.writeInt(driverDetails?.size!!)
            driverDetails?.forEach { temp ->
                temp.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDInviteDriverResponse> {
        override fun createFromParcel(parcel: Parcel): SDInviteDriverResponse {
            var temppRegisteredDevice: ArrayList<SDDriverDetail>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                temppRegisteredDevice = ArrayList()
                // 1..size runs size times. When size is 0 the range is empty, so an empty list
                // comes back rather than null, and empty stays distinct from absent.
                for (temp in 1..size) {
                    temppRegisteredDevice.add(SDDriverDetail.createFromParcel(parcel))
                }
            }
            return SDInviteDriverResponse(temppRegisteredDevice)
        }

        override fun newArray(size: Int): Array<SDInviteDriverResponse?> {
            return arrayOfNulls(size)
        }
    }
}
