/*
 * Describes one vehicle feature as a feature constant, a reason code and an enabled flag,
 * parcelled through Parcelize-generated code. The nested enums turn incoming text and numeric ids
 * into constants through factory methods that never return null, falling back to OTHER or
 * UNDEFINED. getStatus reads an ON-style string as a boolean.
 */
package com.teltara.bluelink.model.feature

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the three constructor properties in order, so adding or
 * reordering them changes the parcel layout.
 */
@Parcelize
class VehicleFeature(val feature: EnumFeature, val reasonCode: ReasonCode, val isEnable: Boolean): Parcelable {

    /**
     * Each constant's value is the exact text that factory matches, and several values use hyphens
     * where the constant name has underscores.
     */
    enum class ReasonCode(val value: String) {
        WAMFAILURE("WAMFAILURE"),
        ACTIVATIONPENDING("ACTIVATIONPENDING"),
        VBR("VBR"),
        PROVISIONING("PROVISIONING"),
        RE_PROVISIONING("RE-PROVISIONING"),
        SVR("SVR"),
        // The codes FeatureUtil shows its own dialogs for, spelled the way RE-PROVISIONING is.
        INVALID_VEHICLE("INVALID-VEHICLE"),
        INVALID_VIN("INVALID-VIN"),
        VEHICLE_NOT_SUPPORTED("VEHICLE-NOT-SUPPORTED"),
        NOT_SUBSCRIBED("NOT-SUBSCRIBED"),
        NOT_ACTIVATED("NOT-ACTIVATED"),
        NOT_ENROLLED("NOT-ENROLLED"),
        OTHER("OTHER");

        companion object {
            /**
             * Matches against value, not the constant name, ignoring case. "re-provisioning" gives
             * RE_PROVISIONING, while "RE_PROVISIONING" matches nothing and, like null or unknown
             * input, gives OTHER.
             */
            @JvmStatic
            fun factory(value: String?): ReasonCode {
                var code: ReasonCode = OTHER
                // The emptiness check also rejects null, which is why value!! below cannot throw.
                if (!TextUtils.isEmpty(value)) {
                    for (c in values()) {
                        if (c.value.equals(value!!, ignoreCase = true))
                            code = c
                    }
                }
                return code
            }
        }
    }

