/*
 * Carries a parking status string and a nullable session list, and writes both to a Parcel. The
 * layout is the status string, then a 1/0 list flag, then, when the list is present, its count and
 * each ValetModeItem. CREATOR reads the fields in exactly that order. The Gson annotation maps the
 * list from the "session_list" JSON key.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.ValetModeItem

class ValetModeResponse : Parcelable {

    var valetParkingStatus: String? = null;

    @SerializedName(value = "session_list")
    var sessionList: ArrayList<ValetModeItem>? = null;

    constructor(valetParkingStatus: String?, sessionList: ArrayList<ValetModeItem>?) {
        this.valetParkingStatus = valetParkingStatus;
        this.sessionList = sessionList;
    }

    constructor() : this(null, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status goes first because createFromParcel reads the string before the list flag.
        parcel.writeString(this.valetParkingStatus);
        if (this.sessionList != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.sessionList!!.size);
            sessionList!!.forEach{ s -> s.writeToParcel(parcel, 0); };
        } else {
            parcel.writeInt(0);
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ValetModeResponse> {
            override fun createFromParcel(source: Parcel): ValetModeResponse {
                val s = source.readString();
                var list: ArrayList<ValetModeItem>? = null;
                // A leading 0 marks a null list
                if (source.readInt() != 0) {
                    // A count of 3 gives three ValetModeItem.CREATOR reads. A count of 0 leaves an
                    // empty, non-null list, which is distinct from the null case marked by the 0
                    // flag above.
                    var size = source.readInt();
                    list = ArrayList<ValetModeItem>(size);
                    while (size != 0) {
                        list.add(ValetModeItem.CREATOR.createFromParcel(source));
                        size--;
                    }
                }
                return ValetModeResponse(s, list);
            }

            override fun newArray(size: Int): Array<ValetModeResponse?> {
                return arrayOfNulls(size);
            }
        }
    }

}
