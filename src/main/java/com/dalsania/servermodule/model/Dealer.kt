/*
 * Carries a markId and a nullable Boolean isListSelected on top of SuperRequest, and parcels these
 * two fields. The Boolean is stored as two ints: a presence flag, then 1 for true or 0 for false.
 * That way null, true and false each survive the round trip, and CREATOR reverses the steps in the
 * same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Dealer(markId: String? = null, isListSelected: Boolean? = false) : SuperRequest() {
    var markId: String? = markId

    var isListSelected: Boolean? = isListSelected

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(markId)
        if (isListSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val tmpIsListSelected: Int = if (isListSelected!!) 1 else 0
            dest.writeInt(tmpIsListSelected)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Dealer> = object : Parcelable.Creator<Dealer> {
            override fun createFromParcel(`in`: Parcel): Dealer {
                val instance = Dealer()
                instance.markId = `in`.readString()
                if (`in`.readInt() == 0) {
                    instance.isListSelected = null
                } else {
                    // Any nonzero int reads as true, not only the 1 that writeToParcel emits.
                    instance.isListSelected = `in`.readInt() != 0
                }
                return instance
            }

            override fun newArray(size: Int): Array<Dealer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
