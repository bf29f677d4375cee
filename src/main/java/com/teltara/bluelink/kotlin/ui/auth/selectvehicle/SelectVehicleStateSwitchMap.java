/*
 * Assigns the same case numbers as SelectVehicleStateOrderSwitchMap: stolen 1, genesis 2, pending
 * 3, de-provisioned 4, unknown 5, nonconnected 6. A switch looks them up by the constant's
 * ordinal.
 */
package com.teltara.bluelink.kotlin.ui.auth.selectvehicle;

import com.dalsania.servermodule.model.EnrolledVehicleEnum;

public final class SelectVehicleStateSwitchMap {
  public static final int[] $SwitchMap$com$station$servermodule$model$EnrolledVehicleEnum;

  static {
    // Each call to values() returns a fresh array, so the length always follows the enum's current
    // size.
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
