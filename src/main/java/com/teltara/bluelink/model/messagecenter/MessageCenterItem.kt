/*
 * Parcelable message record with subject, date, body, status and read values, alert ids and alert
 * and deletion flags. writeToParcel stores each nullable number or boolean as a presence int
 * followed by the value. CREATOR reads them back in the same order, so a null survives the round
 * trip.
 */
package com.teltara.bluelink.model.messagecenter

import android.os.Parcel
import android.os.Parcelable

class MessageCenterItem(
    var subject: String? = null,
    var date: String? = null,
    var body: String? = null,
    var status: Int? = 0,
    var isRead: Int? = 0,
    var alertid: String? = null,
    var statusid: String? = null,
    var hasAlert: Boolean? = false,
    var isDeleted: Boolean? = false)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.subject)
        dest.writeString(this.date)
        dest.writeString(this.body)
        // Presence marker comes first: status 3 writes 1 then 3, while a null status writes only
        // 0.
        if(this.status != null) {
            dest.writeInt(1)
            dest.writeInt(this.status!!)
        } else {
            dest.writeInt(0)
        }
        if(this.isRead != null) {
            dest.writeInt(1)
            dest.writeInt(this.isRead!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.alertid)
        dest.writeString(this.statusid)
        if(this.hasAlert != null) {
            dest.writeInt(1)
            // After its marker the boolean is stored as 1 for true or 0 for false.
            dest.writeInt((if (this.hasAlert!!) 1 else 0))
        } else {
            dest.writeInt(0)
        }
        if(this.isDeleted != null) {
            dest.writeInt(1)
            dest.writeInt((if (this.isDeleted!!) 1 else 0))
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageCenterItem> = object : Parcelable.Creator<MessageCenterItem> {
            override fun createFromParcel(source: Parcel): MessageCenterItem {
                // Arguments are evaluated left to right, so each marker int is read just before
                // its value; a 0 marker skips the value read and yields null.
                return MessageCenterItem(source.readString(), source.readString(), source.readString(),
                        (if (source.readInt() != 0) source.readInt() else null),
                        (if (source.readInt() != 0) source.readInt() else null),
                        source.readString(),
                        source.readString(),
                        (if (source.readInt() != 0) source.readInt() != 0 else null),
                        (if (source.readInt() != 0) source.readInt() != 0 else null))
            }

            override fun newArray(size: Int): Array<MessageCenterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
