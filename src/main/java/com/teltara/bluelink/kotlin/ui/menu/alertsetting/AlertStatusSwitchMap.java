/*
 * Turns the ordinals of five AlertStatusEnum constants into case numbers 1 to 5, letting a switch
 * over an alert's status index an int array.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting;

import com.dalsania.servermodule.model.AlertStatusEnum;

/* Ordinal lookup table for switches over AlertStatusEnum. */
public final class AlertStatusSwitchMap {
    /**
     * Sized to the enum's constant count so any ordinal is in range; a constant not assigned below
     * reads 0.
     */
    public static final int[] $SwitchMap$com$station$servermodule$model$AlertStatusEnum = new int[AlertStatusEnum.values().length];

    static {
        $SwitchMap$com$station$servermodule$model$AlertStatusEnum[AlertStatusEnum.NO_VERIFIED_ITEMS.ordinal()] = 1;
        $SwitchMap$com$station$servermodule$model$AlertStatusEnum[AlertStatusEnum.DOWNLOADED.ordinal()] = 2;
        $SwitchMap$com$station$servermodule$model$AlertStatusEnum[AlertStatusEnum.COMING_SOON.ordinal()] = 3;
        $SwitchMap$com$station$servermodule$model$AlertStatusEnum[AlertStatusEnum.APPLICABLE.ordinal()] = 4;
        $SwitchMap$com$station$servermodule$model$AlertStatusEnum[AlertStatusEnum.OTHER_STATUS.ordinal()] = 5;
    }
}
