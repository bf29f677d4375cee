/*
 * Holds app-wide string constants: keys for values passed between screens (PIN title and icon,
 * call title and number, find-my-car, remote request kind and id), a timeout tag, a capability
 * name, an event-bus action name and a store link. Any code reading or writing a key must use the
 * same constant.
 */
package com.teltara.bluelink.constant;

public class Constant {

    public final static String ENTER_PIN_TITLE = "enter_pin_title";
    public final static String ENTER_PIN_ICON = "enter_pin_title_icon";
    public final static String CALL_TITLE = "call_title";
    public final static String CALL_NUMBER = "call_number";
    public final static String FIND_MY_CAR = "find_my_car";
    public final static String REMOTE = "remote_request";
    public final static String IS_REMOTE_START_TAG = "remoet_start_request";
    public final static String WHICH_SEND_REQUEST = "which_send_request";
    public static final String REMOTE_ID = "RemoteId";
    public final static String TIMEOUT_TAG = "TIMEOUT_TAG";
    public final static String CAPABILITY_PHONE_APP = "MyH_wear_transcription";
    public static final String RXBUS_ENROLLMENT_NOTIFY = "com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY";
    /**
     * Uses the market: scheme, which Android resolves to an installed app store rather than a web
     * page.
     */
    public static final String PLAY_STORE_APP_URI ="market://details?id=com.teltara.bluelink";
}
