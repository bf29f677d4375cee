/*
 * Opens SDMEcoContributionActivity for vehicle 3 with an explicit null vehicleStatus extra, so the
 * screen starts with no figures, then taps refresh and checks the values read from the
 * StandInServer. The server is started before the test and stopped after it. The screen's text is
 * collected with texts and searched for value and unit pairs.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalsania.servermodule.model.VehicleStatus;
import com.teltara.bluelink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/** The fuel cell vehicle's eco contribution, opened from its home card before a status has arrived, then refreshed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EcoContributionTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refreshShowsTheFuelCellsAirAndCo2Figures() throws Exception {
        chooseVehicle(3);
        // Casting null to VehicleStatus lets the compiler pick one putExtra overload for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDMEcoContributionActivity.class)
                .putExtra("vehicleStatus", (VehicleStatus) null);
        SDMEcoContributionActivity eco = open(SDMEcoContributionActivity.class, intent);
        // With no status, the figure shows dashes; value and unit come out on separate lines of
        // the collected text.
        assertTrue(texts(eco).contains("--\nkL"));
        // The refresh icon asks for the status; settle lets the reply arrive before the text is
        // collected again.
        eco.findViewById(R.id.ivRefreshIcon).performClick();
        settle();
        // Air, CO2 and distance figures and the update label all appear only after the refreshed
        // status is shown.
        String shown = texts(eco);
        assertTrue(shown, shown.contains("1240\nkL"));
        assertTrue(shown, shown.contains("385\nkg"));
        assertTrue(shown, shown.contains("27\nmiles"));
        assertTrue(shown, shown.contains("Last updated"));
    }
}
