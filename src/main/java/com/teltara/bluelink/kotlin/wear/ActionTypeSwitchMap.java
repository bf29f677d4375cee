/*
 * Builds, once at class initialisation, a table that turns each wear ActionType ordinal into a
 * fixed case number from 1 to 26. Code can then branch on plain integers that do not depend on the
 * enum's declaration order. The array is sized from ActionType.values(), so every ordinal has a
 * slot, and any constant not assigned below keeps the default 0.
 */
package com.teltara.bluelink.kotlin.wear;

import com.dalsania.servermodule.model.wear.ActionType;

public final class ActionTypeSwitchMap {
    /**
     * Index it with ordinal(). A constant missing from the static block reads 0, which matches
     * none of the assigned case numbers.
     */
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ActionType = new int[ActionType.values().length];

   static {
        // Case numbers are distinct and follow assignment order. They are numbered independently
        // of the worker package's tables, so REMOTE_LOCK is 2 here but 7 in
        // WorkerActionSwitchMap's second table.
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.REMOTE_START.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.REMOTE_LOCK.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.REMOTE_UNLOCK.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.REMOTE_STOP.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.FLASH_LIGHTS.ordinal()] = 5;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.HORN_LIGHTS.ordinal()] = 6;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.VEHICLE_STATUS.ordinal()] = 7;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.VEHICLE_SCHEDULE.ordinal()] = 8;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.CAR_FINDER.ordinal()] = 9;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.CLIMATE_SETTINGS.ordinal()] = 10;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.START_CHARGE.ordinal()] = 11;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.STOP_CHARGE.ordinal()] = 12;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.CLIMATE_OFF.ordinal()] = 13;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.CLIMATE_ON.ordinal()] = 14;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_REMOTE_START_SETTINGS.ordinal()] = 15;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_GEO_ADDRESS.ordinal()] = 16;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_ENROLLMENT.ordinal()] = 17;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.VERSION.ordinal()] = 18;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.LOGOUT.ordinal()] = 19;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.PUSH.ordinal()] = 20;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.VEHICLE_SELECT.ordinal()] = 21;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_PARKING_METER.ordinal()] = 22;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.RESET_PARKING_METER.ordinal()] = 23;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_PARKING_METER_NOTE.ordinal()] = 24;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_PARKING_METER.ordinal()] = 25;
        // The parking-meter actions occupy 22 to 26 here but 1 to 5 in ParkingMeterSwitchMap, and
        // in a different order, so a number from one table cannot be used with the other.
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.FINISH_PARKING_METER.ordinal()] = 26;
    }
}
