/*
 * Gives each EnrolledVehicleEnum constant a case number, so a switch can branch on enrollment
 * state by looking up the array at the constant's ordinal. The array is filled once, in the static
 * initializer, when the class loads.
 */
package com.teltara.bluelink.kotlin.ui.auth;

import com.dalsania.servermodule.model.EnrolledVehicleEnum;

public final class EnrolledVehicleSwitchMap {
    public static final int[] $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum;

    static {
        // The array is sized from values(), so every constant has a slot. A constant not listed
        // below keeps 0, which matches no case and falls to the default branch.
        int[] mapping = new int[EnrolledVehicleEnum.values().length];
        mapping[EnrolledVehicleEnum.VEHICLE_STOLEN.ordinal()] = 1;
        mapping[EnrolledVehicleEnum.VEHICLE_PENDING.ordinal()] = 2;
        mapping[EnrolledVehicleEnum.VEHICLE_GENESIS.ordinal()] = 3;
        mapping[EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED.ordinal()] = 4;
        mapping[EnrolledVehicleEnum.VEHICLE_UNKNOWN.ordinal()] = 5;
        mapping[EnrolledVehicleEnum.VEHICLE_NONCONNECTED.ordinal()] = 6;
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum = mapping;
    }
}
