/*
 * Builds two ordinal-indexed tables over the same ActionType enum during class initialisation. The
 * first numbers six actions, SET_REMOTE_START_SETTINGS through PUSH, from 1 to 6. The second
 * numbers fourteen others, CLIMATE_ON through CLIMATE_SETTINGS, from 1 to 14. Both reuse small
 * numbers, so a case value only means something together with the table it came from: 1 is
 * SET_REMOTE_START_SETTINGS in one and CLIMATE_ON in the other. Actions missing from a table read
 * 0 there.
 */
package com.teltara.bluelink.kotlin.wear.worker;

import com.dalsania.servermodule.model.wear.ActionType;

public final class WorkerActionSwitchMap {
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ActionType = new int[ActionType.values().length];
    /**
     * This is a blank final, so the static block must assign it exactly once, which it does after
     * the first table is filled.
     */
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ActionType$;

   static {
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_REMOTE_START_SETTINGS.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_GEO_ADDRESS.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_ENROLLMENT.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.VERSION.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.LOGOUT.ordinal()] = 5;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.PUSH.ordinal()] = 6;
        // This must come before the element writes below, since the field holds no array until
        // this assignment.
        $SwitchMap$com$station$servermodule$model$wear$ActionType$ = new int[ActionType.values().length];
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.CLIMATE_ON.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.CLIMATE_OFF.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.START_CHARGE.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.STOP_CHARGE.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.REMOTE_START.ordinal()] = 5;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.REMOTE_STOP.ordinal()] = 6;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.REMOTE_LOCK.ordinal()] = 7;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.REMOTE_UNLOCK.ordinal()] = 8;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.HORN_LIGHTS.ordinal()] = 9;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.FLASH_LIGHTS.ordinal()] = 10;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.VEHICLE_STATUS.ordinal()] = 11;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.VEHICLE_SCHEDULE.ordinal()] = 12;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.CAR_FINDER.ordinal()] = 13;
        $SwitchMap$com$station$servermodule$model$wear$ActionType$[ActionType.CLIMATE_SETTINGS.ordinal()] = 14;
    }
}
