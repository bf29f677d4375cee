/*
 * Describes one UI element from the "ui" list: its name, id and type, plus display, label, tooltip
 * and group strings, all nullable. Gson maps elementName, elementId and elementtype through the
 * annotations and the other four fields by their own names. writeToParcel and createFromParcel
 * move all seven strings in one fixed order, so a new field must go at the same position in both.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UIItem : Parcelable {
    @SerializedName("elementName")
    var elementName: String? = null
    @SerializedName("elementId")
    var elementID: String? = null
    @SerializedName("elementtype")
    var elementType: String? = null

    var display: String? = null
    var label: String? = null
    var tooltip: String? = null
    var group: String? = null

    constructor()

    constructor(elementName: String?,
                elementID: String?,
                elementType: String?,
                display: String?,
                label: String?,
                tooltip: String?,
                group: String?) {
        this.elementName = elementName
        this.elementID = elementID
        this.elementType = elementType
        this.display = display
        this.label = label
        this.tooltip = tooltip
        this.group = group
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementName)
        parcel.writeString(elementID)
        parcel.writeString(elementType)
        parcel.writeString(display)
        parcel.writeString(label)
        parcel.writeString(tooltip)
        parcel.writeString(group)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UIItem> {

        /**
         * The constructor's parameter order matches the write order, so each readString lands on
         * the field it was written from.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UIItem(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<UIItem?> = arrayOfNulls(size)
    }
}
