/*
 * Carries a video's guid, URL and title across a Parcel as three strings, any of which may be
 * null. createFromParcel reads them in the same guid, url, title order that writeToParcel writes
 * them, with no presence flag, so CCVehicleUnitItem can write its videos back to back.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

public class CCVideo(
    var guid: String? = null,
    var url: String? = null,
    var title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(url)
        parcel.writeString(title)
    }

    public companion object CREATOR : Parcelable.Creator<CCVideo> {
        public override fun createFromParcel(parcel: Parcel): CCVideo {
            val guid: String? = parcel.readString()
            val url: String? = parcel.readString()
            val title: String? = parcel.readString()

            return CCVideo(guid, url, title)
        }

        public override fun newArray(size: Int): Array<CCVideo?> {
            return arrayOfNulls(size)
        }
    }
}
