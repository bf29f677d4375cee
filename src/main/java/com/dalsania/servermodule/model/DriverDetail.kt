/*
 * Pairs an optional Driver with a non-null array of DriverAddressDetail and parcels both by
 * delegating to their own writeToParcel and CREATOR. The layout is a presence marker, then the
 * inline Driver record if present, then an address count, then each address record.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DriverDetail(var driver: Driver? = null, var driverAddressDetails:Array<DriverAddressDetail> ):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The marker tells createFromParcel whether a Driver record follows; without it a null
        // driver would shift every later read.
        if (driver != null) {
            parcel.writeInt(1)
            driver?.writeToParcel(parcel, 0)
        }else{

            parcel.writeInt(0)
        }
        val size = driverAddressDetails.size
        parcel.writeInt(size)
        for (i in 0 until size){

            driverAddressDetails[i].writeToParcel(parcel, 0)
        }
    }

    class Creator:Parcelable.Creator<DriverDetail>{
        override fun createFromParcel(parcel: Parcel): DriverDetail {
            val driver1 = if (parcel.readInt() != 0) {
                (Driver.CREATOR).createFromParcel(parcel)
            } else {
                null
            }

            // The count is read only after the optional Driver record, which sits between the
            // marker and the count.
            val size = parcel.readInt()
            val driverDetailArrayLst = ArrayList< DriverAddressDetail>()
            for (i in 0 until size){
                driverDetailArrayLst.add(i, DriverAddressDetail.CREATOR.createFromParcel(parcel))
            }


            return DriverDetail( driver1, driverDetailArrayLst.toTypedArray())
        }

        override fun newArray(size: Int): Array<DriverDetail?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverDetail> = Creator()
    }
}
