/*
 * Builds, when the class loads, two int tables indexed by enum ordinal that let a switch map
 * ResponseAction and ActionType constants to small case numbers. Each table is sized by
 * values().length. The listed constants get consecutive numbers starting at 1: nineteen for
 * ResponseAction and one for ActionType. Every unlisted constant keeps the array default 0, which
 * matches no case number here. Because the indexes come from ordinal() at class initialisation,
 * reordering the enum constants does not break the tables.
 */
package com.teltara.bluelink.helper;

import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;

/**
 *  Ordinal lookup tables for switches over ResponseAction and ActionType.
 */
public final class WearActionSwitchMap {
    /**
     * Lookup is table[action.ordinal()]; for example, PIN_ERROR maps to 1 and VEHICLE_GENESIS_G to
     * 19.
     */
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ResponseAction = new int[ResponseAction.values().length];
    /**
     * Declared without an initializer and assigned near the end of the static block, after the
     * ResponseAction table is filled.
     */
    public static final int[] $SwitchMap$com$station$servermodule$model$wear$ActionType;

    static {
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.PIN_ERROR.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.PIN_COUNT_ERROR.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.REMOTE_FEATURE_UNAVAILABLE.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.REMOTE_REPEATE_ERROR.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.OTHER_NETWORK_ERROR.ordinal()] = 5;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.REQUEST_TIMEOUT_ERROR.ordinal()] = 6;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.NETWORK_ERROR.ordinal()] = 7;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.ERROR_CODE_ERROR.ordinal()] = 8;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.REMOTE_FEATURE_CANNOT_USE.ordinal()] = 9;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.NO_NETWORK_ERROR.ordinal()] = 10;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.SESSION_TIMEOUT_ERROR.ordinal()] = 11;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.LACK_OF_VIN_ERROR.ordinal()] = 12;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.CANNOT_LOCATE_CAR_ERROR.ordinal()] = 13;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.OUT_OF_RANGE_ERROR.ordinal()] = 14;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.VEHICLE_STOLEN_ERROR.ordinal()] = 15;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.VEHICLE_NO_ENROLLED.ordinal()] = 16;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.VEHICLE_DE_PROSISIONED.ordinal()] = 17;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.VEHICLE_TC_UNACCEPT.ordinal()] = 18;
        $SwitchMap$com$station$servermodule$model$wear$ResponseAction[ResponseAction.VEHICLE_GENESIS_G.ordinal()] = 19;
        $SwitchMap$com$station$servermodule$model$wear$ActionType = new int[ActionType.values().length];
        // Only CAR_FINDER is numbered, so any other ActionType looks up 0.
        $SwitchMap$com$station$servermodule$model$wear$ActionType[ActionType.CAR_FINDER.ordinal()] = 1;
    }
}
