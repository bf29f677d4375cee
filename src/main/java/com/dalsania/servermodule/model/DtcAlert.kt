/*
 * Holds five nullable strings describing a diagnostic alert and parcels them as five strings in
 * declaration order. Creator passes the reads to the constructor by position, so reordering either
 * side scrambles the fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

/**
 * subSystem defaults to an empty string while the other fields default to null; values read from a
 * parcel replace both defaults, including with null.
 */
class DtcAlert(var system:String? = null,
               var subSystem:String? = "",
               var dtcIssueDateTime:String? = null,
               var dtcIssueMileage:String? = null,
               var guidance:String? = null):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(system)
        parcel.writeString(subSystem)
        parcel.writeString(dtcIssueDateTime)
        parcel.writeString(dtcIssueMileage)
        parcel.writeString(guidance)
    }

    class Creator:Parcelable.Creator<DtcAlert>{
        override fun createFromParcel(parcel: Parcel): DtcAlert {
            return DtcAlert(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DtcAlert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DtcAlert> = Creator()
    }

}
