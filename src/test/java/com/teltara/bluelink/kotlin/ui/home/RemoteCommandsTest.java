/*
 * Drives the home screen under Robolectric's paused main looper against a server started for each
 * test, which the app's clients are pointed at. Each test signs in, picks a vehicle and fires
 * remote actions by setting them on the home view model. Robolectric does not launch the screens
 * the app starts. The tests read the next started intent, build that activity from it, and pass
 * its result back to the caller through receiveResult. Home is paused and resumed around each
 * screen so that only one screen is in front. Time moves by stepping the looper clock with short
 * real sleeps, and checks read the visible text of a window.
 */
package com.teltara.bluelink.kotlin.ui.home;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.andexert.library.RippleView;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.ErrorRateLimiter5Sync;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.fcmdialog.SDMGCMMessageDialogActivity;
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity;
import com.teltara.bluelink.kotlin.ui.home.settings.SDMAEClimateSettingActivity;
import com.teltara.bluelink.kotlin.ui.home.settings.SDMRemoteSettingActivity;
import com.teltara.bluelink.kotlin.ui.home.settings.SDMRemoteStartPresettingActivity;
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity;
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.SDMSetupTouchPINActivity;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.remote.EnumRemoteAction;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * Remote commands from the home screen against the stand-in server: the screens the home code opens
 * (PIN, presets, remote-start settings, EV climate) are started with the intents it builds, and
 * their results are handed back as the host does; the vehicle status screen reads the change back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteCommandsTest {
    private StandInServer server;
    private ActivityController<SDMHomeActivity> home;
    /**
     * Tracks whether the home controller is resumed, so that leaveHome and backToHome issue a
     * pause or a resume only when the state actually changes and the calls stay paired.
     */
    private boolean homeInFront;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // Must follow start, since the clients can only be redirected to a server that is already
        // running.
        server.pointClientsHere();
        // Registers the androidx startup provider under its authority so that its initializers run
        // in the test application.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        UserInfo.getInstance().resetUserInfo(); // a fresh process: no user, no PIN tries counted
        // The limiter is a process-wide singleton, so without this reset its counts would leak
        // between tests run in the same JVM.
        ErrorRateLimiter5Sync.Companion.getInstance().reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void unlockWithThePinAndLockChangeTheCarAndThePollShowsSuccess() throws Exception {
        openHome(0);
        Intent pin = command(EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK);
        // typePin returns the finished PIN screen; finish hands its result to home and brings home
        // back to the front.
        finish(typePin(pin, "1234"), home.get(), pin);
        assertStatus("Remote Unlock - Success");
        // A separate vehicle status screen reads the car back from the server, so the change is
        // checked beyond the home status line.
        assertTrue(statusScreen().contains("Unlocked"));

        // Lock goes out without opening a screen here, so the returned intent is ignored.
        command(EnumRemoteAction.MENU_ACTION_DOOR_LOCK);
        assertStatus("Remote Lock - Success");
        assertTrue(statusScreen().contains("Locked"));
    }

    @Test
    public void aWrongPinShowsTheMessageAndTheFifthLocksThePin() throws Exception {
        openHome(0);
        // Five wrong PINs in a row: rounds 1 to 4 expect the pin_error_message text and round 5
        // expects pin_locked.
        for (int i = 1; i <= 5; i++) {
            Intent pin = command(EnumRemoteAction.MENU_ACTION_FLASH_HORN);
            finish(typePin(pin, "9999"), home.get(), pin);
            // Waits for a dialog that is not a progress spinner, which is the server's verdict on
            // the PIN.
            waitUntil(RemoteCommandsTest::messageShown);
            String message = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(message, message.contains(home.get().getString(i < 5 ? R.string.pin_error_message : R.string.pin_locked)));
            if (i == 5) { // the lock-out's Call button dials roadside
                // CALL_PHONE is granted before the tap so that the app can start the dial intent.
                shadowOf(home.get().getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
                TextView call = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
                assertEquals(home.get().getString(R.string.call), call.getText().toString());
                call.performClick();
                Intent[] dial = {null};
                // A one-element array carries the intent out of the lambda, because a lambda can
                // only capture effectively final locals; intents whose action is not ACTION_CALL
                // are consumed and skipped.
                waitUntil(() -> (dial[0] = shadowOf(home.get()).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(dial[0].getAction()));
                assertEquals(Intent.ACTION_CALL, dial[0].getAction());
            }
            // Dismissing each message makes messageShown false again, so the next round waits for
            // a fresh dialog instead of seeing the old one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(statusScreen().contains("Locked"));
    }

    @Test
    public void aPinScreenThatChecksThePinStaysOpenOnAWrongOneAndTakesTheRightOne() throws Exception {
        openHome(0);
        // With NeedRequest set, the PIN screen checks the PIN itself: a wrong one keeps it open
        // behind a message, and the right one finishes it with RESULT_OK.
        ActivityController<SDMEnterPinActivity> pin = open(new Intent(home.get(), SDMEnterPinActivity.class)
                .putExtra("NeedRequest", true), SDMEnterPinActivity.class);
        type(pin.get(), "9999");
        waitUntil(RemoteCommandsTest::messageShown);
        assertFalse(pin.get().isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        type(pin.get(), "1234");
        waitUntil(() -> pin.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin.get()).getResultCode());
    }

    @Test
    public void aPresetSavedIsReadBackAndIsTheOneSentWithRemoteStart() throws Exception {
        openHome(0);
        // Remote start opens the preset list rather than the PIN screen; the intent is kept so
        // that the list can be opened again and its result returned to home.
        Intent list = command(EnumRemoteAction.MENU_ACTION_START);
        ActivityController<SDMRemoteStartPresettingActivity> presets = open(list, SDMRemoteStartPresettingActivity.class);
        // This preset name comes from the server's stored presets.
        assertTrue(texts(presets.get()).contains("Summer afternoon"));

        // edit the second preset: a new name and the defroster on
        row(presets.get(), 1).findViewById(R.id.item_presetting_option_iv).performClick();
        // The option icon of row 1 (the second preset) starts the setting screen for that preset.
        Intent edit = shadowOf(presets.get()).getNextStartedActivity();
        ActivityController<SDMRemoteSettingActivity> setting = open(edit, SDMRemoteSettingActivity.class);
        ((EditText) setting.get().findViewById(R.id.etPresetName)).setText("Cold start");
        setting.get().findViewById(R.id.sbDefrostSwitch).performClick();
        // The submit control is a RippleView, so it is pressed through touch, which plays the
        // ripple animation before the click takes effect.
        touch(setting.get(), R.id.llSubmit);
        waitUntil(() -> setting.get().isFinishing());
        // The setting screen's result goes to the preset list, which shows the new name.
        finish(setting, presets.get(), edit);
        assertTrue(texts(presets.get()).contains("Cold start"));
        // Destroying the list forces the next visit to build a new one, so the name must come back
        // from the server and not from memory.
        presets.pause().stop().destroy();

        // read back by the next visit, then started from the list with the PIN
        ActivityController<SDMRemoteStartPresettingActivity> again = open(list, SDMRemoteStartPresettingActivity.class);
        assertTrue(texts(again.get()).contains("Cold start"));
        // Move-to-top on the edited row asks for the PIN before starting with that preset.
        row(again.get(), 1).findViewById(R.id.item_presetting_move_to_top_btn).performClick();
        Intent pin = shadowOf(again.get()).getNextStartedActivity();
        finish(typePin(pin, "1234"), again.get(), pin);
        // After the PIN, the preset list's own result returns to home, and home then sends the
        // start.
        finish(again, home.get(), list);
        assertStatus("Remote Start - Success");
        // the edited preset: defroster on (it was off), heating off (the first preset's is on)
        String status = statusScreen();
        assertTrue(status, status.contains(home.get().getString(R.string.frontdefrost_on)));
        assertTrue(status, status.contains(" " + home.get().getString(R.string.off)));

        // Stop needs no screen here; its intent is ignored.
        command(EnumRemoteAction.MENU_ACTION_STOP);
        assertStatus("Remote Stop - Success");
    }

    @Test
    public void evChargingStartsAndStopsAndClimateTurnsOnAndOffWithThePin() throws Exception {
        // Index 1 selects the vehicle that offers the charge and climate commands.
        openHome(1);
        command(EnumRemoteAction.MENU_ACTION_START_CHARGE);
        // The app's status text has two spaces before the dash, and it is matched exactly as
        // shown.
        assertStatus("Start Charge  - Success");
        command(EnumRemoteAction.MENU_ACTION_STOP_CHARGE);
        assertStatus("Stop Charge  - Success");

        Intent list = command(EnumRemoteAction.MENU_ACTION_CLIMATE_ON);
        ActivityController<SDMRemoteStartPresettingActivity> presets = open(list, SDMRemoteStartPresettingActivity.class);
        // Starting without a preset skips the list and opens the climate screen directly.
        presets.get().findViewById(R.id.clStartWithoutPreset).performClick();
        Intent climate = shadowOf(presets.get()).getNextStartedActivity();
        // The chain unwinds in order: climate (after its PIN) returns to the list, then the list
        // returns to home.
        finish(climateWithPin(climate), presets.get(), climate);
        finish(presets, home.get(), list);
        assertStatus("Climate Start - Success");

        Intent stop = command(EnumRemoteAction.MENU_ACTION_CLIMATE_OFF);
        // Climate off opens the same climate screen, told by the action extra to stop.
        assertEquals("stop", stop.getStringExtra("action"));
        finish(climateWithPin(stop), home.get(), stop);
        assertStatus("Climate Stop - Success");
    }

    @Test
    public void biometricsInPlaceOfThePinSendTheStandInsPinToken() throws Exception {
        openHome(0);
        // biometric PIN set up in the settings: the PIN once, for a PIN token
        leaveHome();
        ActivityController<SDMSetupTouchPINActivity> setup = Robolectric.buildActivity(SDMSetupTouchPINActivity.class).setup();
        // Idles so that the PIN keyboard is laid out before its keys are looked up by text.
        idle(500);
        type(setup.get(), "1234");
        waitUntil(() -> setup.get().isFinishing());
        // Setup leaves a PIN token on the UserInfo singleton, which the biometric path sends
        // instead of a typed PIN.
        assertNotNull(UserInfo.getInstance().getPinAuthToken());
        setup.pause().stop().destroy();
        backToHome();

        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // Set directly rather than through command(), since no screen is expected, only the
        // prompt.
        home.get().getViewModel(SDMHomeViewModel.class).setRemoteAction(EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK);
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); // the registered finger
        assertStatus("Remote Unlock - Success");
    }

    @Test
    public void theAlarmLampPushTurnsTheLampsOffOnThePin() throws Exception {
        openHome(0);
        leaveHome();
        // what the push service opens for an alarm-lamp push
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SDMGCMMessageDialogActivity.class)
                .putExtra("gcm_action", "AlarmLamp")
                .putExtra("gcm_optional_string", "{\"custom\":{\"hazard_lamp\":\"on\",\"tail_lamp\":\"on\"}}");
        ActivityController<SDMGCMMessageDialogActivity> lamp = Robolectric.buildActivity(SDMGCMMessageDialogActivity.class, push).setup();
        idle(500);
        // The yes button of the push dialog is expected to start the PIN screen from the lamp
        // activity.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lamp.get().getString(R.string.alert_maintenance_btn_yes_2)).performClick();
        Intent pin = started(lamp.get());
        finish(typePin(pin, "1234"), lamp.get(), pin);
        String notice = lamp.get().getString(R.string.fcm_message_reset_pin);
        // Waits for the dialog that carries the reset notice, not just any message, because other
        // dialogs may appear first.
        waitUntil(() -> messageShown() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(notice));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(notice));
    }

    @Test
    public void demoModeShowsThePresetsAndSendsCommandsFromTheAssets() throws Exception {
        // The guest login needs no credentials and leads through a terms dialog straight to home,
        // with no vehicle choice.
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ShadowChoreographer.setPaused(true);
        signIn.findViewById(R.id.guestLoginButton).performClick();
        waitUntil(RemoteCommandsTest::messageShown);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        Intent[] next = {null};
        waitUntil(() -> (next[0] = started(signIn)) != null);
        home = Robolectric.buildActivity(SDMHomeActivity.class, next[0]).setup();
        homeInFront = true;
        idle(1000);

        ActivityController<SDMRemoteStartPresettingActivity> presets =
                open(command(EnumRemoteAction.MENU_ACTION_START), SDMRemoteStartPresettingActivity.class);
        assertTrue(texts(presets.get()).contains("Winter morning"));
        presets.pause().stop().destroy();
        backToHome();
        command(EnumRemoteAction.MENU_ACTION_DOOR_LOCK);
        // In demo mode the status line reads the sent indicator instead of a success text.
        assertStatus("Remote Lock - " + home.get().getString(R.string.common_indicator_remote_sent));
    }

    /** Signs in as the driver, picks the vehicle at {@code index} and accepts the terms: the home screen. */
    private void openHome(int index) throws Exception {
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ShadowChoreographer.setPaused(true); // frames at the display's pace: home lays itself out on every frame
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        signIn.findViewById(R.id.loginButton).performClick();
        Intent[] next = {null};
        // Polls up to 100 times (about 5 s of real sleep) for sign-in to start the next screen;
        // the real sleeps let work on other threads progress between idles.
        for (int i = 0; i < 100 && (next[0] = started(signIn)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The selection screen is built from the intent sign-in started, and the choice is made by
        // calling onVehicleSelected directly.
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next[0]).setup().get();
        select.onVehicleSelected(index);
        waitUntil(RemoteCommandsTest::messageShown);
        // Accepts the terms dialog, after which the selection screen starts home.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        waitUntil(() -> (next[0] = started(select)) != null);
        home = Robolectric.buildActivity(SDMHomeActivity.class, next[0]).setup();
        homeInFront = true;
        // Gives home a full second of clock to load its first data before commands are set.
        idle(1000);
    }

    /** What a remote button does: the action set on the home view model; returns the screen it opens, if any. */
    private Intent command(EnumRemoteAction action) throws Exception {
        // Setting the action is what a remote button does; after half a second, started returns
        // the screen it opened, or null when it opened none.
        home.get().getViewModel(SDMHomeViewModel.class).setRemoteAction(action);
        idle(500);
        return started(home.get());
    }

    /** Opens the PIN screen with the intent the app built and types the PIN on its keys. */
    private ActivityController<SDMEnterPinActivity> typePin(Intent intent, String pin) throws Exception {
        ActivityController<SDMEnterPinActivity> screen = open(intent, SDMEnterPinActivity.class);
        type(screen.get(), pin);
        // Waiting for finishing ensures that the result code has been set before finish reads it.
        waitUntil(() -> screen.get().isFinishing());
        return screen;
    }

    /** The EV climate screen: submitted, then confirmed with the PIN. */
    private ActivityController<SDMAEClimateSettingActivity> climateWithPin(Intent intent) throws Exception {
        ActivityController<SDMAEClimateSettingActivity> climate = open(intent, SDMAEClimateSettingActivity.class);
        idle(500);
        touch(climate.get(), R.id.rippleSubmit);
        // Submitting the climate screen starts the PIN screen from it; that result goes back to
        // climate, not to home.
        Intent pin = shadowOf(climate.get()).getNextStartedActivity();
        finish(typePin(pin, "1234"), climate.get(), pin);
        return climate;
    }

    private <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) throws Exception {
        // Fails with a clear message when no screen was opened, and when the intent targets a
        // different activity than the one the test expects.
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        leaveHome();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle(500);
        return screen;
    }

    /** The host's part when a screen started for a result finishes: the result to its caller, which comes back. */
    private void finish(ActivityController<? extends Activity> screen, Activity caller, Intent started) throws Exception {
        // The result code and data are read from the finished screen's shadow, exactly as that
        // screen set them.
        shadowOf(caller).receiveResult(started, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
        // Home is resumed only when it is the caller; for a nested caller home stays paused behind
        // it.
        if (caller == home.get()) backToHome();
        idle(500);
    }

    private void leaveHome() {
        if (homeInFront) home.pause();
        homeInFront = false;
    }

    private void backToHome() {
        if (!homeInFront) home.resume();
        homeInFront = true;
    }

    /** Taps the keys with these digits on a PIN keyboard. */
    private void type(Activity screen, String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            View key = byText(screen.getWindow().getDecorView(), String.valueOf(digit));
            while (!key.isClickable()) key = (View) key.getParent();
            key.performClick();
            idle(50);
        }
        // An extra idle after the last digit lets the keyboard act on a full PIN.
        idle(500);
    }

    /** A finger on a ripple button: the ripple runs while frames are drawn, then the button acts. */
    private void touch(Activity screen, int id) throws Exception {
        RippleView ripple = screen.findViewById(id);
        // The ripple starts at the centre, which needs the view to be laid out with a non-zero
        // size.
        ripple.animateRipple(ripple.getWidth() / 2f, ripple.getHeight() / 2f);
        // Each of the 60 steps advances the clock 16 ms and draws the window once, about 960 ms in
        // all, since the ripple advances only as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
        idle(500);
    }

    /** The status line on home reaches this text once the stand-in answers the poll. */
    private void assertStatus(String text) throws Exception {
        waitUntil(() -> texts(home.get()).contains(text));
        assertTrue(texts(home.get()), texts(home.get()).contains(text));
        // Clears the notice so that later messageShown checks wait for a new dialog.
        if (messageShown()) ShadowDialog.getLatestDialog().dismiss(); // the app's "success" notice
    }

    /** The vehicle status screen as the home button opens it: what it shows once it has read the car. */
    private String statusScreen() throws Exception {
        leaveHome();
        // Built with no intent, as the home button opens it; then 3000 ms of clock (60 steps of 50
        // ms) is given for it to read the car.
        ActivityController<SDMVehicleStatusActivity> status = Robolectric.buildActivity(SDMVehicleStatusActivity.class).setup();
        idle(3000);
        String shown = texts(status.get());
        status.pause().stop().destroy();
        backToHome();
        return shown;
    }

    private static View row(Activity presets, int index) {
        RecyclerView list = presets.findViewById(R.id.rvPresettingList);
        // Returns null if row index is not laid out, for example when it is scrolled off screen.
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    private static void idle(long millis) throws InterruptedException {
        // Steps of 50 ms, so millis rounds up to a multiple of 50: for example, 500 gives 10 steps
        // of clock and 100 ms of real sleep.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the app (its clock included) until done: the stand-in answers and the 10-second status poll comes. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 steps of 100 ms (40 s of clock, about 4 s real); when time runs out it
        // returns silently and the caller's assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static boolean messageShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A progress dialog is not counted, so a loading spinner never passes for a message.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog2);
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees add
        // nothing.
        if (!view.isShown()) return;
        // Each text is followed by a newline; EditText is a TextView, so typed contents are
        // included too.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
