/*
 * Holds the details of one place, its name, place id and view strings plus optional contacts,
 * location and extended sections, and moves them across a Parcel. The layout is the three strings
 * in order, then for each section a presence int of 1 or 0 followed, when 1, by that section's own
 * parcel data.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOIDetail(
    var name: String? = null,
    var placeId: String? = null,
    var view: String? = null,
    var contacts: HerePOIContacts? = null,
    var location: HerePOILocation? = null,
    var extended: HereExtended? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(placeId)
        dest.writeString(view)
        // Sections are written inline into the same Parcel, so each one's CREATOR must read back
        // exactly the bytes its writeToParcel produced.
        if(contacts != null){
            dest.writeInt(1)
            contacts!!.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if(location != null){
            dest.writeInt(1)
            location!!.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if(extended != null){
            dest.writeInt(1)
            extended!!.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOIDetail> {
            override fun createFromParcel(parcel: Parcel): HerePOIDetail {
                return HerePOIDetail(
                    name = parcel.readString(),
                    placeId = parcel.readString(),
                    view = parcel.readString(),

                    contacts = if (parcel.readInt() != 0) HerePOIContacts.CREATOR.createFromParcel(parcel) else null,
                    location = if (parcel.readInt() != 0) HerePOILocation.CREATOR.createFromParcel(parcel) else null,
                    extended = if (parcel.readInt() != 0) HereExtended.CREATOR.createFromParcel(parcel) else null

                )
            }

            override fun newArray(size: Int): Array<HerePOIDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
