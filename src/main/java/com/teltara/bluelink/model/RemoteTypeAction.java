/*
 * Lists the remote and account actions as enum constants, each with a readable label and an
 * integer id that the constructor sets once and two final getters read back. Ids are not unique:
 * several constants share -1, so code that maps an id back to a constant cannot expect a single
 * match for that value.
 */
package com.teltara.bluelink.model;

public enum RemoteTypeAction {
	/**
	 * Eleven constants use -1 as here: CRASH, REFRESH_TOKEN, GET_FAQ_XML, the four parking meter
	 * actions, REMOVE_IAE_LIST, GET_VEHICLE_DETAIL, SAVE_REMOTE_START_SETTINGS and SWITCH_VEHICLE.
	 */
	CRASH("Crash Log", -1),
	TC("Terms And Conditions", 51),
	REMOTE_START("Remote Start", 41),
	REMOTE_STOP("Remote Stop", 42),
	REMOTE_LOCK("Remote Lock", 40),
	REMOTE_UNLOCK("Remote Unlock", 43),
	REMOTE_HORNLIGHTS("Remote HornLights", 38),
	REMOTE_LIGHTS("Remote Lights", 39),
	REMOTE_TRUNK_OPEN("Remote Trunk Open", 81),
	REMOTE_TRUNK_CLOSE("Remote Trunk Close", 82),
	VEHICLE_STATUS("Vehicle Status", 44),
	VEHICLE_LOCATION("Vehicle Location", 18),
	VEHICLE_LOCATION_GEN1("Gen1 Vehicle Location", 17),
	AE_VEHICLE_LOCATION("AEV Vehicle Location", 19),
	GET_NOTIFICATION_SETTINGS("Get Notification Settings", 58),
	SET_NOTIFICATION_SETTINGS("Set Notification Settings", 57),
	REFRESH_TOKEN("Refresh Token", -1),
	LOGIN("Login", 13),
	ENROLLMENT_DETAIL("Get Enrollment Detail", 52),
	FEATURE_DETAIL("Get Features Detail", 3),
	GCM_REGISTER("Register & Deregister", 35),
	OWNER_MANUAL("Get Owner Manual", 29),
	GET_FAQ("Get FAQ", 26),
	GET_FAQ_XML("Get FAQ XML", -1),
	MVR("MVR", 28),
	VEHICLE_DTC("Vehicle Health Status", 2),
	MVR_HISTORY("MVR History", 27),
	REMOTE_HISTORY("Remote History", 37),
	GET_MY_POI("Get My POI", 21),
	SET_MY_POI("Set My POI", 14),
	SEND_POI_TO_CAR("POI Send To Car", 24),
	GET_PREFER_DEALER("Get Prefer Dealer", 9),
	GET_NEARBY_DEALER("Get NearBy Dealer", 8),
	SEARCH_ZIP_DEALER("Search Dealer By Zip", 15),
	SET_PREFER_DEALER("Set Preferred Dealer", 25),
	SEND_DEALER_TO_CAR("Dealer Send To Car", 23),
	CHARGE_LIST("Charge List", 54),
	EV_SET_CHARGE_SCHEDULE("EV Set Charge Schedule", 32),
	EV_GET_CHARGE_SCHEDULE("EV Get Charge Schedule", 30),
	EV_CANCEL_CHARGE_SCHEDULE("EV Cancel Charge Schedule", 31),
	CLIMATE_STOP("Climate Stop", 60),
	CLIMATE_START("Climate Start", 55),
	CHARGE_STOP("Charge Stop", 34),
	CHARGE_START("Charge Start", 33),
	GET_SPEED_ALERTS("Get Speed Alerts", 10),
	SET_SPEED_ALERTS("Set Speed Alerts", 49),
	GET_VALET_ALERTS("Get Valet Alerts", 11),
	SET_VALET_ALERTS("Set Valet Alerts", 50),
	GET_CURFEW_ALERTS("Get Curfew Alerts", 6),
	SET_CURFEW_ALERTS("Set Curfew Alerts", 46),
	GET_GEOFENCE_ALERTS("Get GeoFence Alerts", 7),
	SET_GEOFENCE_ALERTS("Set Geofence Alerts", 53),
	GET_NOTIFICATION_ALERTS("Get Notification Alerts", 4),
	SET_NOTIFICATION_ALERTS("Set Notification Alerts", 47),
	GET_STATUSDOWNLOAD_ALERTS("Get Vehicle Apps Download Status", 12),
	GET_STATUS_ALERTS("Get Alerts Status", 5),
	SET_STATUS_ALERTS("Set Alerts Status", 48),
	GET_PARKING_METER("Get Parking Meter", -1),
	SET_PARKING_METER("Set Parking Meter Time", -1),
	SET_PARKING_METER_NOTES("Set Parking Meter Notes", -1),
	RESET_PARKING_METER("Reset Parking Meter", -1),
	GET_IAE_LIST("Get IAE Event List", 62),
	REMOVE_IAE_LIST("Remove IAE Event List", -1),
	GET_IAE_EVENT_DETAIL("Get IAE Event Detail", 61),
	GET_VEHICLE_DETAIL("Get Vehicle Details", -1),
	SAVE_REMOTE_START_SETTINGS("Set Remote Start Settings", -1),
	GET_WEATHER("Get Weather", 67),
	VERIFY_QUESTIONS("Validate Security Answer", 68),
	GET_QUESTIONS("Get Security Questions", 69),
	H2_SEARCH("H2 Station Search", 70),
	SWITCH_VEHICLE("Switch Vehicle", -1),
	PIN_VERIFY("PIN verify", 1),
	CHANGE_PIN("Reset PIN", 45),
	GET_PROFILE_SETTINGS("Get Profile Settings", 90),
	SET_PROFILE_SETTINGS("Set Profile Settings", 91),
	GET_DRIVER_PERMISSION("Get DRIVER PERMISSION", 92),
	SET_DRIVER_PERMISSION("Set DRIVER PERMISSION", 93),
	GET_INVITE_DRIVER("Get INVITE DRIVER", 94),
	/**
	 * This constant has the same label as GET_INVITE_DRIVER, so getValue does not tell the two
	 * apart; only their ids, 94 and 96, do.
	 */
	INVITE_DRIVER("Get INVITE DRIVER", 96),
	GET_MESSAGE("GET_MESSAGE", 97),
	UPDATE_MESSAGE("UPDATE_MESSAGE", 98),
	RADIO_ACCOUNT("RADIO_ACCOUNT", 99),
	/**
	 * VOID is the only constant with -100, so its id alone tells it apart from the -1 group.
	 */
	VOID("Void", -100),
	VALET_DEACTIVE("DeActive Valet Mode", 101),
	VALET_MODE("Valet Mode", 102),
	SVM_DETAIL("SVM detail", 103),
	REMOTE_PRESET("Remote Preset", 104),
	DEALER_CONTACT_INFO("Dealer Contact Info", 105),
	REMOTE_ALARM_LAMP("RemoteAlarmLamp", 106);

	/**
	 * Both fields are final and only the constructor sets them, so each constant keeps its label
	 * and id for the life of the program.
	 */
	private final int id;
	private final String value;

	/**
	 * Takes the label first and the id second, the reverse of the field order above; for example,
	 * REMOTE_LOCK("Remote Lock", 40) gives getValue() "Remote Lock" and getId() 40.
	 */
	RemoteTypeAction(final String value, final int id) {
		this.value = value;
		this.id = id;
	}

	/**
	 * May return -1 or -100 as well as a positive id, so callers that send this id on must handle
	 * those values.
	 */
	public final int getId() {
		return id;
	}

	public final String getValue() {
		return value;
	}


}
