/*
 * Holds the observable state of a sign-in form: version and credential text, focus flags for the
 * email and password inputs, and flags for keeping the login and for biometric sign-in. Text
 * fields cross a Parcel as Serializable objects and boolean flags as Parcelable ones, in one fixed
 * order shared by writeToParcel and CREATOR. Each new instance also watches isKeepLogin: switching
 * it off clears the saved remember-me preference, and switching it on logs an analytics event.
 */
package com.teltara.bluelink.kotlin.model.entity.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.util.common.AnalyticsTracker

data class SignInUIItem(
    val version: ObservableField<String> = ObservableField(),
    val email: ObservableField<String> = ObservableField(),
    val isEmailFocusing: ObservableBoolean = ObservableBoolean(),
    val password: ObservableField<String> = ObservableField(),
    val isPasswordFocusing: ObservableBoolean = ObservableBoolean(),
    val isKeepLogin: ObservableBoolean = ObservableBoolean(false),
    val isEnableBiometric: ObservableBoolean = ObservableBoolean(false),
    val isShowBiometricCheckbox: ObservableBoolean = ObservableBoolean(false),
    val isShowBiometricIcon: ObservableBoolean = ObservableBoolean(false),

    ) : Parcelable {

    /**
     * This runs on every construction, including copy() and createFromParcel, so each new instance
     * adds its own callback to the isKeepLogin object it was given.
     */
    init {
        isKeepLogin.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // ObservableBoolean notifies only when set changes its value. Only the false
                // branch writes the preference, so switching back on leaves isRememberMe false.
                if (!isKeepLogin.get()) PreferenceProvider.getSharePreference()
                    .isRememberMe = false
                else AnalyticsTracker.logEvent("Keep me Logged in")
            }
        })
    }

    override fun describeContents(): Int = 0

    /**
     * All nine fields are written in constructor order, and createFromParcel reads them back by
     * position, so a field that is added or moved must change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(version)
        parcel.writeSerializable(email)
        // writeParcelable also records the class name, which readParcelable needs in order to
        // rebuild the ObservableBoolean.
        parcel.writeParcelable(isEmailFocusing, flags)
        parcel.writeSerializable(password)
        parcel.writeParcelable(isPasswordFocusing, flags)
        parcel.writeParcelable(isKeepLogin, flags)
        parcel.writeParcelable(isEnableBiometric, flags)
        parcel.writeParcelable(isShowBiometricCheckbox, flags)
        parcel.writeParcelable(isShowBiometricIcon, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignInUIItem> {

            // Each readParcelable uses this class's loader to find ObservableBoolean, and the
            // non-null cast throws if an entry comes back null.
            override fun createFromParcel(source: Parcel) =
                SignInUIItem(
                    source.readSerializable() as ObservableField<String>,
                    source.readSerializable() as ObservableField<String>,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readSerializable() as ObservableField<String>,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                    source.readParcelable<ObservableBoolean>(SignInUIItem::class.java.classLoader) as ObservableBoolean,
                )

            override fun newArray(size: Int): Array<SignInUIItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
