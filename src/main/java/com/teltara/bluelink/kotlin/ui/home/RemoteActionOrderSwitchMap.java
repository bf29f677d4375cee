/*
 * Holds two lookup tables that give EnumRemoteAction constants case numbers, one table for each
 * switch that reads them by the constant's ordinal. Both tables use the same numbers, from
 * MENU_ACTION_START as 1 to MENU_ACTION_CLIMATE_OFF as 10. Both are built once, when the class
 * loads.
 */
package com.teltara.bluelink.kotlin.ui.home;

import com.teltara.bluelink.model.remote.EnumRemoteAction;

public final class RemoteActionOrderSwitchMap {
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction;
    /**
     * This second table keeps its own numbering, so the switch that reads it can be reordered
     * without touching the first table.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction$;

    static {
        // HOME_ACTION_CLOSE_VALET_MODE and any other unlisted constant stay 0 and hit the default
        // branch.
        int[] mapping = new int[EnumRemoteAction.values().length];
        mapping[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
        mapping[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 2;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 3;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 4;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 5;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 6;
        mapping[EnumRemoteAction.MENU_ACTION_START_CHARGE.ordinal()] = 7;
        mapping[EnumRemoteAction.MENU_ACTION_STOP_CHARGE.ordinal()] = 8;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_ON.ordinal()] = 9;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_OFF.ordinal()] = 10;
        $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction = mapping;
        // A separate array, not the same reference, so writing into one public table leaves the
        // other unchanged. For example, MENU_ACTION_DOOR_UNLOCK gives 4 in both tables.
        int[] secondMapping = new int[EnumRemoteAction.values().length];
        secondMapping[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
        secondMapping[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 2;
        secondMapping[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 3;
        secondMapping[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 4;
        secondMapping[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 5;
        secondMapping[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 6;
        secondMapping[EnumRemoteAction.MENU_ACTION_START_CHARGE.ordinal()] = 7;
        secondMapping[EnumRemoteAction.MENU_ACTION_STOP_CHARGE.ordinal()] = 8;
        secondMapping[EnumRemoteAction.MENU_ACTION_CLIMATE_ON.ordinal()] = 9;
        secondMapping[EnumRemoteAction.MENU_ACTION_CLIMATE_OFF.ordinal()] = 10;
        $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction$ = secondMapping;
    }
}
