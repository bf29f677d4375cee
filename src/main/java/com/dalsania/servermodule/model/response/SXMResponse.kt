/*
 * Pairs one optional SXMAttribute with an optional list of SXMSubscription and moves both through
 * an Android Parcel. Each part is guarded by its own presence int, the attribute first and then
 * the list. createFromParcel reads the same sequence and hands each nested object to that type's
 * CREATOR.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class SXMResponse (
    val attributeList: SXMAttribute? = null,
    val subscriptionList: ArrayList<SXMSubscription>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested object is preceded by 1 or 0, so the reader can tell a null attribute from
        // one whose fields are all null.
        if (attributeList != null) {
            parcel.writeInt(1)
            attributeList.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (subscriptionList != null) {
            parcel.writeInt(1)
            // The count precedes the subscriptions. A list of 2 writes 1, 2, then two
            // subscriptions of six strings each.
            parcel.writeInt(subscriptionList.size)
            subscriptionList.forEach { subscription ->
                subscription.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SXMResponse> {
        override fun createFromParcel(parcel: Parcel): SXMResponse {
            // The attribute is read before the list, matching the write order. Reading them in the
            // other order would misread the attribute's presence int as the list's.
            val attribute = if (parcel.readInt() != 0) SXMAttribute.createFromParcel(parcel) else null
            var subscriptions: ArrayList<SXMSubscription>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                subscriptions = ArrayList()
                for (temp in 1..size) {
                    subscriptions.add(SXMSubscription.createFromParcel(parcel))
                }
            }
            return SXMResponse(attribute, subscriptions)
        }

        override fun newArray(size: Int): Array<SXMResponse?> {
            return arrayOfNulls(size)
        }
    }
}
