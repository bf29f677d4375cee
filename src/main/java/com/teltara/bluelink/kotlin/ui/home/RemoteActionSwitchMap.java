/*
 * Gives EnumRemoteAction constants case numbers for a single switch, looked up by ordinal. These
 * numbers are not interchangeable with the other home tables. Here MENU_ACTION_STOP is 6, while
 * RemoteActionOrderSwitchMap gives it 2.
 */
package com.teltara.bluelink.kotlin.ui.home;

import com.teltara.bluelink.model.remote.EnumRemoteAction;

public final class RemoteActionSwitchMap {
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction;

    static {
        // Constants that are not assigned below keep 0. That includes
        // HOME_ACTION_CLOSE_VALET_MODE, so it falls through to the default branch.
        int[] mapping = new int[EnumRemoteAction.values().length];
        mapping[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 2;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 3;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 4;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 5;
        mapping[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 6;
        mapping[EnumRemoteAction.MENU_ACTION_START_CHARGE.ordinal()] = 7;
        mapping[EnumRemoteAction.MENU_ACTION_STOP_CHARGE.ordinal()] = 8;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_ON.ordinal()] = 9;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_OFF.ordinal()] = 10;
        $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction = mapping;
    }
}
