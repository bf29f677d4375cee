/*
 * Carries a user name, vin, action type and list of DestinationInfo. Gson fills it, mapping
 * userName from the username key, and an Android Parcel carries it as three strings followed by a
 * flagged, counted list. cloneSelfForRequest builds a separate copy in which every entry has had
 * setListSelectedNull called.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.DestinationInfo

class MyDestinationRes(
    @SerializedName("username")
    var userName: String? = null,
    var vin: String? = null,
    var actionType: String? = null,
    var poiInfoList: ArrayList<DestinationInfo>? = null
) : Parcelable {
    /**
     * Requires poiInfoList to be non-null, because the !! throws otherwise. The new list is a
     * separate ArrayList, but addAll copies references only, so setListSelectedNull runs on the
     * same DestinationInfo objects this instance holds, and any change it makes shows in both.
     */
    fun cloneSelfForRequest(): MyDestinationRes {
        val myDestinationRes = MyDestinationRes()
        myDestinationRes.actionType = actionType

        val poiList = arrayListOf<DestinationInfo>()
        poiList.addAll(poiInfoList!!)
        for (item in poiList) {
            item.setListSelectedNull()
        }
        myDestinationRes.poiInfoList = poiList

        myDestinationRes.userName = this.userName
        myDestinationRes.vin = this.vin

        return myDestinationRes
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val list = ArrayList<DestinationInfo>()

            repeat(parcel.readInt()) {
                list.add(DestinationInfo.CREATOR.createFromParcel(parcel))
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
        parcel.writeString(userName)
        parcel.writeString(vin)
        parcel.writeString(actionType)
        // For example, three entries write 1, 3 and then three item blocks, while a null list
        // writes only 0.
        if (poiInfoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(poiInfoList!!.size)

            for (item in poiInfoList!!) {
                item.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MyDestinationRes> {
        override fun createFromParcel(parcel: Parcel): MyDestinationRes {
            return MyDestinationRes(parcel)
        }

        override fun newArray(size: Int): Array<MyDestinationRes?> {
            return arrayOfNulls(size)
        }
    }
}
