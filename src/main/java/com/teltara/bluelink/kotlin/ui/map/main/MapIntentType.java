/*
 * Nine map intent kinds; POI has ordinal 0 and PREFER_DEALER has ordinal 8.
 */
package com.teltara.bluelink.kotlin.ui.map.main;

public enum MapIntentType {
    POI,
    POI_INPUT,
    CHARGE_POI,
    H2,
    DEALERS,
    MY_POI,
    GAS_POI,
    CAR_FINDER,
    PREFER_DEALER
}
