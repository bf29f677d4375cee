/*
 * Drives the sign-in screen and the screens after it under Robolectric with a paused main looper,
 * against StandInServer's accounts and vehicles. Each test types into real views and clicks. It
 * then polls: waitUntil idles the main looper and sleeps so that replies from network threads can
 * arrive. Where the flow went shows in either the next started activity or the latest dialog that
 * is not a progress dialog. Started activities are only recorded and not launched, so tests build
 * each next screen from its captured intent, and dialog contents are checked by gathering every
 * TextView's text.
 */
package com.teltara.bluelink.kotlin.ui.auth;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.startup.InitializationProvider;

import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.fcm.FCMService;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity;
import com.teltara.bluelink.model.UserInfo;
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
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Sign In against the stand-in server, through the screen, its view model and the app's repositories. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    private StandInServer server;
    private SDMSignInActivity activity;

    @Before
    public void open() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
        // Creates the androidx startup provider under the app's authority so its initializers run
        // before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // resetUserInfo clears the UserInfo singleton, which keeps state between tests in the same
        // run.
        UserInfo.getInstance().resetUserInfo(); // a fresh process: no user left in memory by an earlier test
        // setup runs create, start and resume, so the sign-in views exist before a test touches
        // them.
        activity = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent signIn(String email, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.emailView)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordView)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        // Gives null when the screen shows a message instead of moving on; the wrong-password and
        // empty-field tests rely on this.
        return nextWhenStarted(activity);
    }

    /** The activity that {@code from} starts next, waiting for it unless the screen shows a message first. */
    private static Intent nextWhenStarted(android.app.Activity from) throws InterruptedException {
        Intent[] next = {null};
        // The lambda stores what it finds in the array so the intent outlives the wait. The wait
        // ends on a started activity or a message, whichever comes first, and otherwise gives null
        // after the retry limit.
        waitUntil(() -> (next[0] = nextActivity(from)) != null || messageShown());
        return next[0];
    }

    private static Intent nextActivity(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of idle then a 50 ms sleep, about five real seconds. When time
        // runs out it returns without failing, so callers must assert on what they find.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Signs in and picks the account's vehicle at {@code index}; returns once the screen shows its next message. */
    private SDMSelectVehicleActivity chooseVehicle(String email, String password, int index) throws Exception {
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class,
                signIn(email, password)).setup().get();
        // Calls the list's selection handler directly with the index rather than clicking a row.
        select.onVehicleSelected(index);
        waitUntil(SignInTest::messageShown);
        return select;
    }

    private static boolean messageShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A progress dialog shows while requests are in flight, so it is ignored; only a dialog
        // with a message counts.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog2);
    }

    @Test
    public void accountFromTheDataFileGetsTokenAndVehicles() throws Exception {
        Intent next = signIn("driver@example.com", "Drive2024!");
        // If sign-in stopped on a message, the failure report carries the dialog's text so the
        // server's error is visible.
        assertNotNull(messageShown() ? texts(ShadowDialog.getLatestDialog()) : "sign-in did not move on", next);
        assertEquals(SDMSelectVehicleActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfo.getInstance().getAuthToken().isEmpty());
        // The four enrolled vehicles are read back from preferences, where the sign-in flow stored
        // the vehicle response.
        assertEquals(4, PreferenceProvider.getSharePreference().getVehicleResponse().getEnrolledVehicleDetails().size());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        Intent next = signIn("driver@example.com", "not-the-password");
        // The assertion message is the intent's text, so an unexpected screen is named if one
        // opened.
        assertNull(String.valueOf(next), next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // the server's message, with the app's own way out for a wrong password
        assertTrue(texts(dialog).contains("incorrect"));
        assertTrue(texts(dialog).contains(activity.getString(R.string.reset_password)));
    }

    @Test
    public void pickingAVehicleLoadsItsFeaturesAndAsksToAcceptTheTerms() throws Exception {
        chooseVehicle("driver@example.com", "Drive2024!", 0);
        assertEquals("STANDIN0GAS000001", UserInfo.getInstance().getVin());
        assertNotNull(PreferenceProvider.getSharePreference().getFeatureHolder());
        // The terms dialog is recognised by the Accept label among its texts.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Accept"));
    }

    @Test
    public void switchingVehicleFromTheDrawerGoesBackToTheVehicleList() throws Exception {
        ShadowChoreographer.setPaused(true); // frames at the display's pace: home lays itself out on every frame
        SDMSelectVehicleActivity select = chooseVehicle("driver@example.com", "Drive2024!", 0);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        // Half a second of looper time lets the Accept step run and start home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent home = nextActivity(select);
        assertEquals(SDMHomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the captured intent so it gets the extras the app set on it.
        SDMHomeActivity homeActivity = Robolectric.buildActivity(SDMHomeActivity.class, home).setup().get();
        DrawerLayout drawer = homeActivity.findViewById(R.id.dlMainLayout);
        drawer.openDrawer(GravityCompat.START);
        // Runs frames so the drawer's opening slide completes before the menu item is clicked.
        frames(homeActivity);
        homeActivity.findViewById(R.id.flMenuSwitchVehicle).performClick();
        // Further frames let work posted by the click run before the started activity is read.
        frames(homeActivity);
        Intent next = nextActivity(homeActivity);
        assertEquals(SDMSelectVehicleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keepMeSignedInSkipsTypingOnTheNextStart() throws Exception {
        // The keep box is ticked before signing in; the fresh screen below must then show the
        // email and move on without a click.
        activity.findViewById(R.id.keepBox).performClick();
        signIn("driver@example.com", "Drive2024!");
        // A new sign-in activity stands for the next start. It runs in the same process, so the
        // preferences from the first sign-in are still there.
        activity = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        assertEquals("driver@example.com", ((EditText) activity.findViewById(R.id.emailView)).getText().toString());
        Intent next = nextWhenStarted(activity);
        assertEquals(SDMSelectVehicleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enablingBiometricSignInShowsItsPrompt() throws Exception {
        CheckBox box = activity.findViewById(R.id.enableBiometricBox);
        box.performClick();
        // Idles up to 40 times without sleeping, since the prompt does not wait on a server reply.
        for (int i = 0; i < 40 && !messageShown(); i++) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isChecked());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.SignInBiometricsOnOffTitle)));
    }

    @Test
    public void leavingTheVehicleListAfterSignInSignsOut() throws Exception {
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class,
                signIn("driver@example.com", "Drive2024!")).setup().get();
        select.onBackPressed();
        Intent signInAgain = shadowOf(select).getNextStartedActivity();
        // Back on the vehicle list starts sign-in again with isLogout set to true.
        assertTrue(signInAgain.getBooleanExtra("isLogout", false));
        activity = Robolectric.buildActivity(SDMSignInActivity.class, signInAgain).setup().get();
        // A fixed 40 idles give the sign-out work time to clear the token, because there is no
        // condition to poll.
        for (int i = 0; i < 40; i++) shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserInfo.getInstance().getAuthToken());
    }

    @Test
    public void stolenPendingAndDeactivatedVehiclesShowTheirNotices() throws Exception {
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class,
                signIn("second@example.com", "Second2024!")).setup().get();
        // Each notice lines up with the vehicle at 4 + i in the second account's list: 4 stolen, 5
        // not enrolled, 6 deprovisioned.
        int[] messages = {R.string.vehicle_stolen, R.string.not_enrolled, R.string.de_provisioned};
        for (int i = 0; i < messages.length; i++) {
            select.onVehicleSelected(4 + i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(ShadowDialog.getLatestDialog()).contains(select.getString(messages[i])));
            // Dismissed before the next selection so that each round reads only the dialog it
            // caused.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void aNewPushTokenIsRegisteredForTheChosenVehicle() throws Exception {
        // Index 1 selects the account's second vehicle, whose VIN the token registration must
        // carry.
        chooseVehicle("driver@example.com", "Drive2024!", 1);
        // what Firebase does when it issues a token
        Robolectric.setupService(FCMService.class).onNewToken("push-token-1");
        // Waits until the push preferences record that the server took the token.
        waitUntil(() -> PreferenceProvider.getGcmPreference().isTokenToServer());
        assertTrue(PreferenceProvider.getGcmPreference().isTokenToServer());
        assertEquals("STANDIN00EV000001", PreferenceProvider.getSharePreference().getRegisteredVIN());
    }

    @Test
    public void emptyFieldsShowTheAppsMessages() throws Exception {
        // With both fields empty, only the email message is expected, so the email is checked
        // before the password.
        assertNull(signIn("", ""));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Please enter your email address."));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(signIn("driver@example.com", ""));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Please enter your password."));
    }

    @Test
    public void guestDemoLoginUsesTheDemoData() throws Exception {
        // Guest login needs no typing. It turns on demo mode, loads the demo user's vehicles and
        // ends at the terms dialog.
        activity.findViewById(R.id.guestLoginButton).performClick();
        waitUntil(SignInTest::messageShown);
        assertTrue(PreferenceProvider.getSharePreference().isDemoMode());
        assertEquals("demo@example.com", PreferenceProvider.getSharePreference().getVehicleResponse().getUser().getUserId());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Accept"));
    }

    /** Two seconds of a display: the clock advances and the window is drawn each frame (the drawer slides while drawn). */
    private static void frames(android.app.Activity activity) {
        // The bitmap only gives draw a surface; its pixels are never checked.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(411, 891, android.graphics.Bitmap.Config.ARGB_8888));
        // 120 steps of 16 ms make 1920 ms of looper time. Each step advances the clock so paused
        // frames fire before the decor view is drawn.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        // Button extends TextView, so button labels such as Accept are collected as well, one per
        // line.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            // Walks the children depth-first in child order, so texts come out in layout order.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
