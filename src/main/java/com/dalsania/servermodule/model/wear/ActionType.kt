/*
 * Gives each watch action a fixed integer code and turns a received code back into an action.
 * Callers use the constructor value when sending and valueOf(Int) when receiving, so both must
 * agree.
 */
package com.dalsania.servermodule.model.wear

/**
 * Codes run from 0 to 31 with 15 unassigned, so a received 15 has no action.
 */
enum class ActionType(val value: Int) {
    REMOTE_START(0),
    REMOTE_STOP(1),
    HORN_LIGHTS(2),
    FLASH_LIGHTS(3),
    REMOTE_UNLOCK(4),
    REMOTE_LOCK(5),
    CAR_FINDER(6),
    VEHICLE_STATUS(7),
    GET_PARKING_METER(8),
    SET_PARKING_METER(9),
    SET_PARKING_METER_NOTE(10),
    RESET_PARKING_METER(11),
    GET_IAE_EVENT_LIST(12),
    REMOVE_IAE_EVENT_LIST(13),
    GET_IAE_EVENT_DETAIL(14),
    LOGOUT(16),
    SET_REMOTE_START_SETTINGS(17),
    GET_WEATHER(18),
    GET_GEO_ADDRESS(19),
    FINISH_PARKING_METER(20),
    IAE_SEND_TO_CAR(21),
    GET_ENROLLMENT(22),
    VEHICLE_SCHEDULE(23),
    VEHICLE_SELECT(24),
    CLIMATE_SETTINGS(25),
    START_CHARGE(26),
    STOP_CHARGE(27),
    CLIMATE_ON(28),
    CLIMATE_OFF(29),
    VERSION(30),
    PUSH(31);
    
    companion object {
        @JvmStatic
        public fun valueOf(value: Int): ActionType? {
            return when (value) {
                0 -> ActionType.REMOTE_START
                1 -> ActionType.REMOTE_STOP
                2 -> ActionType.HORN_LIGHTS
                3 -> ActionType.FLASH_LIGHTS
                4 -> ActionType.REMOTE_UNLOCK
                5 -> ActionType.REMOTE_LOCK
                6 -> ActionType.CAR_FINDER
                7 -> ActionType.VEHICLE_STATUS
                8 -> ActionType.GET_PARKING_METER
                9 -> ActionType.SET_PARKING_METER
                10 -> ActionType.SET_PARKING_METER_NOTE
                11 -> ActionType.RESET_PARKING_METER
                12 -> ActionType.GET_IAE_EVENT_LIST
                13 -> ActionType.REMOVE_IAE_EVENT_LIST
                14 -> ActionType.GET_IAE_EVENT_DETAIL
                16 -> ActionType.LOGOUT
                17 -> ActionType.SET_REMOTE_START_SETTINGS
                18 -> ActionType.GET_WEATHER
                19 -> ActionType.GET_GEO_ADDRESS
                20 -> ActionType.FINISH_PARKING_METER
                21 -> ActionType.IAE_SEND_TO_CAR
                22 -> ActionType.GET_ENROLLMENT
                23 -> ActionType.VEHICLE_SCHEDULE
                24 -> ActionType.VEHICLE_SELECT
                25 -> ActionType.CLIMATE_SETTINGS
                26 -> ActionType.START_CHARGE
                27 -> ActionType.STOP_CHARGE
                28 -> ActionType.CLIMATE_ON
                29 -> ActionType.CLIMATE_OFF
                30 -> ActionType.VERSION
                31 -> ActionType.PUSH
                else -> null
            }
        }
    }
}
