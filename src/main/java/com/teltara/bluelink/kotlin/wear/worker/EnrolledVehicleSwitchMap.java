/*
 * Builds a table from each EnrolledVehicleEnum ordinal to a case number, from VEHICLE_STOLEN 1
 * through VEHICLE_DEFAULT 5 in the order assigned below. Any constant left unassigned keeps the
 * value 0, so a lookup for it matches none of cases 1–5.
 */
package com.teltara.bluelink.kotlin.wear.worker;

import com.dalsania.servermodule.model.EnrolledVehicleEnum;

public final class EnrolledVehicleSwitchMap {
    public static final int[] $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum = new int[EnrolledVehicleEnum.values().length];

   static {
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum[EnrolledVehicleEnum.VEHICLE_STOLEN.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum[EnrolledVehicleEnum.VEHICLE_PENDING.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum[EnrolledVehicleEnum.VEHICLE_GENESIS.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum[EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum[EnrolledVehicleEnum.VEHICLE_DEFAULT.ordinal()] = 5;
    }
}
