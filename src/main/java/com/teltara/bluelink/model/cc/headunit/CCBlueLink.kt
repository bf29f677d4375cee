/*
 * Holds a URL title, a video URL string and a guid_no, and flattens them to a Parcel as three
 * strings in that order.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class CCBlueLink : Parcelable {
    var urlTitle: String? = null
    var videoURL: String? = null
    var guid_no: String? = null

    constructor()

    constructor(urlTitle: String? = null, videoURL: String? = null, guid_no: String? = null) {
        this.urlTitle = urlTitle
        this.videoURL = videoURL
        this.guid_no = guid_no
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.urlTitle)
        dest.writeString(this.videoURL)
        dest.writeString(this.guid_no)
    }

    companion object CREATOR : Parcelable.Creator<CCBlueLink> {
        override fun createFromParcel(parcel: Parcel): CCBlueLink {
            // The three reads run left to right, so each string lands in the field it was written
            // from, and a field written as null reads back as null.
            return CCBlueLink(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CCBlueLink?> {
            return arrayOfNulls(size)
        }
    }
}
