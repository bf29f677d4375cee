/*
 * Sends a list of TargetSOCItem targets, parcelled as a presence flag, the list size and then each
 * item. CREATOR rebuilds the list in the written order.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.TargetSOCItem

class SOCSettingsRequest(var targetSOClist:ArrayList<TargetSOCItem>? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell a null list from an empty one before any count is read.
        if (targetSOClist != null) {
            parcel.writeInt(1)
            parcel.writeInt(targetSOClist!!.size)
            for (item in targetSOClist!!) item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SOCSettingsRequest> {
        override fun createFromParcel(parcel: Parcel): SOCSettingsRequest {
            var value1: ArrayList<TargetSOCItem>? = null
            if (parcel.readInt() != 0) {
                var desSize: Int = parcel.readInt()
                value1 = ArrayList()
                // Loops once per written item, so size 2 gives two TargetSOCItem objects. value1
                // stays null when the flag was 0.
                while (desSize != 0) {
                    value1.add(TargetSOCItem.CREATOR.createFromParcel(parcel))
                    desSize -= 1
                }
            }
            return SOCSettingsRequest(value1)
        }

        override fun newArray(size: Int): Array<SOCSettingsRequest?> {
            return arrayOfNulls(size)
        }

    }
}
