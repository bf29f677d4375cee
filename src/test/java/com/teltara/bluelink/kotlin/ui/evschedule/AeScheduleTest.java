/*
 * Tests the AE schedule screen: two departure schedules with time, days and temperature, plus
 * weekday and weekend off-peak windows. Each test gets its own server, then picks vehicle 1 or
 * logs into the demo and opens SDMAEScheduleActivity. Edits happen on child screens reached by a
 * click, next and open. They are driven by EvScreens' touch-based wheel and tap, and the result
 * goes back to the schedule screen through returnResult. submit sends the whole schedule and
 * confirms. A fresh screen is then opened, so the read-back values come from the server, not from
 * the old screen's state.
 */
package com.teltara.bluelink.kotlin.ui.evschedule;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.press;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.returnResult;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.tap;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.wheel;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.demoLogin;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEOffPeakScheduleActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAESetScheduleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/**
 * The EV's charge and climate schedules (two departures, off-peak windows) as the EV card's Schedule
 * button opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AeScheduleTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * No intent flags, unlike CarCareReportsTest's openScreen.
     */
    static SDMAEScheduleActivity openSchedule() throws Exception {
        return open(SDMAEScheduleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SDMAEScheduleActivity.class));
    }

    /**
     * Casts whatever view has the id; it throws ClassCastException if that view is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Submit and its confirmation: the schedule goes to the server and the screen closes. */
    private static void submit(SDMAEScheduleActivity schedule) throws Exception {
        // A ripple answers to touch events and animation frames, which tap supplies and a plain
        // performClick does not.
        tap(schedule.findViewById(R.id.rippleSubmit));
        press(BUTTON_POSITIVE);
        // The screen finishes itself once the confirmed schedule is sent; if it is still open, the
        // submit did not go through.
        assertTrue(schedule.isFinishing());
    }

    @Test
    public void departureTimeDaysAndTemperatureAreSavedAndReadBack() throws Exception {
        chooseVehicle(1);
        SDMAEScheduleActivity schedule = openSchedule();
        assertEquals("07:30", text(schedule, R.id.tvSchedule1Time));
        assertEquals("70°F", text(schedule, R.id.tvSchedule1Temp));

        // Schedule 1's row opens the editor, which names it "Schedule 1" in its header.
        schedule.findViewById(R.id.clSchedule1).performClick();
        SDMAESetScheduleActivity edit = open(SDMAESetScheduleActivity.class, next(schedule));
        assertEquals("Schedule 1", text(edit, R.id.tvHeader));
        // Toggles Tuesday on; the read-back below expects it selected and Sunday not.
        edit.findViewById(R.id.layoutWeekday).findViewById(R.id.tuesday).performClick();
        wheel(edit.findViewById(R.id.opvDepartureWheels), 1, 1); // 7 -> 8 o'clock
        edit.findViewById(R.id.ivTempDown).performClick(); // the temperature wheels open
        settle();
        wheel(edit.findViewById(R.id.tempwheel), 1, 2); // 70 -> 72
        assertEquals("72°F", text(edit, R.id.tvTempValue));
        tap(edit.findViewById(R.id.rippleDone));
        // The editor finished with a result; it is delivered to the schedule screen, which must
        // show 08:30 before submit.
        returnResult(schedule, edit);
        assertEquals("08:30", text(schedule, R.id.tvSchedule1Time));
        submit(schedule);

        // A new activity instance, so these values prove the server kept the submitted schedule.
        schedule = openSchedule();
        assertEquals("08:30", text(schedule, R.id.tvSchedule1Time));
        assertEquals("72°F", text(schedule, R.id.tvSchedule1Temp));
        assertTrue(schedule.findViewById(R.id.layoutSchedule1Weekdays).findViewById(R.id.tuesday).isSelected());
        assertFalse(schedule.findViewById(R.id.layoutSchedule1Weekdays).findViewById(R.id.sunday).isSelected());
    }

    @Test
    public void offPeakWindowIsSavedAndReadBack() throws Exception {
        chooseVehicle(1);
        SDMAEScheduleActivity schedule = openSchedule();
        // The weekday window as the server first returns it; the weekend window is not touched in
        // this test.
        assertEquals("10:00 PM - 06:00 AM", text(schedule, R.id.tvScheduleWeekdaysTimeArea));
        schedule.findViewById(R.id.llOffPeakSchedule).performClick();
        SDMAEOffPeakScheduleActivity offPeak = open(SDMAEOffPeakScheduleActivity.class, next(schedule));
        offPeak.findViewById(R.id.ivWeekdaysDown).performClick(); // the weekday wheel opens on its start
        settle();
        wheel(offPeak.findViewById(R.id.opvWeekdaysWheels), 1, -1); // 10 -> 9 PM
        assertEquals("09:00 PM - 06:00 AM", text(offPeak, R.id.tvWeekdaysTime));
        tap(offPeak.findViewById(R.id.rippleSave));
        returnResult(schedule, offPeak);
        assertEquals("09:00 PM - 06:00 AM", text(schedule, R.id.tvScheduleWeekdaysTimeArea));
        submit(schedule);

        schedule = openSchedule();
        assertEquals("09:00 PM - 06:00 AM", text(schedule, R.id.tvScheduleWeekdaysTimeArea));
        // Only the weekday window was edited, so the weekend window must come back unchanged.
        assertEquals("11:00 PM - 07:00 AM", text(schedule, R.id.tvScheduleWeekendsTimeArea));
    }

    @Test
    public void aDepartureOnTheOtherSchedulesDayAndTimeShowsTheOverlapMessage() throws Exception {
        chooseVehicle(1);
        SDMAEScheduleActivity schedule = openSchedule();
        // Schedule 2 is edited so that its day and time collide with schedule 1's Monday at 7:30.
        schedule.findViewById(R.id.clSchedule2).performClick();
        SDMAESetScheduleActivity edit = open(SDMAESetScheduleActivity.class, next(schedule));
        edit.findViewById(R.id.layoutWeekday).findViewById(R.id.monday).performClick(); // schedule 1 runs on Monday
        wheel(edit.findViewById(R.id.opvDepartureWheels), 1, -2); // 9:00 -> 7:00
        wheel(edit.findViewById(R.id.opvDepartureWheels), 2, 2); // :00 -> :20
        wheel(edit.findViewById(R.id.opvDepartureWheels), 2, 1); // :20 -> :30, schedule 1's 7:30
        tap(edit.findViewById(R.id.rippleDone));
        // The open dialog's visible text must contain the overlap warning, compared through the
        // string resource.
        assertTrue(texts(dialog().getWindow().getDecorView()), texts(dialog().getWindow().getDecorView())
                .contains(edit.getString(R.string.SETSCHEDULEOVERLAPWARNNG)));
        // Done is refused while the overlap stands, so the editor stays open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void demoModeReadsTheDemoSchedule() throws Exception {
        // The demo's two departure times differ from vehicle 1's, so a match shows demo data is
        // read.
        demoLogin();
        SDMAEScheduleActivity schedule = openSchedule();
        assertEquals("08:00", text(schedule, R.id.tvSchedule1Time));
        assertEquals("10:00", text(schedule, R.id.tvSchedule2Time));
    }
}
