/*
 * Records a single sent notification as a Parcelable: its date, channel, recipient, subject,
 * message, email, phone, inbox value and status. All nine fields are nullable strings, so
 * writeToParcel and the Parcel constructor simply write and read them in declaration order, and
 * null strings come back as null after the round trip.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class NotificationHistory(
    var notificationDate: String? = null,
    var notificationChannel: String? = null,
    var recipientName: String? = null,
    var notificationSubject: String? = null,
    var notificationMessage: String? = null,
    var notificationEmail: String? = null,
    var notificationePhone: String? = null,
    var myHInbox: String? = null,
    var notificationStatus: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Adding, removing or reordering a field here requires the same change in the Parcel
     * constructor, because the strings carry no field names and are matched purely by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationDate)
        parcel.writeString(notificationChannel)
        parcel.writeString(recipientName)
        parcel.writeString(notificationSubject)
        parcel.writeString(notificationMessage)
        parcel.writeString(notificationEmail)
        parcel.writeString(notificationePhone)
        parcel.writeString(myHInbox)
        parcel.writeString(notificationStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationHistory> {
        override fun createFromParcel(parcel: Parcel): NotificationHistory {
            return NotificationHistory(parcel)
        }

        override fun newArray(size: Int): Array<NotificationHistory?> {
            return arrayOfNulls(size)
        }
    }
}
