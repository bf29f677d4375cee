/*
 * Turns each MapIntentType ordinal into a case number from 1 to 9, so a switch over the enum reads
 * one fixed int per constant.
 */
package com.teltara.bluelink.kotlin.ui.map.main;

/* Ordinal lookup table for switches over MapIntentType. */
public final class MapIntentTypeSwitchMap {
    /**
     * One slot per constant; all nine are assigned below, so no slot keeps the default 0.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType = new int[MapIntentType.values().length];

    static {
        // Case numbers follow this assignment order, not declaration order: GAS_POI has ordinal 6
        // but maps to 3, while CHARGE_POI, ordinal 2, maps to 5.
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.POI.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.POI_INPUT.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.GAS_POI.ordinal()] = 3;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.MY_POI.ordinal()] = 4;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.CHARGE_POI.ordinal()] = 5;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.H2.ordinal()] = 6;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.DEALERS.ordinal()] = 7;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.CAR_FINDER.ordinal()] = 8;
        $SwitchMap$com$teltara$bluelink$kotlin$ui$map$main$MapIntentType[MapIntentType.PREFER_DEALER.ordinal()] = 9;
    }
}
