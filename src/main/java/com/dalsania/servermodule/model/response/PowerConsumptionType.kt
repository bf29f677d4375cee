/*
 * Holds a frequency string and an optional list of PowerConsumptionDetail records, parcels both,
 * and can total the detail fields. The Parcel constructor reads the frequency first and then the
 * flagged list, in the same order writeToParcel writes them, so a change to one side must be made
 * on the other. getAvgPowerConsumptionDetail walks the list, parses each string field as a Float
 * and returns a new detail whose fields are the string forms of the totals.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class PowerConsumptionType(var frequency: String? = null, var powerConsumptionDetails: ArrayList<PowerConsumptionDetail>? = null) : Parcelable {
    // The list has a presence flag first, then the size and the items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<PowerConsumptionDetail>(size)
            // Each item reads its own fields from the current parcel position, so the items come
            // back in the order they were written.
            repeat(size) { list.add(PowerConsumptionDetail.CREATOR.createFromParcel(parcel) as PowerConsumptionDetail) }
            list
        } else null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frequency)
        val details = powerConsumptionDetails
        if (details != null) {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Sums the six fields across all details and does no division, so the result holds totals.
     * powerConsumptionDetails must not be null, or the !! throws. An empty list gives "0.0" in
     * every field. For example, pCS values "1.5" and "2.5" give pCS "4.0".
     */
    fun getAvgPowerConsumptionDetail(): PowerConsumptionDetail {
        var long_PCS = 0.0f
        var long_MPCS = 0.0f
        var long_CMPCS = 0.0f
        var long_EDPCS = 0.0f
        var long_RGPCS = 0.0f
        var long_MD = 0.0f

        for (powerConsumptionDetail: PowerConsumptionDetail in powerConsumptionDetails!!) {
            // If a field fails to parse, that detail's later fields are skipped and its earlier
            // ones stay in the totals, so a bad mPCS still leaves that detail's pCS counted.
            try {
                var str_PCS: String? = powerConsumptionDetail.pCS
                // A null field counts as 0. Text that is not a number makes toFloat throw
                // NumberFormatException, which the catch below swallows.
                var pcs: Float = 0.0f
                if (str_PCS != null) {
                    pcs = str_PCS.toFloat()
                }
                long_PCS += pcs

                var str_MPCS: String? = powerConsumptionDetail.mPCS
                var mpcs: Float = 0.0f
                if (str_MPCS != null) {
                    mpcs = str_MPCS.toFloat()
                }
                long_MPCS += mpcs

                var str_CMPCS: String? = powerConsumptionDetail.cMPCS
                var cmpcs: Float = 0.0f
                if (str_CMPCS != null) {
                    cmpcs = str_CMPCS.toFloat()
                }
                long_CMPCS += cmpcs

                var str_EDPCS: String? = powerConsumptionDetail.eDPCS
                var edpcs: Float = 0.0f
                if (str_EDPCS != null) {
                    edpcs = str_EDPCS.toFloat()
                }
                long_EDPCS += edpcs

                var str_RGPCS: String? = powerConsumptionDetail.rGPCS
                var rgpcs: Float = 0.0f
                if (str_RGPCS != null) {
                    rgpcs = str_RGPCS.toFloat()
                }
                long_RGPCS += rgpcs

                var str_MD: String? = powerConsumptionDetail.mD
                var md: Float = 0.0f
                if (str_MD != null) {
                    md = str_MD.toFloat()
                }
                long_MD += md

            } catch (exception: Exception) {

            }
        }

        val powerConsumptionDetail = PowerConsumptionDetail()
        powerConsumptionDetail.pCS = long_PCS.toString()
        powerConsumptionDetail.mPCS = long_MPCS.toString()
        powerConsumptionDetail.cMPCS = long_CMPCS.toString()
        powerConsumptionDetail.eDPCS = long_EDPCS.toString()
        powerConsumptionDetail.rGPCS = long_RGPCS.toString()
        powerConsumptionDetail.mD = long_MD.toString()
        return powerConsumptionDetail
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerConsumptionType> {
        override fun createFromParcel(parcel: Parcel): PowerConsumptionType {
            return PowerConsumptionType(parcel)
        }

        override fun newArray(size: Int): Array<PowerConsumptionType?> {
            return arrayOfNulls(size)
        }
    }
}
