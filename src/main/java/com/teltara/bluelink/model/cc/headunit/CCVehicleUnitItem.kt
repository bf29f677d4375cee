/*
 * Holds one head-unit entry (id, image URL, label, two feature flags, a list of CCVideo items and
 * a selection flag) and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep. Fields go out and come back in the same order,
 * and a 1/0 int ahead of the video list tells the reader whether a list follows.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

public class CCVehicleUnitItem(
    var guid: String? = null,
    var huImageUrl: String? = null,
    var huText: String? = null,
    var isBluetoothEnabled: Boolean = false,
    var isBluelinkEnabled: Boolean = false,
    var bluetoothVideos: ArrayList<CCVideo?>? = null,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Returns 0 because nothing special, such as a file descriptor, is written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(huImageUrl)
        parcel.writeString(huText)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero int
        // as true.
        parcel.writeInt(if (isBluetoothEnabled) 1 else 0)
        parcel.writeInt(if (isBluelinkEnabled) 1 else 0)
        // The leading 1/0 keeps null apart from an empty list. An empty list writes 1 then 0 and
        // reads back empty, while null writes only 0. Two videos write 1, 2, then three strings
        // each. Every element must be non-null, since each is unwrapped with !!.
        if (bluetoothVideos != null) {
            parcel.writeInt(1)
            parcel.writeInt(bluetoothVideos!!.size)
            for (cCVideo: CCVideo? in bluetoothVideos!!) {
                cCVideo!!.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<CCVehicleUnitItem> {
        public override fun createFromParcel(parcel: Parcel): CCVehicleUnitItem {
            val guid: String? = parcel.readString()
            val huImageUrl: String? = parcel.readString()
            val huText: String? = parcel.readString()
            var isBluetoothEnabled = parcel.readInt() != 0
            var isBluelinkEnabled: Boolean = parcel.readInt() != 0
            // Mirrors the writer: the flag, then the count, then exactly that many CCVideo
            // records. A negative count makes the ArrayList constructor throw.
            val tmpBluetoothVideos: Boolean = parcel.readInt() != 0
            val bluetoothVideos: ArrayList<CCVideo?>? = if (tmpBluetoothVideos){
                val length: Int = parcel.readInt()
                val list = ArrayList<CCVideo?>(length)
                var i = length
                while (i != 0) {
                    list.add(CCVideo.createFromParcel(parcel))
                    i -= 1
                }
                list
            } else {
                null
            }
            var isSelected: Boolean = parcel.readInt() != 0

            return CCVehicleUnitItem(
                guid,
                huImageUrl,
                huText,
                isBluetoothEnabled,
                isBluelinkEnabled,
                bluetoothVideos,
                isSelected
            )
        }

        public override fun newArray(size: Int): Array<CCVehicleUnitItem?> {
            return arrayOfNulls(size)
        }
    }
}
