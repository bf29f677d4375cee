/*
 * Describes one diagnostic subsystem entry: status text, system and subsystem names, an icon
 * reference and alt text, plus an expand flag that Gson reads from the key mIsExpand. copy
 * overwrites this instance in place. The Parcel code writes five strings and then a flagged
 * boolean, which createFromParcel reads back in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubSystemDetail(
        var status: String? = null,
        var dtcSystem: String? = null,
        var dtcSubSystem: String? = null,
        var statusIconRefId: String? = null,
        var statIconAltText: String? = null,
        @SerializedName("mIsExpand")
        var isIsExpand: Boolean? = false
) : Parcelable {

    /**
     * Assigns all six fields from systemDetail into this object instead of returning a new one, so
     * both objects then refer to the same String and Boolean values.
     */
    fun copy( systemDetail: SubSystemDetail) {
        this.dtcSubSystem = systemDetail.dtcSubSystem
        this.dtcSystem = systemDetail.dtcSystem
        this.isIsExpand = systemDetail.isIsExpand
        this.statIconAltText = systemDetail.statIconAltText
        this.status = systemDetail.status
        this.statusIconRefId = systemDetail.statusIconRefId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(dtcSystem)
        dest.writeString(dtcSubSystem)
        dest.writeString(statusIconRefId)
        dest.writeString(statIconAltText)
        // The expand flag takes two ints when set (1, then 1 or 0) and one int when null. For
        // example, false writes 1, 0 and null writes just 0.
        if (isIsExpand != null) {
            dest.writeInt(1)
            dest.writeInt(if (isIsExpand!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubSystemDetail> = object : Parcelable.Creator<SubSystemDetail> {

            override fun createFromParcel(source: Parcel): SubSystemDetail {
                return SubSystemDetail(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), if (source.readInt() != 0) source.readInt() !== 0 else null)
            }

            override fun newArray(size: Int): Array<SubSystemDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
