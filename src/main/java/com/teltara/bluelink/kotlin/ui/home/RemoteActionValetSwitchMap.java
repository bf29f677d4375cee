/*
 * Builds two differently ordered EnumRemoteAction case tables for two switches, and each switch
 * reads its table by ordinal. Only the second table numbers HOME_ACTION_CLOSE_VALET_MODE. The
 * first table leaves it at 0.
 */
package com.teltara.bluelink.kotlin.ui.home;

import com.teltara.bluelink.model.remote.EnumRemoteAction;

public final class RemoteActionValetSwitchMap {
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction;
    /**
     * Second table: lock comes before unlock here, and climate off comes before climate on.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction$;

    static {
        // In this table MENU_ACTION_FLASH_HORN is 3 and MENU_ACTION_FLASH is 4.
        int[] mapping = new int[EnumRemoteAction.values().length];
        mapping[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
        mapping[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 2;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 3;
        mapping[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 4;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 5;
        mapping[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 6;
        mapping[EnumRemoteAction.MENU_ACTION_START_CHARGE.ordinal()] = 7;
        mapping[EnumRemoteAction.MENU_ACTION_STOP_CHARGE.ordinal()] = 8;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_ON.ordinal()] = 9;
        mapping[EnumRemoteAction.MENU_ACTION_CLIMATE_OFF.ordinal()] = 10;
        $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction = mapping;
        // MENU_ACTION_STOP maps to 4 here, but to 2 in the first table.
        int[] secondMapping = new int[EnumRemoteAction.values().length];
        secondMapping[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
        secondMapping[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 2;
        secondMapping[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 3;
        secondMapping[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 4;
        secondMapping[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 5;
        secondMapping[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 6;
        secondMapping[EnumRemoteAction.MENU_ACTION_START_CHARGE.ordinal()] = 7;
        secondMapping[EnumRemoteAction.MENU_ACTION_STOP_CHARGE.ordinal()] = 8;
        // These two are swapped compared with the first table: off is 9 and on is 10.
        secondMapping[EnumRemoteAction.MENU_ACTION_CLIMATE_OFF.ordinal()] = 9;
        secondMapping[EnumRemoteAction.MENU_ACTION_CLIMATE_ON.ordinal()] = 10;
        // This entry is the only one that reaches 11. Without it, the valet-close action would get
        // 0 and go to the default branch.
        secondMapping[EnumRemoteAction.HOME_ACTION_CLOSE_VALET_MODE.ordinal()] = 11;
        $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction$ = secondMapping;
    }
}
