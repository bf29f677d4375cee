/*
 * Bundles an optional Coord and DTE with a version string and an integer h2SOC so the request can
 * cross a Parcel. Each nested object is written behind an int flag: 1 followed by its own fields,
 * or 0 alone. The constructor reads the flag first to decide whether to call that type's CREATOR.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Coord
import com.dalsania.servermodule.model.DTE

class H2SearchRequest(
    var coord: Coord? = null,
    var dte: DTE? = null,
    var ver: String? = null,
    var h2SOC: Int = 0
) : Parcelable {
    /**
     * The arguments follow the write order; with both objects absent the Parcel holds 0, 0, ver,
     * h2SOC.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() != 0) Coord.CREATOR.createFromParcel(source) as Coord else null,
        if (source.readInt() != 0) DTE.CREATOR.createFromParcel(source) as DTE else null,
        source.readString(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // each nested object is preceded by a presence flag
        val coordValue = coord
        if (coordValue != null) {
            writeInt(1)
            coordValue.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        val dteValue = dte
        if (dteValue != null) {
            writeInt(1)
            dteValue.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        writeString(ver)
        writeInt(h2SOC)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<H2SearchRequest> = object : Parcelable.Creator<H2SearchRequest> {
            override fun createFromParcel(source: Parcel): H2SearchRequest = H2SearchRequest(source)
            override fun newArray(size: Int): Array<H2SearchRequest?> = arrayOfNulls(size)
        }
    }
}
