/*
 * Holds notification contact details and a list of NotificationAlert preferences, parcelled as
 * three strings followed by the flagged list. The Parcel constructor must read fields in the order
 * writeToParcel writes them, or later values land in the wrong fields.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.NotificationAlert

class NotificationAlertGetResponse(
    var notificationEmail: String? = null,
    var notificationMobileNo: String? = null,
    var notificationMobileCarrier: String? = null,
    var preferencesList: ArrayList<NotificationAlert>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val list = ArrayList<NotificationAlert>()

            repeat(parcel.readInt()) {
                list.add(NotificationAlert.CREATOR.createFromParcel(parcel))
            }

            list
        } else {
            null
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationEmail)
        parcel.writeString(notificationMobileNo)
        parcel.writeString(notificationMobileCarrier)

        // A null preferencesList and an empty one differ in the parcel: a lone 0 versus 1 followed
        // by 0.
        if (preferencesList != null) {
            parcel.writeInt(1)
            parcel.writeInt(preferencesList!!.size)

            for (item in preferencesList!!) {
                item.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertGetResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertGetResponse {
            return NotificationAlertGetResponse(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertGetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
