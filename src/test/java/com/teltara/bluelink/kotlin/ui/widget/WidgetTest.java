package com.teltara.bluelink.kotlin.ui.widget;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.menu.about.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

import stubs.server.StandInServer;

/** Home-screen widgets added as a launcher adds them, after signing in and choosing a vehicle. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WidgetTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.start();
    }

    @After
    public void stop() {
        WidgetHost.removeAll();
        server.stop();
    }

    @Test
    public void evChargeWidgetShowsTheBatteryTheStandInReports() throws Exception {
        AppSession.chooseVehicle(1); // the EV
        int widget = WidgetHost.add(AECharge4X2Widget.class);
        WidgetHost.tap(widget, "last_update_txt"); // refresh
        waitUntil(() -> WidgetHost.texts(widget).contains("72%"));
        assertTrue(WidgetHost.texts(widget).toString(), WidgetHost.texts(widget).contains("72%"));
        assertTrue(WidgetHost.texts(widget).contains("Start Charging")); // plugged in, not charging
    }

    @Test
    public void lockButtonSendsTheLockFromTheWidgetPinScreen() throws Exception {
        AppSession.chooseVehicle(0);
        int widget = WidgetHost.add(Remote4X2Widget.class);
        assertTrue(WidgetHost.texts(widget).contains("Lock"));
        WidgetHost.tap(widget, "widget_lock_btn");
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("REMOTE_LOCK", next[0].getStringExtra("RemoteAction"));
        Activity pin = Robolectric.buildActivity(SDMWidgetPinActivity.class, next[0]).setup().get();
        assertEquals(pin.getString(R.string.remote_lock), ((TextView) pin.findViewById(R.id.tvTitle)).getText().toString());
        // the lock goes without a PIN; the screen shows what became of the request
        TextView sending = pin.findViewById(R.id.tvRemoteSending);
        String[] answered = {pin.getString(R.string.MIS_N_F018), pin.getString(R.string.MIS_N_F021)};
        waitUntil(() -> Arrays.asList(answered).contains(sending.getText().toString()));
        assertTrue(sending.getText().toString(), Arrays.asList(answered).contains(sending.getText().toString()));
    }
}
