/*
 * Describes one config element keyed by elementId, with integer startvalue, increment and endvalue
 * and an optional domainValueList. Gson fills it through the annotated names, and keys missing
 * from the JSON leave the ints at 0. The Parcel form writes the same fields and puts a presence
 * marker before the list, so a null list and an empty list stay distinct. Unit here is this
 * package's own class, not Kotlin's built-in, which is why it has writeToParcel and CREATOR.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MetaData : Parcelable {
    @SerializedName("elementId")
    var elementID: String? = null
    @SerializedName("startvalue")
    var startValue: Int = 0
    @SerializedName("increment")
    var increment: Int = 0
    @SerializedName("endvalue")
    var endValue: Int = 0
    @SerializedName("domainValueList")
    var values: ArrayList<Unit>? = null

    constructor()

    constructor(elementID: String?, startValue: Int, increment: Int, endValue: Int, values: ArrayList<Unit>?) {
        this.elementID = elementID
        this.startValue = startValue
        this.increment = increment
        this.endValue = endValue
        this.values = values
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementID)
        dest.writeInt(startValue)
        dest.writeInt(increment)
        dest.writeInt(endValue)
        // After the ints, the layout is 0 for a null list, or else 1, the size, and then each
        // entry's two strings; a list of two entries writes 1, 2 and four strings.
        if (values != null) {
            dest.writeInt(1)
            dest.writeInt(values!!.size)
            for (it in values!!) {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaData> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MetaData(
                    readString(),
                    readInt(),
                    readInt(),
                    readInt(),
                    if (readInt() != 0) {
                        // Reached only when the marker is nonzero; this size gives the number of
                        // Unit records that follow.
                        val size = readInt()
                        val valueItem = ArrayList<Unit>(size)
                        for (i in 0 until size) {
                            valueItem.add(Unit.CREATOR.createFromParcel(this))
                        }
                        valueItem
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<MetaData?> = arrayOfNulls(size)
    }
}
