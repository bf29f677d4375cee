/*
 * Holds a list of image size ints, an image string, a trunk flag, door states and GPS detail, and
 * parcels all of them. Each nullable field other than the string gets an int presence flag first,
 * and the list also gets its length. svmImage relies on Parcel's own null handling. isDoorOpen
 * turns the door states into one yes-or-no answer. createFromParcel mirrors writeToParcel step by
 * step.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SVMDetail(
    var imageSize: ArrayList<Int>? = null,
    var svmImage: String? = null,
    var trunkOpen: Boolean? = false,
    var doorOpen: SVMDoor? = null,
    var gpsDetail: SVMGPSDetail? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Any door whose state is not reported as 0 counts as open
    fun isDoorOpen(): Boolean {
        doorOpen?.let {
            if (it.backLeft == 0 && it.backRight == 0
                && it.frontLeft == 0 && it.frontRight == 0
            )
                return false
            return true
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (imageSize != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageSize!!.size)
            for (image in imageSize!!) {
                parcel.writeInt(image)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(svmImage)

        // The Boolean? is stored as two ints so that all three states survive: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (trunkOpen != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (trunkOpen == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (doorOpen != null) {
            parcel.writeInt(1)
            doorOpen?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (gpsDetail != null) {
            parcel.writeInt(1)
            gpsDetail?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SVMDetail> {
        override fun createFromParcel(parcel: Parcel): SVMDetail {
            return SVMDetail(
                if (parcel.readInt() != 0) {
                    val readInt = parcel.readInt()
                    val imageSize: ArrayList<Int> = ArrayList(readInt)
                    for (i in 0 until readInt) {
                        imageSize.add(parcel.readInt())
                    }
                    imageSize
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Any nonzero second int reads back as true, which matches the 1 written for
                    // true.
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    SVMDoor.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    SVMGPSDetail.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<SVMDetail?> {
            return arrayOfNulls(size)
        }


    }

}
