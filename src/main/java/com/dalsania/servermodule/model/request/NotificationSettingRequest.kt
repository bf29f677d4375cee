/*
 * Wraps an optional list of NotificationSettingRequestItem so it can cross a Parcel. writeToParcel
 * puts a presence flag, then the count, then each item through the item's own writeToParcel. The
 * constructor reads the flag and count and rebuilds the items through the item CREATOR, so both
 * sides must keep that layout.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.NotificationSettingRequestItem

class NotificationSettingRequest(
    var deviceDetails: ArrayList<NotificationSettingRequestItem>? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        // presence flag, then size and items
        if (source.readInt() != 0) {
            source.readInt().let { count ->
                ArrayList<NotificationSettingRequestItem>(count).apply {
                    repeat(count) {
                        add(NotificationSettingRequestItem.CREATOR.createFromParcel(source) as NotificationSettingRequestItem)
                    }
                }
            }
        } else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val details = deviceDetails
        // Three items give 1, 3, then three item records; a null list gives only 0 and reads back
        // as null, while an empty list gives 1, 0 and reads back empty.
        if (details != null) {
            writeInt(1)
            writeInt(details.size)
            for (item in details) {
                item.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSettingRequest> =
            object : Parcelable.Creator<NotificationSettingRequest> {
                override fun createFromParcel(source: Parcel): NotificationSettingRequest = NotificationSettingRequest(source)
                override fun newArray(size: Int): Array<NotificationSettingRequest?> = arrayOfNulls(size)
            }
    }
}
