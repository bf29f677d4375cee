/*
 * Shared helpers for the car care and EV screen tests: server setup, sign-in with a chosen
 * vehicle, and running Robolectric's paused main looper until screens, intents or dialogs appear.
 * Screens are built with Robolectric from the intents the app itself starts, found through next().
 * They are then given time with settle() or waitUntil(), because the server answers on other
 * threads. waitUntil() never fails on its own: callers check its result afterwards, as next()
 * does, or let the following step fail.
 */
package com.teltara.bluelink.kotlin.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The car care screens' tests' part of the host: a fresh app signed in to the stand-in server with
 * one vehicle chosen, the screens opened with the intents the app builds, and waits for their answers.
 */
public final class CarCareScreens {
    private CarCareScreens() {
    }

    /** Starts the stand-in server for a fresh process (no user in memory) and points the app at it. */
    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // UserInfo is cleared so the sign-in that follows starts with no user, whatever an earlier
        // step stored.
        UserInfo.getInstance().resetUserInfo();
        return server;
    }

    /** Signs in as the driver and picks the vehicle at index (0 gas, 1 EV, 2 PHEV, 3 FCEV) on the vehicle list. */
    public static void chooseVehicle(int index) throws Exception {
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        signIn.findViewById(R.id.loginButton).performClick();
        // The select screen is built from the intent that sign-in started, so it gets what the app
        // passed in.
        SDMSelectVehicleActivity select = open(SDMSelectVehicleActivity.class, next(signIn));
        select.onVehicleSelected(index);
        // Returns once a message dialog (not the progress spinner) is showing, and leaves it open.
        // Nothing fails here if none appears within the wait.
        waitUntil(() -> dialog() != null);
    }

    /** The guest's demo login: demo mode on, the demo vehicle chosen. */
    public static void demoLogin() throws Exception {
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        signIn.findViewById(R.id.guestLoginButton).performClick();
        waitUntil(() -> dialog() != null);
        dialog().dismiss();
    }

    /** The screen as the app starts it, once its first answers are on it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs create through resume; settle() then lets the first server answers land
        // before the caller reads the screen.
        settle();
        return activity;
    }

    /** The next activity that from starts, waiting for it. */
    public static Intent next(Activity from) throws Exception {
        Intent[] next = {null};
        waitUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Intents without a component are skipped, except chooser intents, so implicit starts
            // do not hide the screen being waited for.
            while (intent != null && intent.getComponent() == null && !Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = shadowOf(from).getNextStartedActivity();
            }
            // The array carries the found intent out of the lambda, which can only capture
            // effectively final locals.
            return (next[0] = intent) != null;
        });
        if (next[0] == null) throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        return next[0];
    }

    /** Runs the main looper until background requests have answered (at most five seconds). */
    public static void settle() throws Exception {
        // 25 rounds of idle with a 40 ms sleep give other threads about a second of real time. The
        // last idle runs whatever their answers posted during the final sleep.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier done) throws Exception {
        // At most 100 checks 50 ms apart, about five seconds; when time runs out it returns
        // quietly.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The message dialog on screen (not the progress one), or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog2 is excluded, so a wait on dialog() ends at the app's answer rather than
        // at its loading spinner.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog2) ? dialog : null;
    }

    /** The texts shown under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, and empty TextViews add no blank lines.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
