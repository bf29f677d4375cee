/*
 * Models one preset: an id, default and name strings, an engine duration, an imsSettings int, and
 * optional temperature, heating and seat objects. It also holds a list of PresetUIItem entries.
 * Gson's SerializedName maps heatingSettings to the JSON key "heatingsettings". For Parcelable
 * transport, writeToParcel emits each nullable field as a presence marker followed by its value,
 * and hands nested objects to their own writeToParcel. The Parcel constructor reads everything
 * back in the identical order, using each nested type's CREATOR.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public class PresettingItem(
    var presetId: Int? = 0,
    var default: String? = null,
    var presetName: String? = null,
    var engineDuration: Int? = 0,
    var temperaturePreference: TemperaturePreference? = null,
    var imsSettings: Int? = null,
    @field:SerializedName(value = "heatingsettings") var heatingSettings: HeatingSettings? = null,
    var seatConfigurations: SeatConfigurations? = null,
    var presetUIList: ArrayList<PresetUIItem>? = null
) : Parcelable {
    protected constructor(`in`: Parcel) : this() {
        // When their marker is 0, presetId and engineDuration come back as null, not as their
        // defaults of 0.
        presetId = if (`in`.readInt() != 0) {
            `in`.readInt()
        } else {
            null
        }
        default = `in`.readString()
        presetName = `in`.readString()
        engineDuration = if (`in`.readInt() != 0) {
            `in`.readInt()
        } else {
            null
        }
        // Nested objects are read inline, and the marker tells whether the nested CREATOR must
        // consume its fields at this point. Skipping that call when the marker is 1 would misalign
        // every later read.
        if (`in`.readInt() != 0) {
            temperaturePreference = TemperaturePreference.CREATOR.createFromParcel(`in`) as TemperaturePreference
        }
        // When the marker is 0, imsSettings keeps its default of null.
        if (`in`.readInt() != 0) {
            imsSettings = `in`.readInt()
        }
        if (`in`.readInt() != 0) {
            heatingSettings = HeatingSettings.CREATOR.createFromParcel(`in`) as HeatingSettings
        }
        if (`in`.readInt() != 0) {
            seatConfigurations = SeatConfigurations.CREATOR.createFromParcel(`in`) as SeatConfigurations
        }
        // For a three-item list, the parcel holds 1, then 3, then three PresetUIItem encodings
        // back to back. A marker of 0 leaves the list null.
        if (`in`.readInt() != 0) {
            var Size: Int = `in`.readInt()
            presetUIList = ArrayList<PresetUIItem>(Size)
            while (Size != 0) {
                presetUIList?.add(PresetUIItem.CREATOR.createFromParcel(`in`) as PresetUIItem)
                Size--
            }
        }
    }

    /**
     * The write order here defines the parcel format. Any field that is added or moved must be
     * mirrored at the same position in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (presetId != null) {
            dest.writeInt(1)
            dest.writeInt(presetId!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(default)
        dest.writeString(presetName)
        if (engineDuration != null) {
            dest.writeInt(1)
            dest.writeInt(engineDuration!!)
        } else {
            dest.writeInt(0)
        }
        if (temperaturePreference != null) {
            dest.writeInt(1)
            temperaturePreference!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (imsSettings != null) {
            dest.writeInt(1)
            dest.writeInt(imsSettings!!)
        } else {
            dest.writeInt(0)
        }
        if (heatingSettings != null) {
            dest.writeInt(1)
            heatingSettings!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (seatConfigurations != null) {
            dest.writeInt(1)
            seatConfigurations!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (presetUIList != null) {
            dest.writeInt(1)
            dest.writeInt(presetUIList!!.size)
            for (item: PresetUIItem? in presetUIList!!) {
                item!!.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresettingItem?> =
            object : Parcelable.Creator<PresettingItem?> {
                override fun createFromParcel(`in`: Parcel): PresettingItem? {
                    return PresettingItem(`in`)
                }

                override fun newArray(size: Int): Array<PresettingItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
