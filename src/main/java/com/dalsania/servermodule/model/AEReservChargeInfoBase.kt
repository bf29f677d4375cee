/*
 * Holds a charge reservation setting: flat fields for a first schedule, a nested second schedule,
 * off-peak info, a flag and an alarm time, carried through JSON via Gson annotations and through
 * Android Parcels. The schedule1 property builds a new AEChargeReservation from the flat fields on
 * each read and spreads one back into them on write, while mIsEmpty makes that read return null.
 * copyFromClimate and copyFromDeparture overwrite parts of both schedules from passed-in values,
 * and isAllScheduleOFF and isImmediatelyCharge read their isChargeSet flags. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and presence-flag layout.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class AEReservChargeInfoBase(): Parcelable {
    /**
     * Assigns every field at once and is what createFromParcel calls; _isEmpty feeds mIsEmpty.
     */
    constructor(
        day: ArrayList<String>? = null,
        startTime: String? = null,
        endTime: String? = null,
        isChargeSet: Boolean? = false,
        isDefrost: Boolean? = false,
        _isEmpty: Boolean = false,
        airCtrl: Int? = 0,
        airTemp: AEUnit? = null,
        reservFlag: Int? = 0,
        schedule2: AEChargeReservation? = null,
        offpeakPowerInfo: AEOffpeakPowerInfo? = null,
        alarmTime: Int? = null,
    ) : this() {
        this.day = day
        this.startTime = startTime
        this.endTime = endTime
        this.isChargeSet = isChargeSet
        this.isDefrost = isDefrost
        mIsEmpty = _isEmpty
        this.airCtrl = airCtrl
        this.airTemp = airTemp
        this.reservFlag = reservFlag
        this.schedule2 = schedule2
        this.offpeakPowerInfo = offpeakPowerInfo
        this.alarmTime = alarmTime
    }

    // Raw list; getDay() returns a copy without empty or "null" entries
    private var day: ArrayList<String>? = null

    /**
     * Returns a null or empty list as it is; otherwise returns a new list without blank entries
     * and without "null" in any letter case, so ["a", "", "NULL"] gives ["a"], and the stored list
     * is left unchanged.
     */
    fun getDay(): ArrayList<String>? {
        if (!day.isNullOrEmpty()) {
            return day?.filter {
                !TextUtils.isEmpty(it) && !it.equals(
                    "null",
                    ignoreCase = true
                )
            } as ArrayList<String>?
        } else return day
    }

    fun setDay(day: ArrayList<String>?) {
        this.day = day
    }

    var startTime: String? = null
    var endTime: String? = null

    /**
     * Gson maps this property to the JSON key "chargeSet", and isDefrost below to "defrost".
     */
    @SerializedName(value = "chargeSet")
    var isChargeSet: Boolean? = false

    @SerializedName(value = "defrost")
    var isDefrost: Boolean? = false

    @Transient
    var mIsEmpty:Boolean = false

    /**
     * Together with day, startTime, endTime, isChargeSet and isDefrost, these fields are what
     * schedule1 is built from and written into.
     */
    var airCtrl:Int? = 0
    var airTemp: AEUnit? = null
    /**
     * Set to 0 or 1 by copyFromDeparture and copied from the source in fromPHEV.
     */
    var reservFlag: Int? = 0

    // Second schedule
    var schedule2: AEChargeReservation? = null

    
    /**
     * Only carried along: it is parceled and shared by cloneSelf.
     */
    var offpeakPowerInfo: AEOffpeakPowerInfo? = null

    // Alarm
    var alarmTime: Int? = null

    /**
     * No backing field: each read builds a fresh AEChargeReservation, so changes made to the
     * returned object reach this one only if it is assigned back through the setter.
     */
    var schedule1: AEChargeReservation?
    get() {
        if (mIsEmpty) {
            return null
        }
        return AEChargeReservation().apply {
            airCtrl = this@AEReservChargeInfoBase.airCtrl
            // The same AEUnit instance is shared, and a null value on it is filled with the
            // defaults in place, so merely reading schedule1 can change this object's airTemp;
            // when airTemp is null, the new reservation's airTemp is not assigned here.
            this@AEReservChargeInfoBase.airTemp?.let {
                if (it.value == null) {
                    it.unit = 1  // Default unit
                    it.value = "72"   // Default Temp
                }
                airTemp = it
            }
            isChargeSet = this@AEReservChargeInfoBase.isChargeSet
            // Passes the raw stored list rather than the filtered getDay() result, so both objects
            // hold the same list.
            setDay(this@AEReservChargeInfoBase.day)
            isDefrost = this@AEReservChargeInfoBase.isDefrost
            startTime = this@AEReservChargeInfoBase.startTime
            endTime = this@AEReservChargeInfoBase.endTime
                
        }
    }
    set(value) {
        // A null assignment does nothing and leaves mIsEmpty as it was. The !! reads require
        // airCtrl, isChargeSet and isDefrost to be non-null on the incoming reservation, otherwise
        // a NullPointerException is thrown.
        value?.let {
            mIsEmpty = false
            this@AEReservChargeInfoBase.airCtrl = it.airCtrl!!
            this@AEReservChargeInfoBase.airTemp = it.airTemp
            this@AEReservChargeInfoBase.isChargeSet = it.isChargeSet!!
            // Stores the filtered copy from getDay(), so blank and "null" entries are dropped on
            // the way in.
            day = it.getDay()
            this@AEReservChargeInfoBase.isDefrost = it.isDefrost!!
            startTime = it.startTime
            endTime = it.endTime
            
        }
    }

    /**
     * Shallow copy: day, airTemp, schedule2 and offpeakPowerInfo point to the same instances, so
     * calling copyFromClimate on the clone also changes this object's airTemp and schedule2
     * contents.
     */
    fun cloneSelf(): AEReservChargeInfoBase {
        return AEReservChargeInfoBase().apply {
            mIsEmpty = this@AEReservChargeInfoBase.mIsEmpty
            reservFlag = this@AEReservChargeInfoBase.reservFlag
            schedule2 = this@AEReservChargeInfoBase.schedule2
            offpeakPowerInfo = this@AEReservChargeInfoBase.offpeakPowerInfo
            airCtrl = this@AEReservChargeInfoBase.airCtrl
            airTemp = this@AEReservChargeInfoBase.airTemp
            isChargeSet = this@AEReservChargeInfoBase.isChargeSet
            day = this@AEReservChargeInfoBase.day
            isDefrost = this@AEReservChargeInfoBase.isDefrost
            startTime = this@AEReservChargeInfoBase.startTime
            endTime = this@AEReservChargeInfoBase.endTime
            
        }
    }

    /**
     * Applies one temperature and defrost choice to both schedules: the flat first-schedule fields
     * here, and schedule2 when it is present. An existing AEUnit is updated in place and a missing
     * one is created; when schedule2 is null, only the first schedule changes.
     */
    fun copyFromClimate(temp: String?, unit: Int, isDefrost: Boolean) {
        airTemp = (airTemp ?: AEUnit()).apply {
            this.unit = unit
            value = temp
        }
        this.isDefrost = isDefrost
        schedule2?.run {
            // Inside run the receiver is schedule2, so airTemp and this.isDefrost here refer to
            // schedule2's properties, not to this object's.
            airTemp = airTemp?.apply {
                this.unit = unit
                value = temp
            } ?: AEUnit().apply {
                this.unit = unit
                value = temp
            }
            this.isDefrost = isDefrost
        }
    }

    /**
     * Copies the charge flag, days and start time from s1 into the flat fields and from s2 into
     * schedule2, creating schedule2 first if it is absent. A null s1 or s2 sets that schedule's
     * flag to false and its days and start time to null; end times are not touched.
     */
    fun copyFromDeparture(s1: AEChargeReservation?, s2: AEChargeReservation?, useDepart: Boolean) {
        mIsEmpty = false
        isChargeSet = s1?.isChargeSet ?: false
        day = s1?.getDay()
        startTime = s1?.startTime
        if (schedule2 == null) {
            schedule2 = AEChargeReservation()
        }
        schedule2?.run {
            isChargeSet = s2?.isChargeSet ?: false
            setDay(s2?.getDay())
            startTime = s2?.startTime
            
        }
        // reservFlag is 0 whenever useDepart is true. Otherwise it is 0 only when s1 and s2 are
        // both non-null and report isChargeSet == false; for example, s1 null with s2 off gives 1,
        // because a null s1 fails the == false check.
        reservFlag = 0
        if (!useDepart) {
            reservFlag = if (s1?.isChargeSet == false && s2?.isChargeSet == false) 0 else 1
        }
    }

    /**
     * A missing schedule counts as off, so mIsEmpty true with schedule2 null gives true. Reading
     * schedule1 here can fill default airTemp values, as its getter does, and a null isChargeSet
     * on an existing schedule throws at !!.
     */
    fun isAllScheduleOFF(): Boolean {
        val s1_OFF = schedule1?.let {
            !it.isChargeSet!!
        } ?: true
        val s2_OFF = schedule2?.let {
            !it.isChargeSet!!
        } ?: true

        return s1_OFF && s2_OFF
    }

    /**
     * True only when the flat isChargeSet is exactly false (null does not count) and schedule2
     * exists with isChargeSet false; a missing schedule2 gives false, whereas isAllScheduleOFF
     * treats it as off.
     */
    fun isImmediatelyCharge(): Boolean {
        return if (isChargeSet == false && schedule2 != null && !schedule2!!.isChargeSet!!) true else false
    }

    companion object CREATOR : Parcelable.Creator<AEReservChargeInfoBase> {
        /**
         * Reads fields in the exact order writeToParcel writes them, with a 1/0 presence int
         * before each nullable field. Kotlin evaluates named arguments in the order they are
         * written at the call site, so reordering these arguments would misalign the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AEReservChargeInfoBase {
            var day: ArrayList<String>? = null
            // The day layout is a presence int, a count, then that many strings; entries read back
            // as null stay in the list.
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val parcelDay = ArrayList<String?>(count)
                for (i in 0 until count)
                    parcelDay.add(parcel.readString())
                @Suppress("UNCHECKED_CAST")
                day = parcelDay as ArrayList<String>
            }
            return AEReservChargeInfoBase(
                day = day,
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                isChargeSet = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isDefrost = if (parcel.readInt() != 0)  parcel.readInt() != 0 else null,
                _isEmpty = parcel.readInt() != 0,
                airCtrl = if (parcel.readInt() != 0)  parcel.readInt() else null,
                airTemp = if (parcel.readInt() != 0) AEUnit.createFromParcel(parcel) else null,
                reservFlag = if (parcel.readInt() != 0)  parcel.readInt() else null,
                schedule2 = if (parcel.readInt() != 0) AEChargeReservation.CREATOR.createFromParcel(parcel) else null,
                offpeakPowerInfo = if (parcel.readInt() != 0) AEOffpeakPowerInfo.CREATOR.createFromParcel(parcel) else null,
                alarmTime = if (parcel.readInt() != 0)  parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AEReservChargeInfoBase?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies only days, start and end time, charge flag and reservFlag from the
         * ChargeReservation; every other field keeps its default, such as mIsEmpty false and
         * airCtrl 0.
         */
        fun fromPHEV(phev: ChargeReservation): AEReservChargeInfoBase {
            val p = AEReservChargeInfoBase()
            p.day = phev.day
            p.startTime = phev.startTime
            p.endTime = phev.endTime
            p.isChargeSet = phev.isChargeSet
            p.reservFlag = phev.reservFlag
            return p
        }
    }

    /**
     * Writes day (flag, count, strings), startTime, endTime, then flagged isChargeSet and
     * isDefrost as 1/0, an unflagged mIsEmpty int, and flagged airCtrl, airTemp, reservFlag,
     * schedule2, offpeakPowerInfo and alarmTime; each nested object writes its own layout right
     * after its flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (day != null) {
            parcel.writeInt(1)
            parcel.writeInt(day?.size ?: 0)
            day?.forEach {
                parcel.writeString(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        if (isChargeSet != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isChargeSet == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isDefrost != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefrost == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (mIsEmpty) 1 else 0)

        if (airCtrl != null) {
            parcel.writeInt(1)
            parcel.writeInt(airCtrl ?: 0)
        } else {
            parcel.writeInt(0)
        }
        if (airTemp != null) {
            parcel.writeInt(1)
            airTemp?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (reservFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(reservFlag ?: 0)
        } else {
            parcel.writeInt(0)
        }
        if (schedule2 != null) {
            parcel.writeInt(1)
            schedule2?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (offpeakPowerInfo != null) {
            parcel.writeInt(1)
            offpeakPowerInfo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (alarmTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(alarmTime ?: 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