    /**
     * code is the numeric id that factory looks up and that VehicleFeatureHolder uses as its key;
     * value is a label that nothing here uses for lookup. Ids are unique but not contiguous, e.g.
     * 16 to 18, 26 and 55 have no constant.
     */
    enum class EnumFeature(val code: Int, val value: String) {
        /**
         * Returned by factory for ids that have no constant; its -1000 code lies outside the ids
         * the other constants use.
         */
        UNDEFINED(-1000, ""),
        ACN(1, "AUTOMATIC COLLISION NOTIFICATION(ACN)"),
        SOS(2, "SOS EMERGENCY ASSISTANCE"),
        STOLEN_VEHICLE_RECOVERY(3, "STOLEN VEHICLE RECOVERY"),
        PANIC_NOTIFICATION(4, "PANIC NOTIFICATION"),
        ALARM_NOTIFICATION(5, "ALARM NOTIFICATION"),
        HORN_AND_LIGHTS(6, "HORN AND LIGHTS"),
        LIGHTS_ONLY(7, "LIGHTS ONLY"),
        REMOTE_START(8, "REMOTE START"),
        DOOR_LOCK(9, "DOOR LOCK"),
        ODD(10, "ODD"),
        AUTOMATIC_DTC(11, "AUTOMATIC DTC"),
        MVR(12, "MONTHLY VEHICLE HEALTH REPORT"),
        DRIVING_INFORMATION_REPORT(13, "DRIVING INFORMATION REPORT"),
        MAINTENANCE_ALERT(14, "MAINTENANCE ALERT"),
        RECALL_ALERT(15, "RECALL ADVISOR"),
        FIND_CAR_SERVICE(19, "FIND CAR SERVICE"),
        VEHICLE_SLOWDOWN(20, "VEHICLE SLOWDOWN"),
        SERVICE_LINK(21, "SERVICE LINK"),
        LOCAL_SEARCH(22, "LOCAL SEARCH"),
        SEND_TO_CAR(23, "SEND TO CAR POI"),
        VOICE_RECOGNITION(24, "VOICE RECOGNITION"),
        ALERT_SERVICE(25, "ALERT SERVICE"),
        CONNECTED_CARE_PACKAGE(27, "CONNECTED CARE PACKAGE"),
        REMOTE_SERVICE_PACKAGE(28, "REMOTE SERVICE PACKAGE"),
        SECURITY_SERVICE_PACKAGE(29, "SECURITY SERVICE PACKAGE"),
        DISCOVER_SERVICE_PACKAGE(30, "DISCOVER SERVICE PACKAGE"),
        DATA_PACKAGE(31, "DATA PACKAGE"),
        SET_MVR_DATE(32, "SET MVR DATE"),
        APP_DOWNLOAD_CENTER(33, "APP DOWNLOAD CENTER"),
        ENHANCED_ROADSIDE_ASSISTANCE(34, "ENHANCED ROADSIDE ASSISTANCE"),
        REMOTE_VEHICLE_STATUS_CHECK_SERVICE(35, "REMOTE VEHICLE STATUS CHECK SERVICE"),
        UPDATE_USER_ACCOUNT(36, "UPDATE USER ACCOUNT"),
        ADD_SECONDARY_DRIVERS(37, "ADD SECONDARY DRIVERS"),
        MANAGE_PREFERRED_DEALER(38, "MANAGE PREFERRED DEALER"),
        COMMUNICATION_PREFERENCES(39, "COMMUNICATION PREFERENCES"),
        ALERT_AND_NOTIFICATION_SETTINGS(40, "ALERT AND NOTIFICATION SETTINGS"),
        UPDATE_CREDIT_CARD_INFORMATION_FOR_BL(41, "UPDATE CREDIT CARD INFORMATION FOR B/L "),
        UPDATE_CREDIT_CARD_INFORMATION_FOR_APPS(42, "UPDATE CREDIT CARD INFORMATION FOR APPS"),
        BL_ENROLLMENT(43, "B/L ENROLLMENT"),
        BL_UNENROLLMENT(44, "B/L UNENROLLMENT"),
        BL_UPGRADE(45, "B/L UPGRADE"),
        BL_DOWNGRADE(46, "B/L DOWNGRADE"),
        ENHANCED_POI_SEARCH(47, "ENHANCED POI SEARCH"),
        SCHEDULE_APPOINTMENTS(48, "SCHEDULE APPOINTMENTS(X-Time)"),
        DOOR_UNLOCK(49, "DOOR UNLOCK"),
        REMOTE_STOP(50, "REMOTE STOP"),
        CURFEW_ALERT_SETTINGS(51, "CURFEW ALERT"),
        VALET_ALERT_SETTINGS(52, "VALET ALERT"),
        GEOFENCE_SETTINGS_ALERT(53, "GEO-FENCE ALERT"),
        SPEED_SETTINGS_ALERT(54, "SPEED ALERT"),
        REMOTE_CHARGE_START(56, "START REMOTE ELECTRIC CHARGE"),
        REMOTE_CHARGE_STOP(57, "STOP REMOTE ELECTRIC CHARGE"),
        REMOTE_CHARGE_SET(58, "SET ELECTRIC CHARGE SCHEDULE"),
        CHARGE_ALARM_PREFERENCE_SET(59, "CHARGE ALARM PREFERENCE SET"),
        REMOTE_CHARGE_REFRESH(60, "ELECTRIC CHARGE STATUS INQUIRY"),
        REMOTE_CLIMATE_CONTROL_START(62, "REMOTE CLIMATE CONTROL START"),
        REMOTE_CLIMATE_CONTROL_STOP(63, "REMOTE CLIMATE CONTROL STOP"),
        TARGET_STATE_OF_CHARGE(65, "TARGET STATE OF CHARGE"),
        REMOTE_WINDOW_OPEN(69, "WINDOW OPEN"),
        REMOTE_SUNROOF_OPEN(70, "SUNROOF OPEN"),
        REMOTE_SUNROOF_CLOSE(71, "SUNROOF CLOSE"),
        REMOTE_TRUNK_CLOSE(72, "TRUNK CLOSE"),
        REMOTE_TRUNK_OPEN(73, "TRUNK OPEN"),
        REMOTE_CO_ASPHYXIATION(74, "CO ASPHYXIATION"),
        REMOTE_SCHEDULED_HU_UPDATE(75, "SCHEDULED HU UPDATE"),
        USER_PROFILE_SUPPORTED(76, "USER PROFILE SUPPORTED"),
        PICTURE_SETTINGS_SUPPORTED(77, "PICTURE SETTINGS SUPPORTED"),
        SECONDARY_DRIVER_PROFILE_SUPPORTED(78, "SECONDARY DRIVER PROFILE SUPPORTED"),
        FIND_MY_CAR_SVM(81, "FIND MY CAR SVM"),
        VALET_PARKING(82, "VALET PARKING");

        companion object {
            /**
             * Scans every constant in turn, so an unknown id such as 16 yields UNDEFINED rather
             * than null.
             */
            @JvmStatic
            fun factory(value: Int): EnumFeature {
                var feature: EnumFeature = UNDEFINED
                // The loop keeps scanning after a hit; because codes are unique, the result is the
                // same as stopping at the first match.
                for (f in values()) {
                    if (f.code == value) {
                        feature = f
                    }
                }
                return feature
            }
        }
    }

    companion object {
        /**
         * True only for "ON" in any letter case, e.g. "on" is true while "OFF" or "1" is false.
         */
        @JvmStatic
        fun getStatus(statusValue: String): Boolean {
            return statusValue.equals("ON", ignoreCase = true)
        }
    }
}
