/*
 * Stores app-wide and per-vehicle settings, flags and cached server responses in Hawk key-value
 * storage, and exposes each entry as a property or as a get/set pair. The class holds no state of
 * its own, so every instance reads and writes the same data. Keys are built by string
 * concatenation: a fixed name from the companion object, often joined with a VIN, the stored user
 * name, the stored user info's VIN or the app version code, so one accessor can reach many slots.
 * Getters return a fallback when a key is absent, and deleting a key brings that fallback back.
 * Each access rebuilds its key from whatever userName and userInfo hold at that moment, so those
 * values decide which slot a later read or write reaches.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.ChargeReservation
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.RemoteServiceHistory
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.FeatureResponse
import com.dalsania.servermodule.model.response.SVMResponse
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.dalsania.servermodule.model.response.iea.EventPackage
import com.dalsania.servermodule.model.response.iea.InnerLatLng
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.home.RemoteStatusTimerData
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.AlertToggleSaveData
import com.teltara.bluelink.model.cc.CCChooseItem
import com.teltara.bluelink.model.cc.headunit.CCBlueLink
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.parkingmeter.ParkingTimer
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.model.termconditions.TermsAccept
import com.teltara.bluelink.util.common.Utils

/**
 * Every member calls Hawk directly on each access, so Hawk must be initialised before any property
 * here is touched; the object keeps nothing between calls.
 */
class SharePreferenceModel {
    /**
     * Falls back to null rather than an empty list, so callers must handle a missing head-unit
     * list.
     */
    var blueLinks: ArrayList<CCBlueLink>?
        get() = Hawk.get<ArrayList<CCBlueLink>>(CC_BLUELINKS, null)
        set(itemdata) {
            Hawk.put(CC_BLUELINKS, itemdata)
        }

    var selectedUnitItem: CCVehicleUnitItem?
        get() = Hawk.get<CCVehicleUnitItem>(CC_VEHICLE_UNIT, null)
        set(ccVehicleUnitItem) {
            Hawk.put(CC_VEHICLE_UNIT, ccVehicleUnitItem)
        }

    var ccVehicle: CCVehicle?
        get() = Hawk.get<CCVehicle>(CC_VEHICLE, null)
        set(ccVehicle) {
            Hawk.put(CC_VEHICLE, ccVehicle)
        }

    /**
     * Non-null and read as an empty string until something is stored, so callers check for
     * emptiness rather than null.
     */
    var termsConditions: String
        get() = Hawk.get<String>(TERMS_CONDITIONS, "")
        set(content) {
            Hawk.put(TERMS_CONDITIONS, content)
        }
    /**
     * Declared nullable, yet its fallback is an empty string, so an absent entry reads as "" and
     * not null; termsConditions2 behaves the same way.
     */
    var termsConditions1: String?
        get() = Hawk.get<String>(TERMS_CONDITIONS1, "")
        set(value) {
            Hawk.put(TERMS_CONDITIONS1, value)
        }
    var termsConditions2: String?
        get() = Hawk.get<String>(TERMS_CONDITIONS2, "")
        set(value) {
            Hawk.put(TERMS_CONDITIONS2, value)
        }

    /**
     * Reads 0 when no update time has been stored, so an elapsed-time check of now minus this
     * value comes out very large on first use.
     */
    var scheduleUpdateTime: Long
        get() = Hawk.get<Long>(SCHEDULE_LASTUPDATE, 0L)
        set(lastUpdate) {
            Hawk.put(SCHEDULE_LASTUPDATE, lastUpdate)
        }

    var isDemoMode: Boolean
        get() = Hawk.get<Boolean>(DEMO_MODE, false)
        set(value) {
            Hawk.put(DEMO_MODE, value)
        }

    var tc: TermsAccept?
        get() = Hawk.get<TermsAccept>(TC, null)
        set(tc) {
            Hawk.put(TC, tc)
        }

    var featureResponse: FeatureResponse?
        get() = Hawk.get<FeatureResponse>(FEATURE_RESPONSE, null)
        set(response) {
            Hawk.put(FEATURE_RESPONSE, response)
        }

    var userName: String
        get() = Hawk.get<String>(USER_NAME, "")
        set(userName) {
            Hawk.put(USER_NAME, userName)
        }

    /**
     * Reads without a default and turns a missing value into false with the elvis operator, so
     * deleting the key has the same effect as storing false.
     */
    var isAutoLogin: Boolean
        get() = Hawk.get<Boolean>(AUTO_LOGIN) ?: false
        set(value) {
            Hawk.put(AUTO_LOGIN, value)
        }

    /**
     * Deletes the entry instead of writing false; isAutoLogin then reads false through its null
     * fallback.
     */
    fun removeAutoLogin() {
        Hawk.delete(AUTO_LOGIN)
    }

