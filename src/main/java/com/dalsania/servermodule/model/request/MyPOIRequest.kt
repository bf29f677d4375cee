/*
 * Carries a username, a vin and a showFavorites flag across a Parcel as three strings, written and
 * read in the same order.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

// TODO : it maybe a little confuse showFavorite Y != yourFavorite yes
class MyPOIRequest(
    var username: String? = null,
    var vin: String? = null,
    var showFavorites: String = "Y"
) : Parcelable {
    /**
     * Reads username, vin and showFavorites in the order writeToParcel wrote them; the
     * showFavorites default of Y applies only when a caller omits it, not when reading a Parcel.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(username)
        writeString(vin)
        writeString(showFavorites)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPOIRequest> = object : Parcelable.Creator<MyPOIRequest> {
            override fun createFromParcel(source: Parcel): MyPOIRequest = MyPOIRequest(source)
            override fun newArray(size: Int): Array<MyPOIRequest?> = arrayOfNulls(size)
        }
    }
}
