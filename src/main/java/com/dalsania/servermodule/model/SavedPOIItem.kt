/*
 * Parcels a single nullable POI id string; writeString encodes null itself, so no presence flag is
 * needed and a null id comes back as null.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SavedPOIItem (
    var poiId : String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SavedPOIItem> {
        override fun createFromParcel(parcel: Parcel): SavedPOIItem {
            return SavedPOIItem(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SavedPOIItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The one readString in createFromParcel consumes exactly this value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poiId)
    }
}
