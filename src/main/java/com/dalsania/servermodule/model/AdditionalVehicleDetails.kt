/*
 * Holds vehicle capability and consent flags as nullable strings and moves them across Android
 * Parcels. The Boolean accessors turn the stored text into flags by comparing it without regard to
 * case. setRemoteLockStartConsent writes "Yes" or "No" back, so the getter and the parcel see the
 * same text. writeToParcel and CREATOR.createFromParcel must handle the seven strings in the same
 * order, because createFromParcel passes them to the constructor by position.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AdditionalVehicleDetails(

    val dkCapable: String? = null,

    val dkEnrolled: String? = null,

    val combinedHeatSettingsEnable: String? = null,

    private val calendarVehicleSyncEnable: String? = null,

    val tmuSleepMode: String? = null,

    private val remoteLockConsentForRemoteStartCapable: String? = null,

    var remoteLockConsentForRemoteStart: String? = null,

    ) : Parcelable {

    /**
     * True only for "Yes" in any case, such as "yes" or "YES"; a null value gives false, because
     * Kotlin's nullable String.equals returns false against a non-null argument.
     */
    fun getRemoteStartLockCapable(): Boolean {
        return (remoteLockConsentForRemoteStartCapable.equals("Yes", true))
    }

    /**
     * Stores text rather than a Boolean so the value is parcelled like the other strings: true
     * becomes "Yes" and false becomes "No".
     */
    fun setRemoteLockStartConsent(remoteSartLockConsent: Boolean) {
        this.remoteLockConsentForRemoteStart = if (remoteSartLockConsent) "Yes" else "No"
    }

    @JvmName("getRemoteLockStartConsent")
    fun getRemoteLockStartConsent(): Boolean {
        return (remoteLockConsentForRemoteStart.equals("Yes", true))
    }

    @JvmName("getCalendarEnable")
    fun getCalendarEnable(): Boolean {
        // Accepts both "Y" and "Yes" in any case; null or any other text, such as "N", gives
        // false.
        return "Y".equals(calendarVehicleSyncEnable, true) || "Yes".equals(
            calendarVehicleSyncEnable,
            true
        )
    }

    /**
     * This order is the wire format: createFromParcel reads the same seven strings back in this
     * order, so reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dkCapable)
        parcel.writeString(dkEnrolled)
        parcel.writeString(combinedHeatSettingsEnable)
        parcel.writeString(calendarVehicleSyncEnable)
        parcel.writeString(tmuSleepMode)
        parcel.writeString(remoteLockConsentForRemoteStartCapable)
        parcel.writeString(remoteLockConsentForRemoteStart)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the name the Android Parcelable mechanism looks for.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalVehicleDetails> {
        override fun createFromParcel(parcel: Parcel): AdditionalVehicleDetails {
            return AdditionalVehicleDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdditionalVehicleDetails?> {
            return arrayOfNulls(size)
        }
    }
}
