package com.teltara.bluelink.kotlin.ui.evschedule;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.press;
import static com.teltara.bluelink.kotlin.ui.evschedule.EvScreens.wheel;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.databinding.ActivitySdmchargeScheduleBinding;
import com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleActivity;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/** The plug-in hybrid's charge schedule (days, start and stop times), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhevScheduleTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
        chooseVehicle(2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static SDMPHEVChargeScheduleActivity openSchedule() throws Exception {
        return open(SDMPHEVChargeScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMPHEVChargeScheduleActivity.class));
    }

    /** The current schedule as the screen shows it: its times, then its days. */
    private static String shown(SDMPHEVChargeScheduleActivity schedule) {
        ActivitySdmchargeScheduleBinding binding = DataBindingUtil.findBinding(schedule.findViewById(R.id.svMainContainer));
        return binding.startTimeText.getText() + " / " + binding.pickWeekText.getText();
    }

    @Test
    public void daysAndStartTimeAreSavedAndReadBack() throws Exception {
        SDMPHEVChargeScheduleActivity schedule = openSchedule();
        assertEquals("11:00 PM - 05:00 AM / Tue, Thu", shown(schedule));
        assertTrue(schedule.findViewById(R.id.tvTuesday).isSelected());

        schedule.findViewById(R.id.tvMonday).performClick();
        wheel(schedule.findViewById(R.id.opvStartChargeWheel), 1, -1); // 11 -> 10 PM
        schedule.findViewById(R.id.btnSave).performClick();
        press(BUTTON_POSITIVE);
        assertTrue(schedule.isFinishing());

        schedule = openSchedule();
        assertEquals("10:00 PM - 05:00 AM / Mon, Tue, Thu", shown(schedule));
        assertTrue(schedule.findViewById(R.id.tvMonday).isSelected());
    }

    @Test
    public void aScheduleWithoutDaysShowsItsMessage() throws Exception {
        SDMPHEVChargeScheduleActivity schedule = openSchedule();
        schedule.findViewById(R.id.tvTuesday).performClick();
        schedule.findViewById(R.id.tvThursday).performClick();
        schedule.findViewById(R.id.btnSave).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(schedule.getString(R.string.phen_offpeak_no_day_selected)));
        assertFalse(schedule.isFinishing());
    }
}
