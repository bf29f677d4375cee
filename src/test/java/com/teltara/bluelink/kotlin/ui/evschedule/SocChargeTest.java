/*
 * Checks the EV charge-limit screen as it is reached from two schedule screens, and reads back the
 * percentages each screen shows. Every test gets a fresh StandInServer from start() and stops it
 * afterwards, so a saved level lasts only within one test. The first test opens the vehicle status
 * screen before the schedule. It then changes the AC level on SDMSOCChargeActivity, hands the
 * result back and reopens the schedule to read it. The second test checks the minimum that the
 * newer EV puts on the DC slider.
 */
package com.teltara.bluelink.kotlin.ui.evschedule;

import static com.teltara.bluelink.kotlin.ui.evschedule.AeScheduleTest.openSchedule;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.returnResult;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.touch;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMSOCChargeActivity;
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeScheduleOSEVActivity;
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** The AC and DC target charge levels from the EV's schedule screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocChargeTest {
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
     * Reads a TextView's current text; a ClassCastException here means the id is not a TextView on
     * that screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void acChargeLimitIsSavedAndShownAfterReopening() throws Exception {
        chooseVehicle("driver@example.com", "Drive2024!", 1);
        // the vehicle status, with its levels, as the app reads and keeps it
        open(SDMVehicleStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), SDMVehicleStatusActivity.class));
        // The schedule starts at 90% AC and 80% DC. The DC value is checked again after reopening,
        // to show that only the AC row changed.
        SDMAEScheduleActivity schedule = openSchedule();
        assertEquals("90%", text(schedule, R.id.mSOCACTextView));
        assertEquals("80%", text(schedule, R.id.mSOCDCTextView));

        schedule.findViewById(R.id.settings_soc_ac_ll).performClick();
        // next() waits for the intent that the row tap started, so the level screen opens with
        // what the schedule passed in, here the current 90%.
        SDMSOCChargeActivity level = open(SDMSOCChargeActivity.class, next(schedule));
        assertEquals("90%", text(level, R.id.tvSocValue));
        SeekBar slider = level.findViewById(R.id.sbSocSeekBar);
        touch(slider, 0.7f, 0.5f);
        assertEquals("70%", text(level, R.id.tvSocValue));
        level.findViewById(R.id.tvSocSave).performClick();
        // The save is answered on another thread; settle() runs the looper until that answer has
        // closed the level screen.
        settle();
        assertTrue(level.isFinishing());
        returnResult(schedule, level);
        assertEquals("70%", text(schedule, R.id.mSOCACTextView));

        // A new schedule instance reads the levels again, so 70% here shows the save reached the
        // server and was not only the returned result.
        schedule = openSchedule();
        assertEquals("70%", text(schedule, R.id.mSOCACTextView));
        assertEquals("80%", text(schedule, R.id.mSOCDCTextView));
    }

    @Test
    public void theLimitCannotGoBelowTheVehiclesMinimum() throws Exception {
        chooseVehicle("second@example.com", "Second2024!", 1); // the newer EV, whose minimum level is 50%
        SDMChargeScheduleOSEVActivity schedule = open(SDMChargeScheduleOSEVActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMChargeScheduleOSEVActivity.class));
        schedule.findViewById(R.id.settings_soc_dc_ll).performClick();
        SDMSOCChargeActivity level = open(SDMSOCChargeActivity.class, next(schedule));
        assertEquals(level.getString(R.string.osev_charge_toast, 50), ShadowToast.getTextOfLatestToast());
        touch(level.findViewById(R.id.sbSocSeekBar), 0.2f, 0.5f);
        assertEquals("50%", text(level, R.id.tvSocValue));
        // The shown 50% sits at progress 5, so the clamp moves the slider itself and not only its
        // label.
        assertEquals(5, ((SeekBar) level.findViewById(R.id.sbSocSeekBar)).getProgress());
    }
}
