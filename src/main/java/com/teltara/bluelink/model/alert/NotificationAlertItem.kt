/*
 * A parcelable notification setting row with a name, SMS, email and app delivery flags, and up to
 * three nested `NotificationAlert` objects. The flags are parcelled as ints, written as 1 or 0 and
 * read back as non-zero meaning true. The nested alerts go through `writeParcelable` and
 * `readParcelable`, so null alerts come back as null. The write order and read order must match
 * field for field.
 */
package com.teltara.bluelink.model.alert

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.NotificationAlert

class NotificationAlertItem (var name: String? = null, var isSMSSelected: Boolean = false,
                             var isEmailSelected: Boolean = false, var isAppSelected: Boolean = false,
                             var notificationAlert: NotificationAlert? = null,
                             var notificationAlert1: NotificationAlert? = null,
                             var notificationAlert2: NotificationAlert? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Each flag is written as 1 for true and 0 for false, and read back as true for any
        // non-zero value.
        parcel.writeInt(if (isSMSSelected) 1 else 0)
        parcel.writeInt(if (isEmailSelected) 1 else 0)
        parcel.writeInt(if (isAppSelected) 1 else 0)
        // `writeParcelable` records each alert's class name before its data, which lets
        // `readParcelable` rebuild it; a null alert is written as null.
        parcel.writeParcelable(notificationAlert, flags)
        parcel.writeParcelable(notificationAlert1, flags)
        parcel.writeParcelable(notificationAlert2, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAlertItem> =
            object : Parcelable.Creator<NotificationAlertItem> {
                override fun createFromParcel(parcel: Parcel): NotificationAlertItem {
                    return NotificationAlertItem(parcel)
                }

                override fun newArray(size: Int): Array<NotificationAlertItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        isSMSSelected = parcel.readInt() != 0
        isEmailSelected = parcel.readInt() != 0
        isAppSelected = parcel.readInt() != 0
        // This class's class loader is used to resolve the recorded `NotificationAlert` class name
        // while unparceling.
        notificationAlert = parcel.readParcelable(NotificationAlertItem::class.java.classLoader)
        notificationAlert1 = parcel.readParcelable(NotificationAlertItem::class.java.classLoader)
        notificationAlert2 = parcel.readParcelable(NotificationAlertItem::class.java.classLoader)
    }
}
