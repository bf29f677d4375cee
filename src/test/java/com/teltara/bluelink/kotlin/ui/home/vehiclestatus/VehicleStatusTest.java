/*
 * Drives the vehicle status screen, and the seat and remote-history screens it opens, under
 * Robolectric with a paused main looper, so posted work and animations run only when a test
 * settles or moves the clock. Each test gets a fresh StandInServer from start() in the before
 * method. The after method stops whichever server the field then holds, and one test replaces it
 * with the server its signed-in home brings. Five tests choose a vehicle first, index 0 for the
 * gas cases and 1 for the electric ones, open the screen through the shared open helper, and read
 * views by id or gather their text with texts. One test follows the lock and PIN unlock from the
 * home screen through to the history list, and another checks the demo login's values.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.demoLogin;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity;
import com.teltara.bluelink.kotlin.ui.home.history.SDMRemoteHistoryActivity;
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StandInServer;

/** The vehicle status screen as the home screen's vehicle status button opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VehicleStatusTest {
    /**
     * Not final because the lock and unlock test swaps in the server its signed-in home started,
     * and stopServer must stop that one.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        // Stops whichever server the field holds when the test ends, not necessarily the one
        // startServer made.
        server.stop();
    }

    /**
     * An explicit intent with no extras, so the screen shows whatever vehicle the test chose
     * before calling this.
     */
    private static SDMVehicleStatusActivity openStatus() throws Exception {
        return open(SDMVehicleStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMVehicleStatusActivity.class));
    }

    @Test
    public void gasVehicleShowsDoorsTyresFuelAndWhenItWasRead() throws Exception {
        // The vehicle is chosen before the screen is built, so the status the screen loads belongs
        // to that vehicle.
        chooseVehicle(0);
        SDMVehicleStatusActivity status = openStatus();
        String shown = texts(status);
        // The whole screen text is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("LOW TIRE PRESSURE"));
        assertTrue(shown, shown.contains("Locked"));
        assertEquals("62%", ((TextView) status.findViewById(R.id.tvFuelGaugePercent)).getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.ivBRWarning).getVisibility());
        // the server's reading time (GMT) is parsed, so the screen says when the status is from
        assertEquals(View.VISIBLE, status.findViewById(R.id.llRefreshTime).getVisibility());
        // The expected text starts with a space because that is the exact string the view holds,
        // and assertEquals compares it character for character.
        assertEquals(" Today", ((TextView) status.findViewById(R.id.tvUpdateDate)).getText().toString());
    }

    @Test
    public void seatRowOpensTheSeatsWithTheirHeatAndVent() throws Exception {
        chooseVehicle(0);
        SDMVehicleStatusActivity status = openStatus();
        status.findViewById(R.id.llVehicleSeatStatus).performClick();
        // next(status) takes the intent the click started, and open builds the seat screen from
        // it.
        SDMSeatStatusActivity seats = open(SDMSeatStatusActivity.class, next(status));
        assertEquals("Heating", ((TextView) seats.findViewById(R.id.tvFLSeat)).getText().toString());
        assertEquals("Ventilating", ((TextView) seats.findViewById(R.id.tvFRSeat)).getText().toString());
        // A seat that is neither heating nor ventilating is left with empty text.
        assertEquals("", ((TextView) seats.findViewById(R.id.tvRLSeat)).getText().toString());
    }

    @Test
    public void powerTabOfAnElectricVehicleDrawsItsShares() throws Exception {
        chooseVehicle(1);
        SDMVehicleStatusActivity status = openStatus();
        ((RadioButton) status.findViewById(R.id.rbVehiclePower)).setChecked(true);
        settle();
        assertEquals("72%", ((TextView) status.findViewById(R.id.tvDrivingValue)).getText().toString());
        assertEquals("18%", ((TextView) status.findViewById(R.id.tvClimateValue)).getText().toString());
        // The progress dialog shown for the power request must be closed once the values arrive.
        assertFalse("left behind the progress dialog", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the slices grow in
        PieChart chart = status.findViewById(R.id.pieChart);
        // The chart is laid out by hand to give draw an 800 by 800 area that matches the bitmap
        // below.
        chart.layout(0, 0, 800, 800);
        Bitmap drawn = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        // one slice a share, each in its legend colour
        java.util.Set<Integer> pixels = new java.util.HashSet<>();
        // Sampling every fourth pixel in both directions gives 200 by 200, or 40,000 points, which
        // is enough to land inside each slice.
        for (int y = 0; y < 800; y += 4) {
            for (int x = 0; x < 800; x += 4) pixels.add(drawn.getPixel(x, y));
        }
        for (int color : new int[] {R.color.home_color_active, R.color.home_color_pie_second, R.color.home_color_pie_third}) {
            // The colours are resolved through the activity because R.color values are resource
            // ids, not the ARGB ints getPixel returns.
            assertTrue(pixels.contains(ContextCompat.getColor(status, color)));
        }
    }

    @Test
    public void refreshAfterTheScreenTurnsRereadsTheStatusNotThePowerUse() throws Exception {
        chooseVehicle(1);
        // A controller is built here instead of calling openStatus, because recreate needs the
        // controller.
        ActivityController<SDMVehicleStatusActivity> status = Robolectric.buildActivity(SDMVehicleStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMVehicleStatusActivity.class)).setup();
        settle();
        // recreate destroys the activity and builds it again from its saved state, the same path a
        // configuration change takes.
        status.recreate(); // the phone turned on the status tab
        settle();
        status.get().findViewById(R.id.ivRefresh).performClick();
        settle();
        // A null power-use value means the refresh after recreation asked only for the status and
        // never loaded the power consumption.
        assertNull(status.get().getViewModel(SDMVehicleStatusViewModel.class).getPowerConsumption().getValue());
    }

    @Test
    public void historyButtonListsTheRemoteCommandsAndWhyOneFailed() throws Exception {
        chooseVehicle(0);
        SDMVehicleStatusActivity status = openStatus();
        status.findViewById(R.id.sdm_right_img).performClick();
        SDMRemoteHistoryActivity history = open(SDMRemoteHistoryActivity.class, next(status));
        RecyclerView rows = history.findViewById(R.id.rvRemoteHistory);
        // Four entries come from the server's own history for this vehicle.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Position 2 is the failed command, and clicking its row expands it to show the reason.
        View failed = rows.findViewHolderForAdapterPosition(2).itemView;
        failed.performClick();
        settle();
        String shown = texts(rows);
        // The missing space after the full stop is part of the exact text the row shows.
        assertTrue(shown, shown.contains("The vehicle did not respond.Make sure it is parked"));
    }

    @Test
    public void aLockAndAWrongPinUnlockFromHomeAreListedInTheHistoryWithTheirResults() throws Exception {
        // The server from startServer is stopped first because SignedInHome.start brings its own,
        // which is then stored in the field.
        server.stop();
        SignedInHome signedIn = SignedInHome.start(0);
        server = signedIn.server;
        ActivityController<SDMHomeActivity> home = signedIn.home;
        home.get().findViewById(R.id.btnRemoteLock).performClick();
        // Up to ten frames, ending early once the lock result text appears.
        for (int i = 0; i < 10 && !texts(home.get()).contains("Remote Lock - Success"); i++) SignedInHome.frames(home.get()); // the status poll
        home.get().findViewById(R.id.vehicleFragment).performClick(); // the Vehicle tab's buttons
        SignedInHome.frames(home.get());
        ((View) SignedInHome.withText(home.get().getWindow().getDecorView(), "Unlock").getParent())
                .findViewById(R.id.btn_item_sdm_tab_bar).performClick();
        ActivityController<SDMEnterPinActivity> pin = SignedInHome.open(home, SDMEnterPinActivity.class);
        // Four presses of 9 make a PIN the server rejects, as the history assertion below expects.
        for (int i = 0; i < 4; i++) {
            View key = SignedInHome.withText(pin.get().getWindow().getDecorView(), "9");
            while (!key.isClickable()) key = (View) key.getParent();
            key.performClick();
        }
        SignedInHome.settle();
        // The PIN screen and the home screen are separate controllers, so the PIN screen's result
        // code and intent are handed back to the home screen here.
        shadowOf(home.get()).receiveResult(pin.get().getIntent(), shadowOf(pin.get()).getResultCode(), shadowOf(pin.get()).getResultIntent());
        // The PIN screen is torn down before the home screen resumes, in the order the activity
        // lifecycle expects.
        pin.pause().stop().destroy();
        SignedInHome.resume(home);
        SignedInHome.waitUntil(() -> texts(home.get()).contains("Remote Unlock - Failed"));

        home.get().findViewById(R.id.btnVehicleStatus).performClick();
        ActivityController<SDMVehicleStatusActivity> status = SignedInHome.open(home, SDMVehicleStatusActivity.class);
        status.get().findViewById(R.id.sdm_right_img).performClick();
        ActivityController<SDMRemoteHistoryActivity> history = SignedInHome.open(status, SDMRemoteHistoryActivity.class);
        SignedInHome.frames(history.get());
        RecyclerView rows = history.get().findViewById(R.id.rvRemoteHistory);
        assertEquals(6, rows.getAdapter().getItemCount()); // the stand-in's earlier four, then these two
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // a failed one opens to its reason
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        SignedInHome.frames(history.get());
        // Joins the text of the two newest rows so each check below can find its line whichever
        // row it is in.
        String newest = texts(rows.findViewHolderForAdapterPosition(0).itemView) + texts(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(newest, newest.contains("Remote lock\nSuccess\n"));
        assertTrue(newest, newest.contains("Remote unlock\nThe PIN you entered is incorrect.\n"));
        signedIn.stop(); // the home's queued work ends with this test
    }

    @Test
    public void demoModeShowsTheDemoStatus() throws Exception {
        // No vehicle is chosen, so the values checked come from the demo login's data and not from
        // the server.
        demoLogin();
        SDMVehicleStatusActivity status = openStatus();
        assertEquals("75%", ((TextView) status.findViewById(R.id.tvFuelGaugePercent)).getText().toString());
        assertEquals("LOW", ((TextView) status.findViewById(R.id.tvWasherStatus)).getText().toString());
    }
}
