package com.teltara.bluelink.kotlin.ui.widget;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.menu.about.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import stubs.server.StandInServer;

/** Home-screen widgets added as a launcher adds them, after signing in and choosing a vehicle. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WidgetTest {
    /**
     * Set by AppSession.start before each test and kept so that stop can shut the same server
     * down.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.start();
    }

    @After
    public void stop() {
        // Widgets are cleared before the server stops, which is the reverse of the order in which
        // they were set up.
        WidgetHost.removeAll();
        server.stop();
    }

    @Test
    public void evChargeWidgetShowsTheBatteryTheStandInReports() throws Exception {
        AppSession.chooseVehicle(1); // the EV
        // add returns an int handle, and every other WidgetHost call takes that handle.
        int widget = WidgetHost.add(AECharge4X2Widget.class);
        WidgetHost.tap(widget, "last_update_txt"); // refresh
        waitUntil(() -> WidgetHost.texts(widget).contains("72%"));
        // The check is repeated with the widget's texts as the message, so a failure shows what
        // the widget actually displayed.
        assertTrue(WidgetHost.texts(widget).toString(), WidgetHost.texts(widget).contains("72%"));
        assertTrue(WidgetHost.texts(widget).contains("Start Charging")); // plugged in, not charging
    }

    @Test
    public void evChargeWidgetShowsChargingStartedFromIt() throws Exception {
        AppSession.chooseVehicle(1); // the EV
        int widget = WidgetHost.add(AECharge4X3Widget.class);
        WidgetHost.tap(widget, "btn_start_stop_charge");
        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign to a local variable.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The pin screen is built from the captured intent, so it receives the extras the widget
        // tap put there.
        Activity pin = Robolectric.buildActivity(SDMWidgetPinActivity.class, next[0]).setup().get();
        TextView sending = pin.findViewById(R.id.tvRemoteSending);
        waitUntil(() -> pin.getString(R.string.MIS_N_F018).contentEquals(sending.getText()));
        WidgetHost.tap(widget, "txt_update_status"); // refresh
        waitUntil(() -> WidgetHost.texts(widget).contains("Stop Charge"));
        // the stand-in reports no remaining time
        assertFalse(WidgetHost.texts(widget).toString(), WidgetHost.texts(widget).contains("null Left"));
    }

    @Test
    public void everyChargeWidgetAsksToSignInAfterLogout() throws Exception {
        SDMSelectVehicleActivity select = AppSession.chooseVehicle(1); // the EV
        int first = WidgetHost.add(AECharge4X1Widget.class);
        // Two widgets of one class check that each instance is updated, not just the first.
        int second = WidgetHost.add(AECharge4X1Widget.class);
        select.onBackPressed(); // leaving the choice signs out
        Robolectric.buildActivity(SDMSignInActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        // With the looper paused, queued work runs only here, so the widgets' updates land before
        // their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String prompt = select.getString(R.string.wg_connect_msg);
        assertTrue(WidgetHost.texts(first).toString(), WidgetHost.texts(first).contains(prompt));
        assertTrue(WidgetHost.texts(second).toString(), WidgetHost.texts(second).contains(prompt));
    }

    @Test
    public void lockButtonSendsTheLockFromTheWidgetPinScreen() throws Exception {
        AppSession.chooseVehicle(0);
        int widget = WidgetHost.add(Remote4X2Widget.class);
        assertTrue(WidgetHost.texts(widget).contains("Lock"));
        WidgetHost.tap(widget, "widget_lock_btn");
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The RemoteAction extra tells the pin screen which command to send.
        assertEquals("REMOTE_LOCK", next[0].getStringExtra("RemoteAction"));
        Activity pin = Robolectric.buildActivity(SDMWidgetPinActivity.class, next[0]).setup().get();
        assertEquals(pin.getString(R.string.remote_lock), ((TextView) pin.findViewById(R.id.tvTitle)).getText().toString());
        // the lock goes without a PIN; the stand-in accepts it, the screen says so and closes
        TextView sending = pin.findViewById(R.id.tvRemoteSending);
        waitUntil(() -> pin.getString(R.string.MIS_N_F018).contentEquals(sending.getText()));
        assertEquals(pin.getString(R.string.MIS_N_F018), sending.getText().toString());
        // Advances the paused clock by one second so the delayed close runs and isFinishing
        // becomes true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the notice's stay
        assertTrue(pin.isFinishing());
    }
}
