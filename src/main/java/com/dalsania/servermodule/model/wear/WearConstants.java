/*
 * Collects string and int constants: slash-prefixed paths, plain keys without a slash, dotted
 * action names and two int codes. Every String and int member is a compile-time constant, so code
 * that reads one inlines its value and must be recompiled after a change. INSTANCE is the only
 * non-constant member; the static block fills it with the single object that the private
 * constructor allows.
 */
package com.dalsania.servermodule.model.wear;

public final class WearConstants {
    /**
     * Being static final, it is assigned exactly once, in the static block, and it can't be
     * replaced afterwards.
     */
    public static final WearConstants INSTANCE;
    public static final String START_WEAR_ACTIVITY_PATH = "/start-WearBlueLink-activity";
    public static final String START_MOBILE_ACTIVITY_PATH = "/start-BlueLink-activity";

    public static final String START_MOBILE_HOME_ACTIVITY_PATH = "/start-BlueLink-Home-activity";
    public static final String START_MOBILE_REMOTESETTINGS_ACTIVITY_PATH = "/start-BlueLink-RemoteSettings-activity";

    public static final String PIN_PATH = "/pin_code";

    /**
     * A key rather than a path, so it has no leading slash; it sits beside PIN_PATH, which carries
     * one.
     */
    public static final String PIN_PATH_KEY = "pin_key";

    public static final String WATCH_MESSAGE_PATH = "/blueLink-watch-message";

    public static final String WATCH_ONLY_PATH = "/blueLink-watch-only";

    public static final String WEATHER_DETAIL_PATH = "/Weather_Detail_Path";

    public static final String WEATHER_RESEND_PATH = "/Weather_Resend_Path";

    public static final String BUS_INBOUND_PATH = "/bus_inbound_path";

    /**
     * Inbound and outbound each get their own path and data key, so the two directions never share
     * a name.
     */
    public static final String BUS_INBOUND_DATA_KEY = "bus_inbound_data_key";

    public static final String BUS_OUTBOUND_PATH = "/bus_outbound_path";

    public static final String BUS_OUTBOUND_DATA_KEY = "bus_outbound_data_key";

    public static final String ACTION_PATH = "/BlueLink_Path";

    public static final String WEAR_ACTION_PATH = "/WearBlueLink_Path";

    public static final String MAP_NAVIGATION_PATH = "/map_navi_code";

    /**
     * The action names share one dotted prefix; ACTION_GEN_CHANGED is the only action-name
     * constant here that uses a short bare value instead.
     */
    public static final String ACTION_FMC_SUCCESS = "com.teltara.genesis.communications.wearable.notifications.ACTION_FMC_SUCCESS";

    public static final int REQUEST_RESOLVE_ERROR = 1000;

    public static final String ACTION_PIN_INVALID = "com.teltara.genesis.communications.wearable.notifications.ACTION_PIN_INVALID";

    public static final String ACTION_REMOTE_SUCCESS = "com.teltara.genesis.communications.wearable.notifications.ACTION_REMOTE_SUCCESS";

    public static final String ACTION_REQUEST_INVALID = "com.teltara.genesis.communications.wearable.notifications.ACTION_REQUEST_INVALID";

    public static final String ACTION_SESSION_TIMEOUT = "com.teltara.genesis.communications.wearable.notifications.ACTION_SESSION_TIMEOUT";

    public static final String ACTION_GEN_CHANGED = "gen_changed";

    public static final String ACTION_SWITCH_VEHICLE = "com.teltara.genesis.communications.wearable.notifications.ACTION_SWITCH_VEHICLE";

    public static final String KEY_NOTIFICATION_CONTENT = "content";

    public static final String KEY_NOTIFICATION_ACTIONTAG = "actionTag";

    /**
     * Two byte-data keys, numbered 1 and 2, so one payload can carry two values under distinct
     * names.
     */
    public static final String KEY_NOTIFICATION_BYTE_1 = "byte_data1";

    public static final String KEY_NOTIFICATION_BYTE_2 = "byte_data2";

    public static final String KEY_NOTIFICATION_STATUS = "actionStatus";

    public static final String KEY_NOTIFICATION_RESPONSE = "actionResponse";

    public static final String KEY_NOTIFICATION_SENDTIME = "sendTime";

    /**
     * Latitude and longitude travel under separate keys whose names mark them as doubles.
     */
    public static final String KEY_NOTIFICATION_LAT = "double_lat";

    public static final String KEY_NOTIFICATION_LON = "double_lon";

    public static final String KEY_NOTIFICATION_DISTANCE = "FMCDistance";

    public static final String KEY_NOTIFICATION_ADDRESS = "FMCAdress";

    public static final String KEY_WEATHER_TEMPERATURE = "temperature";

    public static final String KEY_WEATHER_CITY = "city";

    public static final String KEY_WEATHER_ICON = "icon";

    public static final String KEY_NOTIFICATION_VEHICLE_COUNT = "VehicleCount";

    public static final String KEY_NOTIFICATION_VEHICLE_NAME = "VehicleName";

    public static final int WATCH_NOTIFICATION_ONLY_ID = 2;

    public static final String MAP_NAVIGATION_PATH_KEY = "map_navi_key";

    /**
     * Private, so no code outside this class can create another instance.
     */
    private WearConstants() {
    }

    static {
        // Runs once during class initialization, which is the only place a static final field like
        // INSTANCE can be assigned.
        WearConstants instance = new WearConstants();
        INSTANCE = instance;
    }
}
