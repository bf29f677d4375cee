/*
 * Maps remote vehicle actions to integer codes; the codes do not follow declaration order.
 */
package com.teltara.bluelink.model.remote

enum class EnumRemoteAction(val value:Int) {

    MENU_ACTION_CLIMATE_ON(28),
    MENU_ACTION_CLIMATE_OFF(29),
    MENU_ACTION_START_CHARGE(26),
    MENU_ACTION_STOP_CHARGE(27),
    MENU_ACTION_START(0),
    MENU_ACTION_STOP(1),
    MENU_ACTION_FLASH_HORN(2),
    MENU_ACTION_FLASH(3),
    MENU_ACTION_DOOR_UNLOCK(4),
    MENU_ACTION_DOOR_LOCK(5),
    MENU_ACTION_WINDOWS_OPEN(6),
    MENU_ACTION_TRUNK_OPEN(7),
    MENU_ACTION_TRUNK_CLOSE(8),
    MENU_ACTION_SUNROOF_OPEN(9),
    MENU_ACTION_SUNROOF_CLOSE(10),

    HOME_ACTION_CLOSE_VALET_MODE(11),

    GCM_ACTION_ALARM_LAMP(12);

    companion object {
        /**
         * Scans values() and returns the first action whose code matches, e.g. 28 gives
         * MENU_ACTION_CLIMATE_ON; an unknown code such as 13 gives null.
         */
        fun factory(type: Int): EnumRemoteAction? {
            for (remoteAction in values()) {
                if (remoteAction.value == type) return remoteAction
            }
            return null
        }
    }
}
