/*
 * Holds one nullable text value and passes it across Android Parcel boundaries as a single string.
 * CREATOR and writeToParcel therefore have to keep the same one-field layout.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class TermsAndConditionsRes : Parcelable {

    var text: String?;

    constructor(text: String?) {
        this.text = text;
    }

    constructor() : this(null)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TermsAndConditionsRes> {

            override fun createFromParcel(source: Parcel): TermsAndConditionsRes {
                // Reads back the one string that writeToParcel wrote, so a null text comes back as
                // null.
                return TermsAndConditionsRes(source.readString());
            }

            override fun newArray(size: Int): Array<TermsAndConditionsRes?> {
                return arrayOfNulls(size);
            }

        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text);
    }

}
