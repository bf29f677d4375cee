/*
 * Records one remote request history entry: an int feature id, ten nullable strings and an
 * optional list of NotificationHistory. It serialises all of them through a Parcel. The strings
 * are written and read in constructor order with no flags, since Parcel strings carry null
 * themselves. Only the list uses a presence flag, followed by a count and then each element.
 * createFromParcel rebuilds the object from positional arguments, so its eleven scalar reads must
 * match the eleven writes one for one.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class RemoteServiceHistory(
    var featureId :Int = 0,
    var requestedDate: String?=null,
    var requestSource:String?=null,
    var odometerReading:String?=null,
    var hataRequestTid:String?=null,
    var hataResponseTid:String?=null,
    var hataResponseStatus:String?=null,
    var address:String?=null,
    var featureExecStatus:String?=null,
    var latitude:String?=null,
    var longitude:String?=null,
    var notificationHistoryList: List<NotificationHistory>?=null
):
Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(featureId)
        parcel.writeString(requestedDate)
        parcel.writeString(requestSource)
        parcel.writeString(odometerReading)
        parcel.writeString(hataRequestTid)
        parcel.writeString(hataResponseTid)
        parcel.writeString(hataResponseStatus)
        parcel.writeString(address)
        parcel.writeString(featureExecStatus)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        // Layout: 1, the size, then each NotificationHistory's own fields, so two entries give 1,
        // 2, entry, entry. A null list writes only 0, while an empty list writes 1 and then 0, so
        // the reader can tell them apart.
        if (notificationHistoryList != null) {
                parcel.writeInt(1)
                parcel.writeInt(notificationHistoryList!!.size)
                for (notification in notificationHistoryList!!) {
                    notification.writeToParcel(parcel, 0)
                }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<RemoteServiceHistory> {
        override fun createFromParcel(parcel: Parcel): RemoteServiceHistory {
           return RemoteServiceHistory(
               parcel.readInt(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               if (parcel.readInt()!=0){
                   // Sizes the ArrayList from the stored count, then reads exactly that many
                   // elements so that the parcel position ends just after the list.
                   val readInt = parcel.readInt()
                   val notificationHistoryList:ArrayList<NotificationHistory> = ArrayList(readInt)
                   for (i in 0 until readInt){
                       notificationHistoryList.add(NotificationHistory.createFromParcel(parcel))
                   }
                   notificationHistoryList
               }else{
                   null
               }
               )
        }

        override fun newArray(size: Int): Array<RemoteServiceHistory?> {
            return arrayOfNulls(size)
        }
    }
}