    var isRememberMe: Boolean
        get() = Hawk.get<Boolean>(REMEMBER_ME, false)
        set(value) {
            Hawk.put(REMEMBER_ME, value)
        }

    var isRememberSkip: Boolean
        get() = Hawk.get<Boolean>(REMEMBER_SKIP, false)
        set(value) {
            Hawk.put(REMEMBER_SKIP, value)
        }

    var isSaveSkip: Boolean
        get() = Hawk.get<Boolean>(SAVED_SKIP, false)
        set(value) {
            Hawk.put(SAVED_SKIP, value)
        }

    // The watch's stored sign-in: nothing writes it, so the watch asks the phone each time.
    val loginInfo: EnrolledVehicleDetail?
        get() = Hawk.get<EnrolledVehicleDetail>(LOGIN_INFO, null)

    var vehicleResponse: VehicleResponse?
        get() = Hawk.get<VehicleResponse>(VEHICLE_RESPONSE, null)
        set(response) {
            Hawk.put(VEHICLE_RESPONSE, response)
        }

    /**
     * VIN-scoped flag: with VIN "ABC" the key is "ValetModeStatusABC". A null VIN is concatenated
     * as the text "null", so every call made with a null VIN shares the single slot
     * "ValetModeStatusnull".
     */
    fun getValetModeStatus(vin: String?): Boolean {
        return Hawk.get<Boolean>(VALET_MODE_STATUS + vin, false)
    }

    fun setValetModeStatus(vin: String?, status: Boolean) {
        Hawk.put(VALET_MODE_STATUS + vin, status)
    }

    /**
     * Returns null, with no caller-supplied fallback, when nothing has been stored for this VIN.
     */
    fun getVehicleStatus(vin: String?): VehicleStatusRes? {
        return Hawk.get<VehicleStatusRes>(VEHICLE_STATUS + vin, null)
    }

    fun setVehicleStatus(vin: String?, status: VehicleStatusRes?) {
        Hawk.put(VEHICLE_STATUS + vin, status)
    }

    /**
     * The caller supplies the fallback, and that same object comes back when nothing is stored for
     * the VIN; passing null makes a missing entry read as null.
     */
    fun getAEVehicleStatus(vin: String?, vehicleStatus: VehicleStatus?): VehicleStatus? {
        return Hawk.get<VehicleStatus>(AE_VEHICLE_STATUS + vin, vehicleStatus)
    }

    fun setAEVehicleStatus(vin: String?, vehicleStatus: VehicleStatus?) {
        Hawk.put(AE_VEHICLE_STATUS + vin, vehicleStatus)
    }

    /**
     * Uses its own prefix, separate from getAEVehicleStatus, so the response object and the bare
     * status for one VIN are stored and overwritten independently.
     */
    fun getAEVehicleStatusRes(vin: String?, vehicleStatusRes: VehicleStatusRes?): VehicleStatusRes? {
        return Hawk.get<VehicleStatusRes>(AE_VEHICLE_STATUS_RES + vin, vehicleStatusRes)
    }

    fun setAEVehicleStatusRes(vin: String?, vehicleStatusRes: VehicleStatusRes?) {
        Hawk.put(AE_VEHICLE_STATUS_RES + vin, vehicleStatusRes)
    }

    /**
     * A single app-wide slot with no VIN in the key, so it returns the last engine status written
     * for any vehicle.
     */
    fun getEngineStatus(engineStatus: EngineStatus?): EngineStatus? {
        return Hawk.get<EngineStatus>(ENGINESTATUS, engineStatus)
    }

    fun setEngineStatus(engineStatus: EngineStatus?) {
        Hawk.put(ENGINESTATUS, engineStatus)
    }

