/*
 * Runs the watch program's screens under Robolectric with a paused main looper, while a
 * StandInServer started for each test answers the network calls made on the phone's side. Tests
 * that need a vehicle first sign the phone in with phoneSignsIn, then open the watch menu from its
 * launcher intent and follow each started intent with next. Assertions read view text or the
 * payloads WearDataLayer recorded on the outbound path. waitUntil, tap and menu poll by advancing
 * the looper in 100 ms steps and sleeping in real time, because answers come back from other
 * threads. The controllers map keeps every activity built by next, so a test can drive its
 * lifecycle later.
 */
package com.teltara.bluelink.activity;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.HomeMenuAdapter;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.parking.ParkingBroadcastReceiver;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.feature.VehicleFeature;
import com.teltara.bluelink.model.feature.VehicleFeatureHolder;
import com.teltara.bluelink.util.feature.HomeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import stubs.wear.Watch;
import stubs.wear.WearDataLayer;

/**
 * The watch program's screens, each request going over the data layer to the phone's side of the link
 * (BluetoothListenerService, the workers, the repositories) and the stand-in server, and back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchProgramTest {
    /**
     * Started fresh in start and stopped in stop, so no test sees another test's server.
     */
    private StandInServer server;
    /**
     * The intent Watch.start returns, passed to the splash screen in openWatchMenu.
     */
    private Intent launcher;
    /**
     * Filled by next and read when a test pauses and resumes a screen it built, as the climate
     * test does; JUnit creates a new instance for each test, so the entries last only one test.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
        ShadowChoreographer.setPaused(true); // frames at the display's pace: some screens redraw on every frame
        // Runs the androidx.startup provider by hand, because a plain Robolectric test does not
        // start manifest content providers, so what the app registers there is initialized before
        // any screen opens.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // The watch is started before any screen is built; its launcher intent is kept for
        // openWatchMenu.
        launcher = Watch.start();
        // UserInfo is a process-wide singleton, so without this reset one test's signed-in vehicle
        // would still be there in the next.
        UserInfo.getInstance().resetUserInfo();
    }

    @After
    public void stop() throws Exception {
        // The phone's requests still queued end here, not in the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // A short real-time pause gives threads already in a request time to post their results
        // before the looper is drained.
        Thread.sleep(100);
        // Runs what those threads posted to the main looper now, so none of it runs during the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops last, after pending work has been cancelled and drained.
        server.stop();
    }

    /** The phone's user signs in, picks the account's vehicle at {@code index} and accepts the terms. */
    private void phoneSignsIn(int index) throws Exception {
        // Uses the default account; index picks one of that account's vehicles as listed on the
        // select screen.
        phoneSignsIn("driver@example.com", "Drive2024!", index);
    }

    /**
     * Goes through sign-in, vehicle choice and terms in that order and returns only once the
     * select screen has started the phone's home screen.
     */
    private void phoneSignsIn(String email, String password, int index) throws Exception {
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the screen's bindings attach
        ((EditText) signIn.findViewById(R.id.emailView)).setText(email);
        ((EditText) signIn.findViewById(R.id.passwordView)).setText(password);
        // The click starts the sign-in request; next then waits for the screen it opens and builds
        // it.
        signIn.findViewById(R.id.loginButton).performClick();
        com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity select =
                (com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity) next(signIn);
        // The row is chosen through the activity's own callback rather than by tapping the list.
        select.onVehicleSelected(index);
        // Other dialogs, such as a progress dialog, can be the latest one first, so this waits for
        // a showing dialog that has an Accept view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept") != null);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        // The phone opens its home screen, which this test doesn't follow.
        waitUntil(() -> {
            // Drains every intent select has started; any intent that is not the home screen is
            // consumed and dropped here.
            for (Intent opened; (opened = shadowOf(select).getNextStartedActivity()) != null; ) {
                // Matched by the end of the class name, so the phone's home class needs no import
                // here.
                if (opened.getComponent() != null && opened.getComponent().getClassName().endsWith("kotlin.ui.home.SDMHomeActivity")) return true;
            }
            return false;
        });
    }

    /** The watch program from its launcher to its menu. */
    private SDMHomeActivity openWatchMenu() throws Exception {
        // Builds the splash screen with the launcher intent, then whatever the splash screen
        // starts; a ClassCastException follows if that is not the watch menu.
        return (SDMHomeActivity) next(Robolectric.buildActivity(SDMSplashActivity.class, launcher).setup().get());
    }

    /** Builds the activity that {@code from} starts next, once it has. */
    private Activity next(Activity from) throws Exception {
        // A one-element array, because the lambda can only write to an effectively final holder.
        Intent[] next = {null};
        waitUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
            return (next[0] = intent) != null;
        });
        // Fails with the name of the screen that opened nothing once waitUntil has given up.
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next[0]);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, using
        // the started intent as its intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next[0]).setup();
        // Kept so a test can later drive this screen's lifecycle through its controller.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Checks done before each step and stops as soon as it holds; otherwise it gives up after 150
     * steps, about 15 s of looper time, without failing, so every caller asserts afterwards.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /**
     * Waits for a view with this text, then for its list row to be laid out, then clicks the
     * nearest clickable view at or above it.
     */
    private static void tap(Activity activity, String text) throws InterruptedException {
        waitUntil(() -> byText(activity.getWindow().getDecorView(), text) != null);
        // a list row is tapped once the list has laid out what it was last given, as a person sees it
        waitUntil(() -> {
            // Walks up from the text to find out whether it sits in a RecyclerView row; text
            // outside any list passes at once.
            for (View v = byText(activity.getWindow().getDecorView(), text); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
                // A row still shown from an earlier layout has no adapter position yet, so the
                // wait goes on until the list has bound what it was last given.
                if (v.getParent() instanceof RecyclerView) return ((RecyclerView) v.getParent()).getChildAdapterPosition(v) != RecyclerView.NO_POSITION;
            }
            return true;
        });
        // Looked up again, because the list may have rebound the row since the first lookup.
        View view = byText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Collects text depth-first from every TextView under view, hidden ones included; EditTexts
     * and Buttons count as TextViews.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Whether the phone has answered the watch's request of this action. */
    private static boolean answered(int action) {
        // The trailing comma keeps one action number from matching a longer one that starts with
        // it: for 3 the pattern is "actionID":3, so "actionID":30, does not match.
        return WearDataLayer.sent("/bus_outbound_path", "bus_outbound_data_key").stream().anyMatch(s -> s.contains("\"actionID\":" + action + ","));
    }

    /**
     * Returns "" when the id is not in the current layout, so waits can call length() or equals()
     * without a null check.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void splashChecksTheVersionWithThePhoneAndOpensTheMenu() throws Exception {
        SDMHomeActivity home = openWatchMenu();
        // openWatchMenu has already waited for the menu to open, so the phone's answer is expected
        // to have been sent by then.
        assertTrue(answered(30));
        waitUntil(() -> byText(home.getWindow().getDecorView(), "Door Lock") != null);
        // no vehicle from the phone yet: the menu of a car that is not electric
        assertNotNull(byText(home.getWindow().getDecorView(), "Remote Start"));
    }

    @Test
    public void menuOffersTheEvCommandsOfTheVehicleThePhoneChose() throws Exception {
        phoneSignsIn(1);
        SDMHomeActivity home = openWatchMenu();
        // Waits for this vehicle's name, which appears only after the phone has sent the vehicle
        // chosen at index 1.
        waitUntil(() -> byText(home.getWindow().getDecorView(), "City EV") != null);
        List<String> menu = texts(home.getWindow().getDecorView());
        assertTrue(menu.toString(), menu.contains("Charge Start") && menu.contains("Climate Control"));
        // The menu must both offer the expected commands and leave out Remote Start.
        assertTrue(menu.toString(), !menu.contains("Remote Start"));
    }

    @Test
    public void vehicleStatusComesFromTheServerThroughThePhone() throws Exception {
        phoneSignsIn(0);
        SDMVehicleStatusActivity status = (SDMVehicleStatusActivity) next(menu(openWatchMenu(), "Vehicle Status"));
        // The refresh click sends the request; the door text stays empty until the answer arrives.
        status.findViewById(R.id.vehicle_status_refresh_ll).performClick();
        waitUntil(() -> text(status, R.id.vehicle_status_door_switch_txt).length() > 0);
        assertEquals("Locked", text(status, R.id.vehicle_status_door_switch_txt));
        assertEquals("OFF", text(status, R.id.vehicle_status_engine_switch_txt));
        // DataListenerService kept the answer: the screen opened again shows it at once.
        SDMVehicleStatusActivity again = Robolectric.buildActivity(SDMVehicleStatusActivity.class).setup().get();
        // The new screen is built without waiting, so it passes only if the earlier answer was
        // kept and is shown as the screen opens.
        assertEquals("Locked", text(again, R.id.vehicle_status_door_switch_txt));
    }

    @Test
    public void doorLockWithPinIsSentThroughThePhone() throws Exception {
        phoneSignsIn(0);
        SDMRemoteEnterPinActivity pin = (SDMRemoteEnterPinActivity) next(menu(openWatchMenu(), "Door Lock"));
        // Each digit is tapped like a keypad key; the fourth one makes the PIN screen start the
        // sending screen.
        for (String digit : new String[] {"1", "2", "3", "4"}) tap(pin, digit);
        SDMSendingActivity sending = (SDMSendingActivity) next(pin);
        // The sending screen starts out showing the remote_sending string; any other text means an
        // answer has come back.
        waitUntil(() -> !text(sending, R.id.tv_remote_sending).equals(sending.getString(R.string.remote_sending)));
        assertNotEquals(sending.getString(R.string.remote_sending), text(sending, R.id.tv_remote_sending));
        assertTrue(answered(5));
    }

    @Test
    public void climateSettingIsChangedThenSavedOnThePhoneBeforeThePin() throws Exception {
        phoneSignsIn(1);
        SDMClimateActivity climate = (SDMClimateActivity) next(menu(openWatchMenu(), "Climate Control"));
        // tapped returns the climate screen itself, so next sees the settings screen that tap
        // started.
        SDMClimateSettingActivity settings = (SDMClimateSettingActivity) next(tapped(climate, "Climate On"));
        // The temperature text shows that the stored settings have reached the screen before
        // anything is changed.
        waitUntil(() -> text(settings, R.id.remotesetting_cliamte_onoff).equals("72°"));
        settings.findViewById(R.id.remotesetting_defrost_ll).performClick();
        SDMDefrostToggleActivity defrost = (SDMDefrostToggleActivity) next(settings);
        defrost.findViewById(R.id.defrost_center_img).performClick();
        assertEquals("Defrost On", text(defrost, R.id.defrost_title_txt));
        // Only finishing the defrost screen does not bring the settings screen back, so the next
        // line pauses and resumes it through its controller for it to show the change.
        defrost.finish();
        controllers.get(settings).pause().resume();
        assertEquals("ON", text(settings, R.id.remotesetting_defrost_onoff));
        // Submitting stores the settings and opens the PIN screen, so the stored defrost flag can
        // be checked for this vehicle's VIN.
        settings.findViewById(R.id.submit_btn).performClick();
        SDMRemoteEnterPinActivity pin = (SDMRemoteEnterPinActivity) next(settings);
        assertEquals("Climate On", text(pin, R.id.tv_title_name));
        assertTrue(PreferenceProvider.getSharePreference().getAEClimateSettings(UserInfo.getInstance().getVin(), null).getDefrost());
    }

    @Test
    public void evChargePageShowsTheBatteryFromTheServer() throws Exception {
        phoneSignsIn(1);
        SDMAEVehicleActivity ev = (SDMAEVehicleActivity) next(menu(openWatchMenu(), "Vehicle Status"));
        waitUntil(() -> text(ev, R.id.aecharge_battery_txt).contains("72"));
        assertTrue(text(ev, R.id.aecharge_battery_txt), text(ev, R.id.aecharge_battery_txt).contains("72"));
    }

    @Test
    public void parkingMeterSetOnTheWatchRunsOnThePhoneUntilItsAlarm() throws Exception {
        phoneSignsIn(0);
        SDMParkingMeterActivity meter = (SDMParkingMeterActivity) next(menu(openWatchMenu(), "Parking Meter"));
        waitUntil(() -> answered(8));
        ((com.teltara.bluelink.component.ScrollNoLineWheelView) meter.findViewById(R.id.metertime_hourwheel)).setCurrentItem(1);
        meter.findViewById(R.id.parking_meter_btn).performClick();
        SDMParkingMeterInfoActivity info = (SDMParkingMeterInfoActivity) next(meter);
        assertEquals("01:00:00", text(info, R.id.parking_meter_timer_txt));
        // Starting the meter on the watch sends its request to the phone, which stores the meter
        // for the vehicle.
        tap(info, "Start");
        waitUntil(() -> answered(9));
        assertNotNull(PreferenceProvider.getSharePreference().getParkingMeterObj(UserInfo.getInstance().getVin()));
        assertEquals("Clear", text(info, R.id.parking_meter_btn));
        // The phone's alarm for the meter's end goes off: the phone tells the watch, whose meter screen closes.
        // (set by the phone's worker, with the context WorkManager gives it: the first test's under Robolectric)
        AlarmManager alarms = (AlarmManager) WorkManagerImpl.getInstance(info).getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Robolectric does not fire scheduled alarms as time passes, so each one is delivered by
        // handing its saved intent straight to a new receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            new ParkingBroadcastReceiver().onReceive(info.getApplicationContext(), shadowOf(alarm.operation).getSavedIntent());
        }
        // The phone's message reaches the watch on other threads, so this polls until the meter
        // screen finishes.
        waitUntil(info::isFinishing);
        assertTrue(info.isFinishing());
    }

    @Test
    public void callRoadsideDialsTheRoadsideNumber() throws Exception {
        // No sign-in happens first: the Call Roadside entry is in the menu without a vehicle.
        SDMCallRoadsideActivity call = (SDMCallRoadsideActivity) next(menu(openWatchMenu(), "Call Roadside"));
        call.findViewById(R.id.iv_center).performClick();
        // Read at once without waiting, since the click is expected to start the call on the spot.
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + call.getString(R.string.road_side_phone_number), dial.getDataString());
    }

    @Test
    public void switchingVehicleOnTheWatchSwitchesThePhone() throws Exception {
        phoneSignsIn(0);
        SDMSelectVehicleActivity vehicles = (SDMSelectVehicleActivity) next(menu(openWatchMenu(), "Switch Vehicle"));
        // Picking a row sends the switch to the phone; the screen finishes once the phone answers.
        tap(vehicles, "Commuter");
        waitUntil(vehicles::isFinishing);
        assertEquals("Switch Vehicle Successful!", ShadowToast.getTextOfLatestToast());
        assertEquals("Commuter", UserInfo.getInstance().getSelectedVehicleDetail().getVehicleDetails().getNickName());
    }

    @Test
    public void aStolenVehicleChosenOnTheWatchLeavesThePhoneOnItsVehicle() throws Exception {
        // The second account, whose vehicle at index 0 is the one named Sedan.
        phoneSignsIn("second@example.com", "Second2024!", 0);
        SDMSelectVehicleActivity vehicles = (SDMSelectVehicleActivity) next(menu(openWatchMenu(), "Switch Vehicle"));
        waitUntil(() -> byText(vehicles.getWindow().getDecorView(), "Sedan") != null);
        ((RecyclerView) vehicles.findViewById(R.id.listView)).scrollToPosition(4);
        tap(vehicles, "Reported stolen");
        waitUntil(vehicles::isFinishing);
        assertTrue(vehicles.isFinishing()); // the phone refused the switch
        assertEquals("Sedan", UserInfo.getInstance().getSelectedVehicleDetail().getVehicleDetails().getNickName());
    }

    /**
     * Taps and returns the same screen, so a call can be passed straight to next.
     */
    private static Activity tapped(Activity activity, String text) throws InterruptedException {
        tap(activity, text);
        return activity;
    }

    /** Scrolls the watch menu to the command, as its user would, and taps it. */
    private static Activity menu(SDMHomeActivity home, String title) throws InterruptedException {
        // Which entries exist depends on whether the phone has sent a vehicle, so either of these
        // two shows that the menu has been built.
        waitUntil(() -> byText(home.getWindow().getDecorView(), "Switch Vehicle") != null || byText(home.getWindow().getDecorView(), "Door Lock") != null);
        RecyclerView list = home.findViewById(R.id.recycler_launcher_view);
        // the menu is rebuilt, and scrolled back to its top, whenever the phone sends the vehicles
        for (int tries = 0; tries < 50 && byText(list, title) == null; tries++) {
            // The list's adapter wraps the menu adapter, which holds the items and their titles.
            HomeMenuAdapter items = (HomeMenuAdapter) ((SmartRecyclerAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < items.getItemCount(); i++) {
                // The wrapper puts a header first, so item i sits at list position i + 1; item 3,
                // for example, is scrolled to at position 4.
                if (title.equals(items.getItem(i).getTitle())) list.scrollToPosition(i + 1); // after the header
            }
            // Lets the scroll and any rebuild of the menu happen before the title is looked for
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Tapping goes through tap, so the row must be laid out at its current position before it
        // is clicked.
        return tapped(home, title);
    }

    @Test
    public void aWrongPinWhileAttemptsRemainIsAnsweredAsAWrongPin() throws Exception {
        phoneSignsIn(0);
        SDMRemoteEnterPinActivity pin = (SDMRemoteEnterPinActivity) next(menu(openWatchMenu(), "Door Unlock"));
        // Four taps on the same key enter the PIN the test sends.
        for (String digit : new String[] {"9", "9", "9", "9"}) tap(pin, digit);
        next(pin); // the sending screen sends the command
        waitUntil(() -> answered(4));
        // A plain answer is not enough: the payload must carry this response code along with
        // action 4.
        assertTrue(WearDataLayer.sent("/bus_outbound_path", "bus_outbound_data_key").stream()
                .anyMatch(s -> s.contains("\"actionID\":4,\"responseCode\":16,")));
    }

    @Test
    public void aBarredHornLeavesOtherVoiceCommandsToRun() {
        // No screens are involved: a feature holder marking HORN_AND_LIGHTS as barred with reason
        // VBR is stored, then the spoken phrase is mapped.
        VehicleFeatureHolder features = new VehicleFeatureHolder();
        features.add(new VehicleFeature(VehicleFeature.EnumFeature.HORN_AND_LIGHTS, VehicleFeature.ReasonCode.VBR, false));
        SharePreferenceHelper.getNormalSharePreference().setFeatureHolder(features);
        // A phrase for another command still maps to its action while the horn is barred.
        assertEquals("Door Lock", HomeUtil.spokenAction("lock the doors", false));
    }
}
