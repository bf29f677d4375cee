/*
 * Immutable pair of a type code and a minute count.
 */
package com.teltara.bluelink.kotlin.model.entity.parking;

public final class ParkingDialogItem {
    private final int minute;
    private final int type;

    /**
     * Takes type before minute, which is the reverse of the field order.
     */
    public ParkingDialogItem(int type, int minute) {
        this.type = type;
        this.minute = minute;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final int getType() {
        return this.type;
    }
}
