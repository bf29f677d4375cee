/*
 * Holds observable UI state for a plug-in hybrid charge schedule: last-update text and day,
 * visibility flags, the charge-to-full switch, and the picked start time and weekday text. Data
 * binding can observe each field, while writeToParcel and Creator.createFromParcel move the whole
 * item between components. String fields travel as Serializable ObservableField objects and
 * boolean flags as Parcelable ObservableBoolean objects, interleaved in constructor order, so
 * writer and reader must list the same kinds in the same sequence.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class PHEVChargeScheduleDataItem (
        var lastUpdateTime:ObservableField<String> = ObservableField(""),//some period of time
        var lastUpdateDay:ObservableField<String> = ObservableField(""),//* day ago
        var lastUpdateContainerVisible:ObservableBoolean = ObservableBoolean(false),//显示lastupdate,整个容器，默认隐藏
        var isChargeToFull: ObservableBoolean = ObservableBoolean(true),//设置充满电, 默认true
        var startTime:ObservableField<String> = ObservableField(""),//pickStartTime
        var pickWeekTime:ObservableField<String> = ObservableField(""),//pickWeekTime
        var scheduleValueVisible:ObservableBoolean = ObservableBoolean(false)
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // ObservableField implements Serializable, so the whole wrapper is written here rather
            // than just its string value.
            this.writeSerializable(lastUpdateTime)
            this.writeSerializable(lastUpdateDay)
            this.writeParcelable(lastUpdateContainerVisible, flags)
            this.writeParcelable(isChargeToFull, flags)
            this.writeSerializable(startTime)
            this.writeSerializable(pickWeekTime)
            this.writeParcelable(scheduleValueVisible, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PHEVChargeScheduleDataItem> {
        /**
         * The cast is unchecked because readSerializable returns a plain Serializable, and the
         * String type argument cannot be verified at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) = PHEVChargeScheduleDataItem(
                source.readSerializable() as ObservableField<String>,
                source.readSerializable() as ObservableField<String>,
                source.readParcelable(PHEVChargeScheduleDataItem::class.java.classLoader),
                source.readParcelable(PHEVChargeScheduleDataItem::class.java.classLoader),
                source.readSerializable() as ObservableField<String>,
                source.readSerializable() as ObservableField<String>,
                source.readParcelable(PHEVChargeScheduleDataItem::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<PHEVChargeScheduleDataItem?> = arrayOfNulls(size)
    }
}
