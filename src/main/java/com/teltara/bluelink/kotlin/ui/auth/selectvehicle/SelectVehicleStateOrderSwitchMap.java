/*
 * Assigns case numbers to EnrolledVehicleEnum constants for a switch, and a switch reads them by
 * the constant's ordinal. In this order VEHICLE_GENESIS is 2 and VEHICLE_PENDING is 3, the reverse
 * of EnrolledVehicleSwitchMap.
 */
package com.teltara.bluelink.kotlin.ui.auth.selectvehicle;

import com.dalsania.servermodule.model.EnrolledVehicleEnum;

public final class SelectVehicleStateOrderSwitchMap {
  public static final int[] $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum;

  static {
    // Constants missing from the list below keep 0 and reach the default branch.
    int[] mapping = new int[EnrolledVehicleEnum.values().length];
    mapping[EnrolledVehicleEnum.VEHICLE_STOLEN.ordinal()] = 1;
    mapping[EnrolledVehicleEnum.VEHICLE_GENESIS.ordinal()] = 2;
    mapping[EnrolledVehicleEnum.VEHICLE_PENDING.ordinal()] = 3;
    mapping[EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED.ordinal()] = 4;
    mapping[EnrolledVehicleEnum.VEHICLE_UNKNOWN.ordinal()] = 5;
    mapping[EnrolledVehicleEnum.VEHICLE_NONCONNECTED.ordinal()] = 6;
    $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum = mapping;
  }
}
