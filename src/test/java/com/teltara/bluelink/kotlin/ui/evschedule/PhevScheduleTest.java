/*
 * Tests the plug-in hybrid's charge schedule, reached as a person reaches it, from the signed-in
 * home screen. SignedInHome.start(2) signs in with vehicle index 2 and keeps both the home
 * activity and its server, which is stopped after each test. openSchedule waits for the home
 * card's Schedule button, clicks it, and follows to the schedule screen. shown reads the screen's
 * data binding to join the time range and the day summary into one string. Days are toggled by
 * click and the start time by wheel. Save asks for confirmation, and reopening from home reads the
 * stored schedule back.
 */
package com.teltara.bluelink.kotlin.ui.evschedule;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.press;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.wheel;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltara.bluelink.R;
import com.teltara.bluelink.databinding.ActivitySdmchargeScheduleBinding;
import com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The plug-in hybrid's charge schedule (days, start and stop times) from its home card, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhevScheduleTest {
    /**
     * Holds the home activity and the server for one test; it is replaced in every signIn.
     */
    private SignedInHome signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedInHome.start(2);
    }

    @After
    public void stopServer() {
        signedIn.server.stop();
    }

    /** The PHEV card's Schedule button, as a person opens the screen. */
    private SDMPHEVChargeScheduleActivity openSchedule() throws Exception {
        // The Schedule button may not be in the home card until its data arrives, so the test
        // polls for it before clicking.
        waitUntil(() -> signedIn.home.get().findViewById(R.id.btnSchedule) != null);
        signedIn.home.get().findViewById(R.id.btnSchedule).performClick();
        // Follows the intent the home screen started to the schedule activity.
        return SignedInHome.open(signedIn.home, SDMPHEVChargeScheduleActivity.class).get();
    }

    /** The current schedule as the screen shows it: its times, then its days. */
    private static String shown(SDMPHEVChargeScheduleActivity schedule) {
        // findBinding returns the binding attached to svMainContainer, so that view must be the
        // binding's root.
        ActivitySdmchargeScheduleBinding binding = DataBindingUtil.findBinding(schedule.findViewById(R.id.svMainContainer));
        // Joined as "times / days", so one assertion covers both parts.
        return binding.startTimeText.getText() + " / " + binding.pickWeekText.getText();
    }

    @Test
    public void daysAndStartTimeAreSavedAndReadBack() throws Exception {
        SDMPHEVChargeScheduleActivity schedule = openSchedule();
        // The server's starting schedule: 11 PM to 5 AM on Tuesday and Thursday.
        assertEquals("11:00 PM - 05:00 AM / Tue, Thu", shown(schedule));
        assertTrue(schedule.findViewById(R.id.tvTuesday).isSelected());

        // Adds Monday to the two days already set.
        schedule.findViewById(R.id.tvMonday).performClick();
        wheel(schedule.findViewById(R.id.opvStartChargeWheel), 1, -1); // 11 -> 10 PM
        // Save asks for confirmation first; press then confirms it.
        schedule.findViewById(R.id.btnSave).performClick();
        press(BUTTON_POSITIVE);
        SignedInHome.waitUntil(schedule::isFinishing); // home's frames run on the clock
        assertTrue(schedule.isFinishing());

        schedule = openSchedule();
        // Monday is listed before Tuesday and Thursday, in weekday order rather than the order of
        // the clicks.
        assertEquals("10:00 PM - 05:00 AM / Mon, Tue, Thu", shown(schedule));
        assertTrue(schedule.findViewById(R.id.tvMonday).isSelected());
    }

    @Test
    public void aScheduleWithoutDaysShowsItsMessage() throws Exception {
        SDMPHEVChargeScheduleActivity schedule = openSchedule();
        // Both starting days are clicked off, leaving none selected.
        schedule.findViewById(R.id.tvTuesday).performClick();
        schedule.findViewById(R.id.tvThursday).performClick();
        // With no day, save shows the phen_offpeak_no_day_selected message instead of a
        // confirmation.
        schedule.findViewById(R.id.btnSave).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(schedule.getString(R.string.phen_offpeak_no_day_selected)));
        // The screen stays open, so nothing was saved.
        assertFalse(schedule.isFinishing());
    }
}
