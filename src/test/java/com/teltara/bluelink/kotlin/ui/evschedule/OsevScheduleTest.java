/*
 * Tests the OSEV charge schedule screen: departures, climate, off-peak window and charge-complete
 * alert. Before each test a fresh server starts and EvScreens.chooseVehicle signs into the second
 * account and picks its vehicle at index 1. Each test opens the schedule screen and, for each row,
 * follows a click to its child screen. It edits there with wheel and clicks, saves, and hands the
 * result back with returnResult. submit sends everything at once, and reopening reads the values
 * back from the server. The last test only checks that the departure editor's save button follows
 * its day selection.
 */
package com.teltara.bluelink.kotlin.ui.evschedule;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.press;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.returnResult;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.wheel;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeCompletionAlertActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeScheduleOSEVActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMOSEVClimateActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMOSEVDepartureActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMOSEVOffPeakActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/**
 * The newer EV's schedule (departures, climate, off-peak window, charge-complete alert) as its card's
 * Schedule button opens it: the second account's 2023 IONIQ 5, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OsevScheduleTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
        // Sign-in and vehicle choice run once per test, after the server is up, so every test
        // starts from the same selected vehicle.
        chooseVehicle("second@example.com", "Second2024!", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Like the AE test, the screen is built from a plain intent with no flags.
     */
    private static SDMChargeScheduleOSEVActivity openSchedule() throws Exception {
        return open(SDMChargeScheduleOSEVActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMChargeScheduleOSEVActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(SDMChargeScheduleOSEVActivity schedule) throws Exception {
        // This submit is a plain text view, so performClick is enough and no touch frames are
        // needed.
        schedule.findViewById(R.id.osev_schedule_submit_txt).performClick();
        press(BUTTON_POSITIVE);
        assertTrue(schedule.isFinishing());
    }

    @Test
    public void departureAndClimateAreSavedAndReadBack() throws Exception {
        SDMChargeScheduleOSEVActivity schedule = openSchedule();
        assertEquals("07:30 AM", text(schedule, R.id.departure_time1_txt));
        assertEquals("70°F", text(schedule, R.id.climate_temp_value_txt));

        schedule.findViewById(R.id.layout_schedule_departure_time_settings_row).performClick();
        SDMOSEVDepartureActivity departure = open(SDMOSEVDepartureActivity.class, next(schedule));
        // Lookups are scoped to the first departure's block, so the wheel and day views are found
        // inside that block.
        View first = departure.findViewById(R.id.osev_departure1_layout);
        wheel(first.findViewById(R.id.departure_edit_wheels_layout), 1, 1); // 7:30 -> 8:30
        // Toggles Tuesday, which the read-back below expects selected in the first departure's
        // weekday row.
        first.findViewById(R.id.tuesday).performClick();
        departure.findViewById(R.id.mSaveTextView).performClick();
        returnResult(schedule, departure);
        assertEquals("08:30 AM", text(schedule, R.id.departure_time1_txt));

        // ButtonDetails opens the climate editor.
        schedule.findViewById(R.id.ButtonDetails).performClick();
        SDMOSEVClimateActivity climate = open(SDMOSEVClimateActivity.class, next(schedule));
        wheel(climate.findViewById(R.id.tempwheel), 1, -2); // 70 -> 68
        climate.findViewById(R.id.climate_edit_temp_switch).performClick(); // defrost on
        climate.findViewById(R.id.departure_done).performClick();
        returnResult(schedule, climate);
        // Departure and climate edits are both still only on this screen until this one submission
        // sends them.
        submit(schedule);

        schedule = openSchedule();
        assertEquals("08:30 AM", text(schedule, R.id.departure_time1_txt));
        // Read from the reopened screen, so the Tuesday selection must have reached the server.
        assertTrue(schedule.findViewById(R.id.departure_time_weekdays1_layout).findViewById(R.id.tuesday).isSelected());
        assertEquals("68°F", text(schedule, R.id.climate_temp_value_txt));
        assertEquals("Defrost ON", text(schedule, R.id.climate_defrost_txt));
    }

    @Test
    public void offPeakWindowAndAlertAreSavedAndReadBack() throws Exception {
        SDMChargeScheduleOSEVActivity schedule = openSchedule();
        assertEquals("10:00 PM - 06:00 AM", text(schedule, R.id.offpeak_time_txt));
        schedule.findViewById(R.id.offpeak_ll).performClick();
        SDMOSEVOffPeakActivity offPeak = open(SDMOSEVOffPeakActivity.class, next(schedule));
        wheel(offPeak.findViewById(R.id.offpeak_weekdays_wheels_layout), 1, 1); // starts 11 PM
        // The check's effect is read back below as the u_weekends_only label.
        offPeak.findViewById(R.id.mOnlyCheckImage).performClick();
        offPeak.findViewById(R.id.mSaveTextView).performClick();
        returnResult(schedule, offPeak);

        // The completion alert row opens from a click view laid over it, not from its text.
        schedule.findViewById(R.id.vCompleteAlertClickView).performClick();
        SDMChargeCompletionAlertActivity alert = open(SDMChargeCompletionAlertActivity.class, next(schedule));
        wheel(alert.findViewById(R.id.opvTime), 1, 1); // 10 -> 20 minutes
        alert.findViewById(R.id.btnSave).performClick();
        returnResult(schedule, alert);
        // Checked before submit, so this shows the alert screen's result was applied to the
        // schedule screen.
        assertEquals("20 Minutes", text(schedule, R.id.tvCompleteAlertTime));
        submit(schedule);

        // After reopening, the off-peak start, the weekends-only type and the alert time must all
        // come back from the server.
        schedule = openSchedule();
        assertEquals("11:00 PM - 06:00 AM", text(schedule, R.id.offpeak_time_txt));
        assertEquals(schedule.getString(R.string.u_weekends_only), text(schedule, R.id.offpeak_type_txt));
        assertEquals("20 Minutes", text(schedule, R.id.tvCompleteAlertTime));
    }

    @Test
    public void aDepartureThatIsOnWithoutDaysCannotBeSaved() throws Exception {
        SDMChargeScheduleOSEVActivity schedule = openSchedule();
        schedule.findViewById(R.id.layout_schedule_departure_time_settings_row).performClick();
        SDMOSEVDepartureActivity departure = open(SDMOSEVDepartureActivity.class, next(schedule));
        View first = departure.findViewById(R.id.osev_departure1_layout);
        // Clicking toggles each day. With the server's starting days these three clicks leave the
        // first departure with no day, which disables save.
        for (int day : new int[] {R.id.monday, R.id.wednesday, R.id.friday}) first.findViewById(day).performClick();
        assertFalse(departure.findViewById(R.id.mSaveTextView).isEnabled());
        first.findViewById(R.id.sunday).performClick();
        // A single day, Sunday, is enough to enable save again.
        assertTrue(departure.findViewById(R.id.mSaveTextView).isEnabled());
    }
}
