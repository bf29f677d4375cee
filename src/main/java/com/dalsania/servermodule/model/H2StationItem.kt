/*
 * Holds one charging station's details, its two coordinates and its list of chargers, and moves
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor form a
 * matched pair. Strings go first in a fixed order. Each nullable nested value is preceded by an
 * int flag, 1 for present and 0 for null, and the charger list also carries its size before its
 * items. The price property derives a label from the chargers' billing types rather than storing
 * one.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class H2StationItem : Parcelable {
    var chargeStationID: String? = null
    var chargeStationName: String? = null
    var chargeStationAddr: String? = null
    var operationTime: String? = null
    var chargeStationPhone: String? = null
    var etc: String? = null
    var chargeStationCoord: Coord? = null
    var chargeStationRtsCoord:  Coord? = null
    var chargerInfos: ArrayList<H2ChargeInfoItem>? = null

    // "Free" only when there is at least one charger and every charger bills as free
    val price:  String
        get(){

            // A null list falls through to the last return, so it gives "Not Free" just as an
            // empty list does; the match ignores case, and a null billingType counts as not free.
            chargerInfos?.let {list->
                if(list.isNotEmpty()){
                    list.forEach{item->
                        if (!"Free".equals(item.billingType,ignoreCase = true)){
                            // Returns from the getter itself at the first non-free charger;
                            // billing types [Free, Paid, Free] stop at the second item.
                            return "Not Free"
                        }
                    }
                    return "Free"

                } else {
                    return "Not Free"
                }
            }
            return "Not Free"
        }

    constructor(){

    }

    constructor(
        chargeStationID: String?,
        chargeStationName: String?,
        chargeStationAddr: String?,
        operationTime: String?,
        chargeStationPhone: String?,
        etc: String?,
        chargeStationCoord: Coord?,
        chargeStationRtsCoord: Coord?,
        chargerInfos: ArrayList<H2ChargeInfoItem>?
    ) {
        this.chargeStationID = chargeStationID
        this.chargeStationName = chargeStationName
        this.chargeStationAddr = chargeStationAddr
        this.operationTime = operationTime
        this.chargeStationPhone = chargeStationPhone
        this.etc = etc
        this.chargeStationCoord = chargeStationCoord
        this.chargeStationRtsCoord = chargeStationRtsCoord
        this.chargerInfos = chargerInfos
    }

    /**
     * Must read in exactly the order writeToParcel writes, since reading one field out of turn
     * shifts every later value.
     */
    constructor(parcel: Parcel) {
        chargeStationID = parcel.readString()
        chargeStationName = parcel.readString()
        chargeStationAddr = parcel.readString()
        operationTime = parcel.readString()
        chargeStationPhone = parcel.readString()
        etc = parcel.readString()
        // A zero flag means the writer had null and wrote no Coord data, so nothing more is read
        // for this field.
        chargeStationCoord = if (parcel.readInt() != 0) {
            Coord.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
        chargeStationRtsCoord = if (parcel.readInt() != 0) {
            Coord.CREATOR.createFromParcel(parcel)
        } else {
            null
        }

        // Two chargers arrive as 1, 2, item, item; an empty list is written as 1, 0 and comes back
        // as an empty list, not null.
        chargerInfos = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<H2ChargeInfoItem>(size)
            var i= 0
            while (i<size){
                list.add(H2ChargeInfoItem.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        } else {
            null
        }

    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chargeStationID)
        parcel.writeString(chargeStationName)
        parcel.writeString(chargeStationAddr)
        parcel.writeString(operationTime)
        parcel.writeString(chargeStationPhone)
        parcel.writeString(etc)

        chargeStationCoord?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        }?:run{
            parcel.writeInt(0)
        }

        chargeStationRtsCoord?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        }?:run{
            parcel.writeInt(0)
        }

        // The size goes out before the items so the reader loops exactly that many times; each
        // item writes the layout its own CREATOR reads.
        chargerInfos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel,0)
            }
        }?:run{
            parcel.writeInt(0)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H2StationItem> {
        override fun createFromParcel(parcel: Parcel): H2StationItem {
            return H2StationItem(parcel)
        }

        override fun newArray(size: Int): Array<H2StationItem?> {
            return arrayOfNulls(size)
        }
    }



}
