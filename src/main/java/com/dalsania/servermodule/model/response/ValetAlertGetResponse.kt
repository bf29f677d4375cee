/*
 * Wraps a nullable list of Valet objects for Parcel transport. writeToParcel writes a 1/0 presence
 * flag, then the count, then each Valet in turn. CREATOR reads that same sequence back and hands
 * each element to Valet.CREATOR, so both sides must change together.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Valet

class ValetAlertGetResponse : Parcelable {

    var valetList: ArrayList<Valet>? = null;

    constructor(valetList: ArrayList<Valet>?) {
        this.valetList = valetList;
    }

    constructor() : this(null)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ValetAlertGetResponse> {
            override fun createFromParcel(source: Parcel): ValetAlertGetResponse {
                var list: ArrayList<Valet>? = null;
                // A leading 0 marks a null list
                if (source.readInt() != 0) {
                    // The count written after the flag drives the loop. With 2, two Valet records
                    // are read in order. With 0, the result is an empty but non-null list.
                    var size = source.readInt();
                    list = ArrayList<Valet>(size);
                    while (size != 0) {
                        list.add(Valet.CREATOR.createFromParcel(source));
                        --size;
                    }
                }
                return ValetAlertGetResponse(list);
            }

            override fun newArray(size: Int): Array<ValetAlertGetResponse?> {
                return arrayOfNulls(size);
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.valetList != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.valetList!!.size);
            // Elements are written back to back with no per-item flag, which matches the reader's
            // plain counted loop.
            this.valetList!!.forEach { s -> s.writeToParcel(parcel, 0) ; };
        } else {
            parcel.writeInt(0);
        }
    }
}
