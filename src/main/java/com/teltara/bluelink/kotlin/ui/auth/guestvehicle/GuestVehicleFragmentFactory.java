/*
 * Creates a CCSelectVehicleFragment and passes the given year and mode as string arguments under
 * the keys "Year" and "Mode", attached through setArguments before the fragment is returned.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle;

import android.os.Bundle;

public final class GuestVehicleFragmentFactory {
    public static final CCSelectVehicleFragment newInstance(String year, String mode) {
        CCSelectVehicleFragment fragment = new CCSelectVehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Year", year);
        bundle.putString("Mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
