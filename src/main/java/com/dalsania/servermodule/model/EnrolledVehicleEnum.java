/*
 * Enumerates vehicle enrollment states, each carrying an int code that getValue returns; the codes
 * run 0 through 6 in declaration order, so each code equals its ordinal.
 */
package com.dalsania.servermodule.model;

public enum EnrolledVehicleEnum {

    VEHICLE_DEFAULT( 0),
    VEHICLE_STOLEN( 1),
    VEHICLE_PENDING( 2),
    VEHICLE_GENESIS( 3),
    VEHICLE_DE_PROVISIONED( 4),
    VEHICLE_UNKNOWN( 5),
    VEHICLE_NONCONNECTED( 6);

    private final int value;

    private EnrolledVehicleEnum( int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
