/*
 * Holds remote engine-start settings (defrost, heating, seat, duration, temperature, air control
 * and an optional ims value) and moves them through an Android Parcel or out to JSON. A Parcel
 * carries no field names, so writeToParcel and createFromParcel must handle the fields in exactly
 * the same sequence. The seat heater/vent command lives in a private field and is exposed through
 * seatHeaterVentCMD, which returns it only while isSeatStatus is true.
 */
package com.teltara.bluelink.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.SeatHeaterVentCMD

class EngineStatus(
        @SerializedName("mDefrosStatus") var isDefrosStatus: Boolean = false,
        @SerializedName("mHeatServiceStatus") var isHeatServiceStatus: Int = 0,
        @SerializedName("mSeatStatus") var isSeatStatus: Boolean = false,
        @SerializedName("mEngineDurationNum") var engineDurationNum: Int = 0,
        @SerializedName("mTemperatureNum") var temperatureNum: String? = null,
        @SerializedName("mAirControlChecked") var isAirControlChecked: Boolean = false,
        @SerializedName("mEngineDurationUnit") var engineDurationUnit: String? = null,
        @SerializedName("mTemperatureUnit") var temperatureUnit: String? = null,
        @SerializedName("mIms") var ims: Int? = null,
        @SerializedName("mSeatHeaterVentCMD") private var mSeatHeaterVentCMD: SeatHeaterVentCMD? = null
) : Parcelable {

    /**
     * Setting isSeatStatus to false does not erase the stored command; the getter only hides it,
     * so switching isSeatStatus back on makes the earlier value visible again.
     */
    var seatHeaterVentCMD:SeatHeaterVentCMD?
        get() {
            if(isSeatStatus)
                return mSeatHeaterVentCMD
            return null
        }
        set(value) {
            mSeatHeaterVentCMD = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeInt(if (isDefrosStatus) 1 else 0)
        writeInt(isHeatServiceStatus)
        writeInt(if (isSeatStatus) 1 else 0)
        writeInt(engineDurationNum)
        writeString(temperatureNum)
        writeInt(if (isAirControlChecked) 1 else 0)
        writeString(engineDurationUnit)
        writeString(temperatureUnit)
        // A presence flag precedes the value; null is written as a single 0
        val imsValue = ims
        if (imsValue != null) {
            writeInt(1)
            writeInt(imsValue)
        } else {
            writeInt(0)
        }
        // Writes the backing field rather than the getter, so the command survives a Parcel round
        // trip whatever isSeatStatus is.
        writeParcelable(mSeatHeaterVentCMD, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Gson writes the backing fields under their SerializedName keys, so the JSON uses names
        // such as mDefrosStatus and includes mSeatHeaterVentCMD directly.
        return Gson().toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<EngineStatus> {
        /**
         * Reads in write order; for ims, a flag of 0 gives null, otherwise the next int is the
         * value, e.g. 1 then 5 gives ims = 5.
         */
        override fun createFromParcel(parcel: Parcel): EngineStatus {
            return parcel.run {
                EngineStatus(
                        isDefrosStatus = this.readInt() != 0,
                        isHeatServiceStatus = readInt(),
                        isSeatStatus = this.readInt() != 0,
                        engineDurationNum = readInt(),
                        temperatureNum = readString(),
                        isAirControlChecked = readInt() != 0,
                        engineDurationUnit = readString(),
                        temperatureUnit = readString(),
                        ims = if (readInt() != 0) readInt() else null,
                        mSeatHeaterVentCMD = readParcelable(EngineStatus::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<EngineStatus?> {
            return arrayOfNulls(size)
        }
    }
}