    /**
     * The key joins the prefix, the stored user name and the app version code. With user "u1" and
     * a version code of 42 it is "PinTokenExpiresTimeu142". After an app update or a user change
     * the key differs, and the read falls back to 0 until a new time is written.
     */
    fun getPinTokenExpiresTime(): Long {
        return Hawk.get<Long>(
            PIN_TOKEN_EXPIRES_TIME + userName + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), 0L
        )
    }

    /**
     * Must run with the same stored userName and version code as the matching read; otherwise the
     * value lands in a slot the getter never looks at.
     */
    fun setPinTokenExpiresTime(time: Long) {
        Hawk.put(
            PIN_TOKEN_EXPIRES_TIME + userName + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), time
        )
    }

    /**
     * Scoped per user and per app version like the PIN token expiry, so after an update or a user
     * switch this returns 0 until the time is written again.
     */
    fun getUpdateProfileTime(): Long {
        return Hawk.get<Long>(
            UPDATE_PROFILE_TIME + userName + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), 0L
        )
    }

    fun setUpdateProfileTime(time: Long) {
        Hawk.put(
            UPDATE_PROFILE_TIME + userName + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), time
        )
    }

    /**
     * Keyed by the prefix plus the stored user name. When nothing is stored a new empty list is
     * returned, so callers can add to it and pass it to setUserMessageIDList without a null check.
     */
    fun getUserMessageIDList(): ArrayList<String> {
        return Hawk.get<ArrayList<String>>(
            USER_MESSAGE_ID + userName, ArrayList<String>()
        )
    }

    fun setUserMessageIDList(list: ArrayList<String>) {
        Hawk.put(USER_MESSAGE_ID + userName, list)
    }

    /**
     * The userName parameter hides the userName property, so the key uses the name the caller
     * passes, not the stored one; a null name becomes the text "null" in the key.
     */
    fun isEnablePINTouchID(userName: String?): Boolean {
        return Hawk.get<Boolean>(USER_ENABLE_PIN_TOUCH_ID + userName, false)
    }

    fun setEnablePINTouchID(userName: String?, enable: Boolean) {
        Hawk.put(USER_ENABLE_PIN_TOUCH_ID + userName, enable)
    }

    fun isEnableLoginTouchID(userName: String?): Boolean {
        return Hawk.get<Boolean>(USER_ENABLE_LOGIN_TOUCH_ID + userName, false)
    }

    fun setEnableLoginTouchID(userName: String?, enable: Boolean) {
        Hawk.put(USER_ENABLE_LOGIN_TOUCH_ID + userName, enable)
    }

    /**
     * Unlike isEnablePINTouchID, this builds its key from the stored userName property, so it
     * follows whichever user is currently saved.
     */
    var hasShowBiometricForLoginPIN: Boolean
        get() = Hawk.get<Boolean>(SHOW_BIOMETRIC_FOR_LOGIN_PIN + userName, false)
        set(isShow) {
            Hawk.put(SHOW_BIOMETRIC_FOR_LOGIN_PIN + userName, isShow)
        }

    /**
     * Keyed by the VIN inside the stored userInfo, which is itself read from Hawk on each access.
     * The fallback is true, so the first read for a new VIN reports a first-time request until
     * false is written.
     */
    var isFirstTimeRequireCalendarPermission: Boolean
        get() = Hawk.get<Boolean>(
            FIRST_TIME_REQUIRE_CALENDAR_PERMISSION + userInfo?.vin,
            true
        )
        set(isFirstTimeRequireCalendarPermission) {
            Hawk.put(
                FIRST_TIME_REQUIRE_CALENDAR_PERMISSION + userInfo?.vin,
                isFirstTimeRequireCalendarPermission
            )
        }

    /**
     * Per-user flag that defaults to false, while firstOpenCalendar below defaults to true.
     */
    var isCalendarOpen: Boolean
        get() = Hawk.get<Boolean>(CALENDAR_KEY + userName, false)
        set(isCalendarOpen) {
            Hawk.put(CALENDAR_KEY + userName, isCalendarOpen)
        }

    var firstOpenCalendar: Boolean
        get() = Hawk.get<Boolean>(FIRST_TIME_OPEN_CALENDAR_SYNC + userName, true)
        set(firstOpenCalendar) {
            Hawk.put(FIRST_TIME_OPEN_CALENDAR_SYNC + userName, firstOpenCalendar)
        }

    /**
     * Returns the caller's fallback when the VIN has no saved alert toggles.
     */
    fun getAlertToggleSaveData(vin: String?, defalut: AlertToggleSaveData?): AlertToggleSaveData? {
        return Hawk.get<AlertToggleSaveData>(ALERT_ITEM + vin, defalut)
    }

    fun setAlertToggleSaveData(vin: String?, data: AlertToggleSaveData?) {
        Hawk.put(ALERT_ITEM + vin, data)
    }

    /* parking meter */
    fun getParkingMeterObj(vin: String?): ParkingTimer? {
        // Here the VIN comes first and the tag second, the reverse of most keys in this class, so
        // VIN "ABC" gives "ABCParkMeterTag". With no default, the read returns null when nothing
        // is saved.
        return Hawk.get<ParkingTimer>(vin + PARKING_METER_TAG)
    }

    fun setParkingMeterObj(vin: String?, obj: ParkingTimer?) {
        Hawk.put(vin + PARKING_METER_TAG, obj)
    }

    /**
     * After this delete, getParkingMeterObj returns null for the VIN; the notes are kept under a
     * separate key and are not touched.
     */
    fun removeParkingMeterObj(vin: String?) {
        Hawk.delete(vin + PARKING_METER_TAG)
    }

    fun setParkingMeterNotes(vin: String?, obj: String?) {
        Hawk.put(vin + PARKING_METER_NOTE_TAG, obj)
    }

    fun getParkingMeterNotes(vin: String?): String? {
        return Hawk.get<String>(vin + PARKING_METER_NOTE_TAG)
    }

    /**
     * Clears only the notes, leaving the parking timer object in place.
     */
    fun removeParkingMeterNotes(vin: String?) {
        Hawk.delete(vin + PARKING_METER_NOTE_TAG)
    }

    /**
     * A missing value becomes false through the elvis operator; this is one flag for the whole
     * app, not one per VIN.
     */
    var parkingMeterRegister: Boolean
        get() = Hawk.get<Boolean>(PARKING_METER_REGISTER) ?: false
        set(register) {
            Hawk.put(PARKING_METER_REGISTER, register)
        }

    /* parking meter */


    /*  EV feature */
    fun getChargeSchedule(
        vin: String?, defalut: AEReservChargeInfoBase?
    ): AEReservChargeInfoBase? {
        // Returns the caller-supplied fallback when no schedule has been saved for the VIN.
        return Hawk.get<AEReservChargeInfoBase>(CHARGE_SCHEDULE + vin, defalut)
    }

    fun setChargeSchedule(vin: String?, item: AEReservChargeInfoBase?) {
        Hawk.put(CHARGE_SCHEDULE + vin, item)
    }

    /*  EV feature */


    /*  EV SOC */
    fun getAESOCACValue(vin: String?): Int {
        // An absent setting reads as 0, so a stored 0 and a value that was never set look the same
        // to callers.
        return Hawk.get<Int>(AE_SOC_SETTINGS_AC + vin, 0)
    }

    fun setAESOCACValue(vin: String?, value: Int) {
        // Integer.valueOf boxes the value, the object form that Hawk stores and that
        // getAESOCACValue reads back as Int.
        Hawk.put(AE_SOC_SETTINGS_AC + vin, Integer.valueOf(value))
    }

    fun getAESOCDCValue(vin: String?): Int {
        return Hawk.get<Int>(AE_SOC_SETTINGS_DC + vin, 0)
    }

    fun setAESOCDCValue(vin: String?, value: Int) {
        Hawk.put(AE_SOC_SETTINGS_DC + vin, Integer.valueOf(value))
    }

    /*  EV SOC */


    /*  Climate */
    fun getAEClimateSettings(vin: String?, defalut: AEClimateStartRequest?): AEClimateStartRequest? {
        // Returns the caller's fallback when no climate settings are saved for this VIN.
        return Hawk.get<AEClimateStartRequest>(AE_CLIMATE_SETTINGS + vin, defalut)
    }

    fun setAEClimateSettings(vin: String?, item: AEClimateStartRequest?) {
        Hawk.put(AE_CLIMATE_SETTINGS + vin, item)
    }

    /*  Climate */


    fun getSVMDetailResponse(vin: String): SVMResponse? {
        return Hawk.get<SVMResponse>(SVM_DETAIL_RESPONSE + vin, null)
    }

    fun setSVMDetailResponse(vin: String?, response: SVMResponse?) {
        Hawk.put(SVM_DETAIL_RESPONSE + vin, response)
    }
    
    /* Remote Service */
    fun getRemotePullRemainTime(vin: String?): RemoteStatusTimerData? {
        // Returns null when no remote timer data has been saved for the VIN.
        return Hawk.get<RemoteStatusTimerData>(REMOTE_PULL_REMAIN_TIME + vin, null)
    }

    fun setRemotePullRemainTime(vin: String?, data: RemoteStatusTimerData?) {
        Hawk.put(REMOTE_PULL_REMAIN_TIME + vin, data)
    }

    fun getRemoteSuccessTime(vin: String?): Long {
        // 0 means that no success time has been recorded for this VIN.
        return Hawk.get<Long>(REMOTE_SUCCESS_TIME + vin, 0L)
    }

    fun setRemoteSuccessTime(vin: String?, data: Long) {
        Hawk.put(REMOTE_SUCCESS_TIME + vin, data)
    }
    
    /**
     * Keyed per VIN; getPreferredDealer reads without a default and returns null when nothing is
     * saved.
     */
    fun setPreferredDealer(vin: String?, dealer: Dealer?) {
        Hawk.put(PREFER_DEALER + vin, dealer)
    }

    fun getPreferredDealer(vin: String?): Dealer? {
        return Hawk.get<Dealer>(PREFER_DEALER + vin)
    }

    /**
     * A single app-wide slot, not scoped by VIN like the preferred dealer.
     */
    fun setSkipPreferDealer(dealer: Dealer?) {
        Hawk.put(SKIP_PREFER_DEALER, dealer)
    }

    fun getSkipPreferDealer(): Dealer? {
        return Hawk.get<Dealer>(SKIP_PREFER_DEALER)
    }

    var currentGEN: String?
        get() = Hawk.get<String>(CURRENT_GEN, null)
        set(gen) {
            Hawk.put(CURRENT_GEN, gen)
        }

    /**
     * Stored separately from the VIN inside userInfo; nothing in this class keeps the two in step.
     */
    var currentVIN: String?
        get() = Hawk.get<String>(CURRENT_VIN, null)
        set(vin) {
            Hawk.put(CURRENT_VIN, vin)
        }

    /**
     * Never null: when nothing is stored, each read builds a new default UserInfo. Several keys
     * below take their VIN from this value, so writing it switches which slots those accessors
     * reach.
     */
    var userInfo: UserInfo
        get() = Hawk.get<UserInfo>(USER_INFO, UserInfo())
        set(userInfo) {
            Hawk.put(USER_INFO, userInfo)
        }

    var savedPOI: PoiDetailResult?
        get() = Hawk.get<PoiDetailResult>(SAVE_INSTANCE_POI, null)
        set(result) {
            Hawk.put(SAVE_INSTANCE_POI, result)
        }

    /**
     * Scoped by app version code only, so after an update the read returns 0 until a prompt time
     * is written for the new version.
     */
    var lastPromptUpdateAppTime: Long
        get() = Hawk.get<Long>(
            LAST_PROMPT_UPDATE_APP_TIME + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), 0L
        )
        set(time) {
            Hawk.put(
                LAST_PROMPT_UPDATE_APP_TIME + Utils.getVersionCode(
                    SDMApplication.getInstance()
                ), time
            )
        }

    /**
     * A plain stored value with a fallback of 0. It is not used in building any key; the
     * version-scoped keys call Utils.getVersionCode directly.
     */
    var versionCode: Int
        get() = Hawk.get<Int>(VERSION_CODE, 0)
        set(version) {
            Hawk.put(VERSION_CODE, version)
        }

    /**
     * Per-user flag, so a different stored user name starts again from false.
     */
    var hadShownStartLockTips: Boolean
        get() = Hawk.get<Boolean>(HAD_SHOWN_LOCK_START_TIPS + userName, false)
        set(shown) {
            Hawk.put(HAD_SHOWN_LOCK_START_TIPS + userName, shown)
        }

    var registeredVIN: String?
        get() = Hawk.get<String>(REGISTER_VIN, null)
        set(vin) {
            Hawk.put(REGISTER_VIN, vin)
        }

    /**
     * The key is prefix + stored user info's VIN + version code. With VIN "ABC" and version code
     * 42 it is "DismissConnectWarningBannerABC42", so after an app update or a vehicle change the
     * read returns 0.
     */
    var dismissConnectWarningBannerTime: Long
        get() = Hawk.get<Long>(
            DISMISS_CONNECT_WARNING_BANNER + userInfo.vin + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), 0L
        )
        set(time) {
            Hawk.put(
                DISMISS_CONNECT_WARNING_BANNER + userInfo.vin + Utils.getVersionCode(
                    SDMApplication.getInstance()
                ), time
            )
        }

    var featureHolder: VehicleFeatureHolder?
        get() = Hawk.get<VehicleFeatureHolder>(FEATURE_HOLDER, null)
        set(holder) {
            Hawk.put(FEATURE_HOLDER, holder)
        }

    /**
     * Keyed by the VIN in the stored userInfo, so the body read back belongs to whichever vehicle
     * userInfo names at the moment of the call.
     */
    var lastRemoteStartRequestBody: RemoteStartRequest?
        get() = Hawk.get<RemoteStartRequest?>(
            LAST_REMOTE_REQUEST_BODY + userInfo.vin, null
        )
        set(value) {
            Hawk.put(
                LAST_REMOTE_REQUEST_BODY + userInfo.vin, value
            )
        }

    /**
     * Uses the same VIN scoping as lastRemoteStartRequestBody but its own prefix, so the two
     * request bodies are stored side by side.
     */
    var lastRemoteClimateRequestBody: AEClimateStartRequest?
        get() = Hawk.get<AEClimateStartRequest?>(
            LAST_REMOTE_CLIMATE_REQUEST_BODY + userInfo.vin, null
        )
        set(value) {
            Hawk.put(
                LAST_REMOTE_CLIMATE_REQUEST_BODY + userInfo.vin, value
            )
        }

    /**
     * The return type is non-null, so callers must pass a non-null fallback, which is handed back
     * when no PHEV schedule is stored for the VIN.
     */
    fun getPHEVChargeSchedule(vin: String?, defaultValue: ChargeReservation): ChargeReservation {
        return Hawk.get<ChargeReservation>(PHEV_CHARGE_SCHEDULE + vin, defaultValue)
    }

    fun setPHEVChargeSchedule(vin: String?, item: ChargeReservation?) {
        Hawk.put(PHEV_CHARGE_SCHEDULE + vin, item)
    }

    /**
     * A single slot with no default; it reads null when no event package has been saved.
     */
    var lastEventPackage: EventPackage?
        get() = Hawk.get<EventPackage>(LAST_EVENT_PACKAGE)
        set(eventPackage) {
            Hawk.put(LAST_EVENT_PACKAGE, eventPackage)
        }

    var lastSynLocation: InnerLatLng?
        get() = Hawk.get<InnerLatLng>(LAST_SYN_LOCATION)
        set(synLocation) {
            Hawk.put(LAST_SYN_LOCATION, synLocation)
        }

    fun getCarFinderRes(vin: String?): VehicleLocationRes? {
        // Casting null to VehicleLocationRes? gives Hawk.get a typed fallback, which lets the
        // compiler infer the generic type without an explicit type argument.
        return Hawk.get(VEHICLE_LOCATION + vin, null as VehicleLocationRes?)
    }

    fun setCarFinderRes(vin: String?, res: VehicleLocationRes?) {
        Hawk.put(VEHICLE_LOCATION + vin, res)
    }

    /**
     * Stored under a different prefix from the location response and the address, so
     * removeCarFinderLocation clears only this entry.
     */
    fun getCarFinderLocation(vin: String?): BLLocation? {
        return Hawk.get<BLLocation>(BL_LOCATION + vin, null)
    }

    fun setCarFinderLocation(vin: String?, location: BLLocation?) {
        Hawk.put(BL_LOCATION + vin, location)
    }

    fun removeCarFinderLocation(vin: String?) {
        Hawk.delete(BL_LOCATION + vin)
    }

    /**
     * Returns null when no address has been saved for the VIN.
     */
    fun getCarFinderAddress(vin: String?): String? {
        return Hawk.get<String>(VEHICLE_LOCATION_ADDRESS + vin, null)
    }

    fun setCarFinderAddress(vin: String?, address: String?) {
        Hawk.put(VEHICLE_LOCATION_ADDRESS + vin, address)
    }

    /**
     * Reads without a default, so the result is null when no photo value is stored for the VIN.
     */
    fun getPhotoUser(vin: String?): String? {
        return Hawk.get<String>(PHOTO_USER + vin)
    }

    fun setPhotoUser(vin: String?, photo: String?) {
        Hawk.put(PHOTO_USER + vin, photo)
    }

    /**
     * A counter scoped by app version code, so after an update it reads 0 again.
     */
    var remoteSuccessCount: Long
        get() = Hawk.get<Long>(
            REMOTE_SUCCESS_COUNT + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), 0L
        )
        set(count) {
            // Stores the count passed in; this class never increments it itself.
            Hawk.put(
                REMOTE_SUCCESS_COUNT + Utils.getVersionCode(
                    SDMApplication.getInstance()
                ), count
            )
        }

    /**
     * The fallback is the current clock, not 0. Until a time is stored for this version, each read
     * returns the moment of the call, so elapsed time measured against it is about zero.
     */
    var appRatingTime: Long
        get() = Hawk.get<Long>(
            APP_RATING_TIME + Utils.getVersionCode(
                SDMApplication.getInstance()
            ), System.currentTimeMillis()
        )
        set(count) {
            Hawk.put(
                APP_RATING_TIME + Utils.getVersionCode(
                    SDMApplication.getInstance()
                ), count
            )
        }

    /**
     * Uses a VIN-first key like the parking meter entries, for example "ABCCCListData"; the result
     * is null when no list has been saved.
     */
    fun getYearList(vin: String?): List<CCChooseItem>? {
        return Hawk.get<List<CCChooseItem>>(vin + CC_YEAR_LIST_DATA)
    }

    fun setYearList(vin: String?, list: List<CCChooseItem>) {
        Hawk.put(vin + CC_YEAR_LIST_DATA, list)
    }

    /**
     * Uses a VIN-first key as well, "ABCCCYearModelVehicle" for VIN "ABC"; the result is null when
     * nothing is saved.
     */
    fun getYearModelCCVehicle(vin: String?): CCVehicle? {
        return Hawk.get<CCVehicle>(vin + CC_YEAR_MODEL_VEHICLE)
    }

    fun setYearModelCCVehicle(vin: String?, ccVehicle: CCVehicle) {
        Hawk.put(vin + CC_YEAR_MODEL_VEHICLE, ccVehicle)
    }

    /**
     * Defaults to true, so a VIN with nothing stored reports true until false is written.
     */
    fun isVehicleStatusMock(vin: String?): Boolean {
        return Hawk.get<Boolean>(VEHICLE_STATUS_MOCK+vin, true)
    }

    fun setVehicleStatusMock(vin: String?, value: Boolean) {
        Hawk.put(VEHICLE_STATUS_MOCK+vin, value)
    }

    /**
     * Kept per VIN and null when absent; the refresh token below uses its own key, so each must be
     * written and cleared separately.
     */
    fun getUserPINToken(vin: String?): String? {
        return Hawk.get<String>(USER_PIN_TOKEN + vin, null)
    }

    fun setUserPINToken(vin: String?, token: String?) {
        Hawk.put(USER_PIN_TOKEN + vin, token)
    }

    fun getUserPINRefreshToken(vin: String?): String? {
        return Hawk.get<String>(USER_PIN_REFRESH_TOKEN + vin, null)
    }

    fun setUserPINRefreshToken(vin: String?, refreshToken: String?) {
        Hawk.put(USER_PIN_REFRESH_TOKEN + vin, refreshToken)
    }

    /**
     * Defaults to false, so the alert counts as not yet shown for any VIN without a stored value.
     */
    fun hasShowPINTouchIDAlert(vin: String?): Boolean {
        return Hawk.get<Boolean>(USER_SHOW_PIN_ALERT + vin, false)
    }

    fun setHasShowPINTouchIDAlert(vin: String?, hasShow: Boolean) {
        Hawk.put(USER_SHOW_PIN_ALERT + vin, hasShow)
    }

    fun hasShowRemotePINTouchIDAlert(vin: String?): Boolean {
        return Hawk.get<Boolean>(USER_SHOW_REMOTE_PIN_ALERT + vin, false)
    }

    fun setHasShowRemotePINTouchIDAlert(vin: String?, hasShow: Boolean) {
        Hawk.put(USER_SHOW_REMOTE_PIN_ALERT + vin, hasShow)
    }

    /**
     * The key joins the prefix, the VIN and the action's string form, for example
     * "UserShowRemoteDialogABC" followed by the action. The fallback is true, so the dialog is
     * shown for each action until that action's flag is set to false.
     */
    fun isShowRemoteAlertDialog(vin: String?, action: EnumRemoteAction?): Boolean {
        return Hawk.get<Boolean>(USER_SHOW_REMOTE_DIALOG + vin + action, true)
    }

    fun setShowRemoteAlertDialog(vin: String?, action: EnumRemoteAction?, isShow: Boolean) {
        Hawk.put(USER_SHOW_REMOTE_DIALOG + vin + action, isShow)
    }

    /**
     * Walks every value of EnumRemoteAction and deletes the matching key for this VIN, so
     * isShowRemoteAlertDialog returns its true default again for every action of that VIN.
     */
    fun cleanShowRemoteAlertDialog(vin: String?) {
        for (action in EnumRemoteAction.values()) {
            Hawk.delete(USER_SHOW_REMOTE_DIALOG + vin + action)
        }
    }

    /**
     * A single app-wide list that reads null when nothing has been saved.
     */
    var serviceHistoryList: ArrayList<RemoteServiceHistory>?
        get() = Hawk.get<ArrayList<RemoteServiceHistory>>(SERVICE_HISTORY_LIST, null)
        set(retRemoteServiceHistory) {
            Hawk.put(SERVICE_HISTORY_LIST, retRemoteServiceHistory)
        }

    /**
     * Key names stored on the device: renaming any string here leaves values already saved under
     * the old name unreachable, and reads fall back to their defaults.
     */
    companion object {
        private const val TERMS_CONDITIONS = "TermsConditions"
        private const val TERMS_CONDITIONS1 = "TermsConditions1"
        private const val TERMS_CONDITIONS2 = "TermsConditions2"
        private const val SCHEDULE_LASTUPDATE = "ScheduleLastUpdateTime"
        private const val TC = "TC"
        private const val FEATURE_RESPONSE = "FeatureResponse"
        private const val SKIP_PREFER_DEALER = "SkipPreferDealer"
        private const val PREFER_DEALER = "PreferDealer"
        private const val SVM_DETAIL_RESPONSE = "SVMDetailResponse"
        private const val AE_CLIMATE_SETTINGS = "AEClimateSettings"
        private const val CC_VEHICLE_UNIT = "CCVehicleUnit"
        private const val CC_BLUELINKS = "CCBlueLinks"
        private const val CC_VEHICLE = "CCVehicle"
        private const val CC_YEAR_MODEL_VEHICLE = "CCYearModelVehicle"
        private const val CC_YEAR_LIST_DATA = "CCListData"
        private const val CURRENT_VIN = "CurrentVIN"
        private const val REMOTE_PULL_REMAIN_TIME = "RemotePullRemainTime"
        private const val REMOTE_SUCCESS_TIME = "RemoteSuccessTime"
        private const val CURRENT_GEN = "CurrentGEN"
        private const val DEMO_MODE = "DemoMode"
        private const val USER_NAME = "UserName"
        private const val REMEMBER_ME = "RememberMe"
        private const val REMEMBER_SKIP = "RememberSkip"
        private const val SAVED_SKIP = "SavedSkip"
        private const val VALET_MODE_STATUS = "ValetModeStatus"
        private const val VEHICLE_STATUS = "VehicleStatus4"
        private const val AE_VEHICLE_STATUS = "AEVehicleStatus"
        private const val AE_VEHICLE_STATUS_RES = "AEVehicleStatusRes"
        private const val ENGINESTATUS = "EngineStatus"
        private const val ENABLE_LOCK_AND_START = "EnableLockAndStart"
        private const val PIN_TOKEN_EXPIRES_TIME = "PinTokenExpiresTime"
        private const val UPDATE_PROFILE_TIME = "UpdateProfileTime"
        private const val USER_MESSAGE_ID = "user_message_ID"
        private const val USER_ENABLE_PIN_TOUCH_ID = "EnablePINTouchID"
        private const val USER_ENABLE_LOGIN_TOUCH_ID = "EnableLoginTouchID"
        private const val SHOW_BIOMETRIC_FOR_LOGIN_PIN = "ShowBiometricForLoginPIN"
        private const val USER_INFO = "UserInfo"
        private const val LOGIN_INFO = "LoginInfo"
        private const val VEHICLE_RESPONSE = "VehicleResponse"
        private const val FIRST_TIME_REQUIRE_CALENDAR_PERMISSION =
            "FirstTimeRequireCalendarPermission"
        private const val CALENDAR_KEY = "CALENDAR"
        private const val FIRST_TIME_OPEN_CALENDAR_SYNC = "FirstTimeOpenCalendarSync"
        private const val ALERT_ITEM = "alertName"
        private const val PARKING_METER_TAG = "ParkMeterTag"
        private const val PARKING_METER_REGISTER = "ParkingMeterRegister"
        private const val PARKING_METER_NOTE_TAG = "ParkingNotesTag"
        private const val CHARGE_SCHEDULE = "SavedChargeReservation"
        private const val PHEV_CHARGE_SCHEDULE = "PHEVSavedChargeReservation"
        private const val AE_SOC_SETTINGS_AC = "AESOCSettings_AC"
        private const val AE_SOC_SETTINGS_DC = "AESOCSettings_DC"
        private const val SAVE_INSTANCE_POI = "SaveInstancePoi"
        private const val LAST_PROMPT_UPDATE_APP_TIME = "LastPromptUpdateAppTime"
        private const val VERSION_CODE = "VersionCode"
        private const val HAD_SHOWN_LOCK_START_TIPS = "HadShownLockStartTips"
        private const val REGISTER_VIN = "RegisterVIN"
        private const val DISMISS_CONNECT_WARNING_BANNER = "DismissConnectWarningBanner"
        private const val FEATURE_HOLDER = "FeatureHolder"
        private const val LAST_REMOTE_REQUEST_BODY = "LastRemoteRequestBody"
        private const val LAST_REMOTE_CLIMATE_REQUEST_BODY = "LastRemoteClimateRequestBody"
        private const val LAST_EVENT_PACKAGE = "LastEventPackage"
        private const val VEHICLE_LOCATION = "VehicleLocationRes"
        private const val VEHICLE_LOCATION_ADDRESS = "VehicleLocationResAddress"
        private const val BL_LOCATION = "BLLocation"
        private const val LAST_SYN_LOCATION = "LastSynLocation"
        private const val PHOTO_USER = "Photo"
        private const val VEHICLE_STATUS_MOCK = "ShowVehicleStatusMocks"
        private const val USER_PIN_TOKEN = "UserPINToken"
        private const val USER_PIN_REFRESH_TOKEN = "UserPINRefreshToken"
        private const val USER_SHOW_PIN_ALERT = "UserShowPINAlert"
        private const val USER_SHOW_REMOTE_PIN_ALERT = "UserShowRemotePINAlert"
        private const val USER_SHOW_REMOTE_DIALOG = "UserShowRemoteDialog"
        private const val SERVICE_HISTORY_LIST = "ServiceHistoryList"
        private const val REMOTE_SUCCESS_COUNT = "RemoteSuccessCount"
        private const val APP_RATING_TIME = "AppRatingTime"
        private const val AUTO_LOGIN = "AutoLogin"
    }
}
