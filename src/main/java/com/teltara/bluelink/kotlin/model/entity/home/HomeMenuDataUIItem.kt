/*
 * Carries a vehicle's home-menu display values (nickname, model name, VIN, avatar and model image)
 * between Android components as a Parcelable. writeToParcel writes the five strings in constructor
 * order, and Creator.createFromParcel reads them back in that same order into the constructor.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class HomeMenuDataUIItem (
        val nickName:String,
        val vehicleName:String,//车型名称
        var vin:String,//车辆vin
        var userHeader:String,//用户头像
        var vehicleImg:String )//车型图片

    : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This write order is the parcel layout, so reordering or adding a field needs the
            // same change in createFromParcel.
            this.writeString(nickName)
            this.writeString(vehicleName)
            this.writeString(vin)
            this.writeString(userHeader)
            this.writeString(vehicleImg)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<HomeMenuDataUIItem> {
        override fun createFromParcel(source: Parcel) = HomeMenuDataUIItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<HomeMenuDataUIItem?> = arrayOfNulls(size)
    }
}
