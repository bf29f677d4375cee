/*
 * Drives the phone's home screen after a real sign-in, vehicle choice and terms, with a
 * StandInServer started for each test. home() goes through those screens and builds home from the
 * intent the select screen starts. frames stands in for a display: each step advances the paused
 * looper by 50 ms and draws the window, until a condition holds or 80 steps pass. Tests then read
 * shown text, fragments, drawer state, dialogs and started intents; texts here skips hidden views,
 * so a condition on text means it is visible.
 */
package com.teltara.bluelink.kotlin.ui.home;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.startup.InitializationProvider;

import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.home.messagecenter.SDMMessageCenterActivity;
import com.teltara.bluelink.kotlin.ui.home.valet.SDMValetModeActivity;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleFragment;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMGasVehicleFragment;
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleConnectedWarningActivity;
import com.teltara.bluelink.kotlin.ui.menu.about.SDMAboutSupportActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SDMAlertSettingActivity;
import com.teltara.bluelink.kotlin.ui.menu.profile.main.SDMProfileActivity;
import com.teltara.bluelink.kotlin.ui.menu.settings.SDMSettingsActivity;
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity;
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterActivity;
import com.teltara.bluelink.kotlin.ui.tabbar.SDMTabBarFragment;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.feature.VehicleFeature;
import com.teltara.bluelink.model.feature.VehicleFeatureHolder;
import com.teltara.bluelink.model.remote.EnumRemoteAction;
import com.teltara.bluelink.model.web.SSOWebBody;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The home screen after sign-in, vehicle choice and terms, drawn frame by frame against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {
    /**
     * Started in start and stopped in stop, so each test has its own server.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // Clears the UserInfo singleton, so one test's vehicle does not carry into the next.
        UserInfo.getInstance().resetUserInfo();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gasHomeDrawsItsCardAndRefreshesTheStatus() throws Exception {
        SDMHomeActivity home = home(0);
        // The vehicle at index 0 gets the gas card in the vehicle area.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.vVehicleLayout) instanceof SDMGasVehicleFragment);
        assertTrue(home.findViewById(R.id.btnVehicleStatus).isShown());
        assertTrue(frames(home, () -> home.findViewById(R.id.btnCloseValetMode).isShown())); // the stand-in's gas cars start in valet mode
        // Refreshing asks the server for the status again; the assertion below waits for the
        // numbers it answers with.
        home.findViewById(R.id.ivRefresh).performClick();
        assertTrue(frames(home, () -> texts(home).contains("62") && texts(home).contains("310"))); // the stand-in's fuel level and range
    }

    @Test
    public void evHomeAsksForTheStatusOnOpening() throws Exception {
        // The vehicle at index 1 gets the EV card, and its status is asked for as home opens, with
        // no refresh.
        SDMHomeActivity home = home(1);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.vVehicleLayout) instanceof SDMEVVehicleFragment);
        assertTrue(frames(home, () -> texts(home).contains("72"))); // the stand-in's battery level
        assertFalse(home.findViewById(R.id.btnCloseValetMode).isShown()); // valet is off
    }

    @Test
    public void aLocationFixBringsTheWeather() throws Exception {
        SDMHomeActivity home = home(0);
        Location fix = new Location("fused");
        fix.setLatitude(37.4);
        fix.setLongitude(-122.1);
        // Feeds a fix straight to the view model; ViewModelProvider on home returns the instance
        // scoped to that activity, the same one its screens observe.
        new ViewModelProvider(home).get(SDMHomeViewModel.class).onLocationChanged(fix);
        assertTrue(frames(home, () -> texts(home).contains("68")));
    }

    @Test
    public void tabsShowTheirButtonsOverTheDashboard() throws Exception {
        SDMHomeActivity home = home(0);
        home.findViewById(R.id.vehicleFragment).performClick();
        assertTrue(frames(home, () -> texts(home).contains("Lock")));
        // The tab's fragment is the primary navigation fragment of the container's child manager.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.vFragmentContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof SDMTabBarFragment);
        home.findViewById(R.id.btn_item_sdm_tab_bar).performClick(); // the first button, Lock
        // The tap only sets the view model's remote action; the screen that acts on it is not
        // followed here.
        assertTrue(frames(home, () -> new ViewModelProvider(home).get(SDMHomeViewModel.class).getRemoteActionLiveData().getValue()
                == EnumRemoteAction.MENU_ACTION_DOOR_LOCK));
        home.findViewById(R.id.moreFragment).performClick();
        assertTrue(frames(home, () -> texts(home).contains("Warranty")));
        home.findViewById(R.id.homeFragment).performClick();
        // Going back to the home tab must leave none of the More tab's text on screen.
        assertTrue(frames(home, () -> !texts(home).contains("Warranty")));
    }

    @Test
    public void backFromATabReturnsHomeWithNothingLeftToGoBackTo() throws Exception {
        SDMHomeActivity home = home(0);
        home.findViewById(R.id.vehicleFragment).performClick();
        assertTrue(frames(home, () -> texts(home).contains("Lock")));
        // Back from a tab goes to the home tab rather than leaving the screen.
        home.onBackPressed();
        assertTrue(frames(home, () -> !texts(home).contains("Lock")));
        assertTrue(home.findViewById(R.id.homeFragment).isSelected());
        // No enabled callback is left, so the next back goes past home's own handling.
        assertFalse(home.getOnBackPressedDispatcher().hasEnabledCallbacks()); // the next back leaves home
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        SDMHomeActivity home = home(0);
        // A LinkedHashMap, so entries are tried in the order written; several entries open
        // SDMWebViewActivity with different extras.
        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.flMenuAlerts, SDMAlertSettingActivity.class);
        entries.put(R.id.flMenuProfile, SDMProfileActivity.class);
        entries.put(R.id.flMenuSettings, SDMSettingsActivity.class);
        entries.put(R.id.flMenuParkingMeter, SDMParkingMeterActivity.class);
        entries.put(R.id.flMenuValetMode, SDMValetModeActivity.class);
        entries.put(R.id.flMenuFavorites, SDMWebViewActivity.class);
        entries.put(R.id.flMenuVaMenu, SDMWebViewActivity.class);
        entries.put(R.id.clMenuMessage, SDMMessageCenterActivity.class);
        entries.put(R.id.tvMenuAbout, SDMAboutSupportActivity.class);
        entries.put(R.id.tvMenuManageSubscriptions, SDMWebViewActivity.class);
        entries.put(R.id.tvMenuPreferredDealer, SDMWebViewActivity.class);
        entries.put(R.id.flMenuSwitchVehicle, SDMSelectVehicleActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.dlMainLayout);
        for (Map.Entry<Integer, Class<? extends Activity>> entry : entries.entrySet()) {
            // the header's first icon is the drawer's
            ((ViewGroup) home.findViewById(R.id.headerToolbar)).getChildAt(0).performClick();
            // Each entry needs the drawer open again, because opening a screen from it is not
            // expected to leave it open.
            assertTrue(frames(home, () -> drawer.isDrawerOpen(GravityCompat.START)));
            home.findViewById(entry.getKey()).performClick();
            Intent[] next = {null};
            // The failure message is the entry's resource name, so a failing entry is easy to
            // identify.
            assertTrue(home.getResources().getResourceEntryName(entry.getKey()), frames(home,
                    () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null));
            assertEquals(entry.getValue().getName(), next[0].getComponent().getClassName());
            if (entry.getKey() == R.id.tvMenuManageSubscriptions) {
                // the web page gets the stand-in's SSO token for this user and vehicle
                assertTrue(next[0].getStringExtra("url").endsWith("sso/1"));
                SSOWebBody body = next[0].getParcelableExtra("PostData");
                assertEquals("STANDIN0GAS000001", body.getVin());
                assertEquals("driver@example.com", body.getUserName());
            }
            if (entry.getKey() == R.id.tvMenuPreferredDealer) { // the vehicle's preferred dealer's service page
                assertEquals("http://irvine-motors.example/service", next[0].getStringExtra("url"));
            }
        }
        // Roadside Assistance asks first; its Call dials (the phone allows calls)
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ((ViewGroup) home.findViewById(R.id.headerToolbar)).getChildAt(0).performClick();
        assertTrue(frames(home, () -> drawer.isDrawerOpen(GravityCompat.START)));
        home.findViewById(R.id.tvRememberFeed).performClick();
        assertTrue(frames(home, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Call is found by its label in the dialog, then the wait below picks up the call intent
        // it starts.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call").performClick();
        Intent[] call = {null};
        assertTrue(frames(home, () -> (call[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
    }

    @Test
    public void aDueProfileAndASleepingVehicleShowTheirReminders() throws Exception {
        // The second account's vehicle at index 0 is the one with a due profile and a sleeping
        // vehicle.
        SDMHomeActivity home = home("second@example.com", "Second2024!", 0);
        assertTrue(frames(home, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && byText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), home.getString(R.string.update_your_preferences_string)) != null));
        // The reminder dialog must be closed before the warning banner behind it can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(home.findViewById(R.id.clConnectedWarning).isShown());
        home.findViewById(R.id.clConnectedWarning).performClick();
        // The result is not checked here; the next step fails on its own if no dialog is showing.
        frames(home, () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.teltara.commonlib.IdRes2.contentFirstButton).performClick(); // View details
        // next returns the started intent without building its screen, so only the class is
        // compared.
        assertEquals(SDMVehicleConnectedWarningActivity.class.getName(), next(home).getComponent().getClassName());
    }

    private SDMHomeActivity home(int index) throws Exception {
        return home("driver@example.com", "Drive2024!", index);
    }

    /** Signs in, picks the vehicle at {@code index} once the list is there, accepts the terms and opens home as the app does. */
    private SDMHomeActivity home(String email, String password, int index) throws Exception {
        // Signs in, picks the vehicle at index, accepts the terms and builds home from the intent
        // the select screen starts.
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText(email);
        ((EditText) signIn.findViewById(R.id.passwordView)).setText(password);
        signIn.findViewById(R.id.loginButton).performClick();
        // The select screen is built from the intent sign-in started, so it gets the same extras
        // the app passes it.
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next(signIn)).setup().get();
        // Choosing before the vehicle list is stored would leave no vehicle at that index.
        frames(select, () -> PreferenceProvider.getSharePreference().getVehicleResponse() != null);
        select.onVehicleSelected(index);
        // A progress dialog may show first, so the wait holds out for a dialog of another type,
        // the terms.
        frames(select, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog2));
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        ShadowChoreographer.setPaused(true); // frames at the display's pace: home lays itself out on every frame
        // Built from the intent select started, so home opens with the extras the app gives it.
        SDMHomeActivity home = Robolectric.buildActivity(SDMHomeActivity.class, next(select)).setup().get();
        // The condition never holds, so all 80 frames run, about 4 s of looper time, letting home
        // settle before the test starts.
        frames(home, () -> false);
        return home;
    }

    /**
     * Returns the first started intent with a component; when none comes, the failure shows the
     * latest dialog's text, or says that no next screen opened.
     */
    private static Intent next(Activity from) {
        Intent[] next = {null};
        frames(from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // If the latest dialog was never shown in a window, building this message may itself
        // throw.
        assertTrue(ShadowDialog.getLatestDialog() == null ? "no next screen" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                next[0] != null);
        return next[0];
    }

    /** Up to four seconds of a display: the clock advances and the window is drawn each frame, until {@code done}. */
    private static boolean frames(Activity activity, BooleanSupplier done) {
        // One bitmap is drawn on for every frame; its size only has to hold the window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        // 80 steps of 50 ms is four seconds of looper time.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
            // Checked after drawing, so a condition on shown text sees the frame just drawn.
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20); // the stand-in answers on other threads
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // false once all 80 frames have passed without done holding; callers assert on it, or
        // ignore it to wait a fixed time.
        return false;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theVehicleTabHidesOnlyTheLockWhenDoorLockIsBarred() throws Exception {
        SDMHomeActivity home = home(0);
        VehicleFeatureHolder features = PreferenceProvider.getSharePreference().getFeatureHolder();
        // Adds DOOR_LOCK with reason VBR to the stored holder after home has opened, so the
        // vehicle tab reads it when it is built.
        features.add(new VehicleFeature(VehicleFeature.EnumFeature.DOOR_LOCK, VehicleFeature.ReasonCode.VBR, false));
        PreferenceProvider.getSharePreference().setFeatureHolder(features);
        home.findViewById(R.id.vehicleFragment).performClick();
        assertTrue(frames(home, () -> texts(home).contains("Unlock")));
        // contains compares whole strings, so "Unlock" on the tab does not count as "Lock".
        assertFalse(texts(home).contains("Lock"));
    }
}
