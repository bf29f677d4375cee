/*
 * Drives the parking meter screens through the SignedInHome helpers. Each test opens the meter
 * from the home drawer, sets times on its wheel pickers and saves, then checks the alarms the app
 * leaves with AlarmManager, as seen through ShadowAlarmManager. The looper is paused, so every
 * step that posts work is followed by settle, resume or an explicit alarm fire before anything is
 * asserted. One test moves the system clock to the first alarm and fires it to reach the reminder
 * dialog. Another passes a note back as an activity result, then stops the meter and expects no
 * alarms left.
 */
package com.teltara.bluelink.kotlin.ui.parking;

import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dialogText;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dragWheel;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.open;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.settle;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.tapRipple;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.texts;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.wheels;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.widget.EditText;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The parking meter from the home drawer: timer and reminder through the platform's alarms, note, stop. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ParkingMeterTest {
    /**
     * Built afresh for each test by signIn and stopped by stopServer. Every test reaches the meter
     * screens through it.
     */
    private SignedInHome home;

    @Before
    public void signIn() throws Exception {
        home = SignedInHome.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // JUnit runs this after each test, including a failed one, so the home's server never
        // outlives its test.
        home.stop();
    }

    /** Sets the meter to one hour with a reminder 15 minutes before, on the screen's wheels. */
    private ActivityController<SDMParkingMeterActivity> setOneHour() throws Exception {
        ActivityController<SDMParkingMeterActivity> meter = home.fromDrawer(R.id.flMenuParkingMeter, SDMParkingMeterActivity.class);
        // dragWheel is given 1 on the meter picker's first wheel and 15 on the alert picker's
        // second wheel. The check below confirms that the screen then reads 15 min.
        dragWheel(wheels(meter.get().findViewById(R.id.meterTimePicker)).get(0), 1);
        dragWheel(wheels(meter.get().findViewById(R.id.alertTimePicker)).get(1), 15);
        // The screen's full text is the failure message, so a mismatch shows what the wheels
        // actually read.
        assertTrue(texts(meter.get().getWindow().getDecorView()), texts(meter.get().getWindow().getDecorView()).contains("15 min"));
        return meter;
    }

    @Test
    public void theReminderShowsWhenTheClockPassesTheAlarm() throws Exception {
        Activity meter = setOneHour().get();
        tapRipple(meter, R.id.parkingmeter_save_ripple);
        assertTrue(meter.isFinishing());
        ShadowAlarmManager alarms = shadowOf(meter.getSystemService(AlarmManager.class));
        // Saving leaves two alarms. Only the earlier one is fired here; it is due 45 minutes on,
        // which is the one-hour meter less the 15-minute reminder.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // the host: its clock reaches the first alarm (45 minutes on) and the platform delivers it
        ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        // 45 × 60,000 = 2,700,000 ms from now, with one second of slack for the time spent since
        // saving.
        assertEquals(45 * 60_000L, due.triggerAtTime - System.currentTimeMillis(), 1000);
        // The clock is moved to the trigger time before firing, so the current time the app reads
        // matches a real delivery of the alarm.
        ShadowSystemClock.advanceBy(Duration.ofMillis(due.triggerAtTime - System.currentTimeMillis()));
        alarms.fireAlarm(due);
        // With the looper paused, settle lets the work the fired alarm posted run before the
        // dialog is looked for.
        settle();
        open(home.home, SDMParkingMeterDialogActivity.class);
        assertTrue(dialogText(), dialogText().contains("Your parking meter expires in 15 minutes."));
    }

    @Test
    public void theNoteIsKeptAndShownWithTheRunningMeterUntilItIsStopped() throws Exception {
        ActivityController<SDMParkingMeterActivity> meter = setOneHour();
        tapRipple(meter.get(), R.id.parkingmeter_notes_ripple);
        SDMParkingMeterNoteActivity note = open(meter, SDMParkingMeterNoteActivity.class).get();
        ((EditText) note.findViewById(R.id.mNoteEdit)).setText("Level 3, row B");
        note.findViewById(R.id.ll_parking_meter_save).performClick();
        // Robolectric does not pass results between activities by itself. The note's result code
        // and intent are handed to the meter against the request it started, so the meter's
        // onActivityResult receives the note.
        shadowOf(meter.get()).receiveResult(shadowOf(meter.get()).peekNextStartedActivityForResult().intent,
                shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        // Resumes the meter as happens when the note screen closes; the save ripple is tapped only
        // after this.
        SignedInHome.resume(meter);
        tapRipple(meter.get(), R.id.parkingmeter_save_ripple);
        // The home is resumed before its drawer is used again. The same drawer entry now leads to
        // SDMParkingMeterShowActivity, because a meter is running.
        SignedInHome.resume(home.home);

        Activity show = home.fromDrawer(R.id.flMenuParkingMeter, SDMParkingMeterShowActivity.class).get();
        String shown = texts(show.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Level 3, row B") && shown.contains("1 hr 0 min") && shown.contains("15 min before"));

        tapRipple(show, R.id.ll_parking_meter_show_reset);
        // Confirms in the stop dialog, finding its button by the title_stop text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), show.getString(R.string.title_stop)).performClick();
        settle();
        // A second settle runs anything the first round posted before the alarms and the screen
        // are checked.
        settle();
        assertEquals(0, shadowOf(show.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertTrue(show.isFinishing());
    }

    @Test
    public void aMeterWithoutTimeShowsTheAppsMessage() throws Exception {
        Activity meter = home.fromDrawer(R.id.flMenuParkingMeter, SDMParkingMeterActivity.class).get();
        tapRipple(meter, R.id.parkingmeter_save_ripple);
        // With the wheels untouched, saving shows the remindDeadTime message and schedules no
        // alarm.
        assertTrue(dialogText().contains(meter.getString(R.string.remindDeadTime)));
        assertEquals(0, shadowOf(meter.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
