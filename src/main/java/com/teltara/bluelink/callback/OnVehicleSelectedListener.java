package com.teltara.bluelink.callback;

/**
 * The demo vehicle list hands itself to the same VehiclePagerAdapter, so this is the same
 * listener under the name the demo screen uses.
 */
public interface OnVehicleSelectedListener extends VehicleSelectListener {
}
