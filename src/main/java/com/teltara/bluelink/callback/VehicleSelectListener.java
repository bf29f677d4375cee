/*
 * Has one method, so a lambda can implement it; position is the page index.
 */
package com.teltara.bluelink.callback;

/**
 * VehiclePagerAdapter reports the tapped page with its position.
 */
public interface VehicleSelectListener {
    void onVehicleSelected(int position);
}
