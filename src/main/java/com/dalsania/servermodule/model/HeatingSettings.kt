/*
 * Holds three heating settings as strings, mapped from JSON by Gson and passed between components
 * as a Parcelable.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HeatingSettings: Parcelable {
    /**
     * Gson uses the JSON key "rearWindowsidemirror", whose casing differs from the property name;
     * the other two properties use their own names as keys.
     */
    @SerializedName("rearWindowsidemirror")
    var rearWindowSideMirror: String? = null
    var steerwheelheat: String? = null
    var combinedSettings: String? = null

    constructor()

    /**
     * Reads steerwheelheat before rearWindowSideMirror, matching writeToParcel rather than the
     * declaration order; the three reads must stay in step with the three writes.
     */
    constructor(parcel: Parcel) {
        steerwheelheat = parcel.readString()
        rearWindowSideMirror = parcel.readString()
        combinedSettings = parcel.readString()
    }

    constructor(steerwheelheat: String?, rearWindowSideMirror: String?,combinedSettings: String?){
        this.steerwheelheat = steerwheelheat
        this.rearWindowSideMirror = rearWindowSideMirror
        this.combinedSettings = combinedSettings
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(steerwheelheat)
        parcel.writeString(rearWindowSideMirror)
        parcel.writeString(combinedSettings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeatingSettings> {
        override fun createFromParcel(parcel: Parcel): HeatingSettings {
            return HeatingSettings(parcel)
        }

        override fun newArray(size: Int): Array<HeatingSettings?> {
            return arrayOfNulls(size)
        }
    }

}
