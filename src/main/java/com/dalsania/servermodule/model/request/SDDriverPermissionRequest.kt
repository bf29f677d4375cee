/*
 * Holds a driver role code and an optional list of SDFeatureDetail entries, and moves both through
 * a Parcel. The code string goes first, then a presence flag, the count and each feature. CREATOR
 * reads the same sequence back.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.secondarydriver.SDFeatureDetail

class SDDriverPermissionRequest(
    var driverRoleCode: String = "",
    var featureDetails: ArrayList<SDFeatureDetail>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverRoleCode)
        if (featureDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(featureDetails!!.size)
            for (item in featureDetails!!) item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDDriverPermissionRequest> {
        override fun createFromParcel(parcel: Parcel): SDDriverPermissionRequest {
            // driverRoleCode has a non-null type, so writeToParcel always writes a string here.
            // The !! throws if the parcel holds null at this position.
            val driverRoleCode: String = parcel.readString()!!
            var featureDetail: ArrayList<SDFeatureDetail>? = null
            if (parcel.readInt() != 0) {
                var desSize: Int = parcel.readInt()
                featureDetail = ArrayList()
                // Counts down from the written size, reading one feature per pass. A size of 3
                // yields three SDFeatureDetail objects in their written order.
                while (desSize != 0) {
                    featureDetail.add(SDFeatureDetail.CREATOR.createFromParcel(parcel))
                    desSize -= 1
                }
            }
            return SDDriverPermissionRequest(driverRoleCode, featureDetail)
        }

        override fun newArray(size: Int): Array<SDDriverPermissionRequest?> {
            return arrayOfNulls(size)
        }

    }

}
