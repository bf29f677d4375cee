/*
 * Pairs an optional Image with a size and parcels them. A 1/0 int says whether an Image record
 * follows, and the size double is always written last.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

public class Details(
    var image: Image? = null,
    var size: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (image != null) {
            parcel.writeInt(1)
            image!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Written after the image record, so the reader reaches it only once Image.CREATOR has
        // consumed the image's data. A default 0.0 is written like any other value.
        parcel.writeDouble(size)
    }

    public companion object CREATOR : Parcelable.Creator<Details> {
        public override fun createFromParcel(parcel: Parcel): Details {
            val tmpImage: Image? = if (parcel.readInt() != 0) {
                Image.CREATOR.createFromParcel(parcel) as Image
            } else {
                null
            }
            var size: Double = parcel.readDouble()

            return Details(tmpImage, size)
        }

        public override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}
