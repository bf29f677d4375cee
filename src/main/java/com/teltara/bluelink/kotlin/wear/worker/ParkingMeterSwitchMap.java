/*
 * Builds a table that gives only the five parking-meter ActionType constants case numbers, from
 * GET_PARKING_METER 1 through SET_PARKING_METER_NOTE 5. Every other action's slot is 0, so a
 * lookup for a non-parking action matches no case.
 */
package com.teltara.bluelink.kotlin.wear.worker;

import com.dalsania.servermodule.model.wear.ActionType;

public final class ParkingMeterSwitchMap {
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ActionType = new int[ActionType.values().length];

   static {
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.GET_PARKING_METER.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.FINISH_PARKING_METER.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_PARKING_METER.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.RESET_PARKING_METER.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.SET_PARKING_METER_NOTE.ordinal()] = 5;
    }
}
