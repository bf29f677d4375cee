/*
 * Pairs an optional AEChargeReservation with an optional AETimeUnit and passes both through a
 * Parcel using writeParcelable and readParcelable.
 */
package com.teltara.bluelink.model.schedule

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AETimeUnit

class ComparedSchedule (
    var result: AEChargeReservation? = null,
    var finalTimeUnit: AETimeUnit? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ComparedSchedule> {
        override fun createFromParcel(parcel: Parcel): ComparedSchedule {
            // Both reads use this class's class loader and must keep the written order of result,
            // then finalTimeUnit. A field written as null is read back as null.
            return ComparedSchedule(
                parcel.readParcelable(ComparedSchedule::class.java.classLoader),
                parcel.readParcelable(ComparedSchedule::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ComparedSchedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
        parcel.writeParcelable(finalTimeUnit, flags)
    }
}
