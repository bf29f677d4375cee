/*
 * Static helpers for the help-area tests. start must run first: it brings up StandInServer, points
 * clients at it, runs PhoneStart around the androidx startup provider and clears the user
 * singleton. chooseVehicle then drives the sign-in and vehicle screens, waitUntil drives the
 * paused main looper, and byText and texts search only the shown view tree.
 */
package com.teltara.bluelink.kotlin.ui.menu.about;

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

import com.teltara.bluelink.PhoneStart;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The help area's tests' start: the stand-in server, the app's start-up, and a signed-in vehicle choice through the app's screens. */
public final class AppSession {
    private AppSession() {
    }

    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        PhoneStart.newProcess();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        PhoneStart.prepare();
        UserInfo.getInstance().resetUserInfo();
        return server;
    }

    /** Signs in as driver@example.com and picks the vehicle at {@code index} (0 gas, 1 EV), as a person does. */
    public static SDMSelectVehicleActivity chooseVehicle(int index) throws Exception {
        return chooseVehicle("driver@example.com", "Drive2024!", index);
    }

    public static SDMSelectVehicleActivity chooseVehicle(String email, String password, int index) throws Exception {
        Activity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText(email);
        ((EditText) signIn.findViewById(R.id.passwordView)).setText(password);
        signIn.findViewById(R.id.loginButton).performClick();
        Intent[] next = {null};
        // Takes the first started intent whatever its component, and builds the vehicle screen
        // from that intent by class.
        waitUntil(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null);
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next[0]).setup().get();
        select.onVehicleSelected(index);
        // Returns once any showing dialog other than ProgressDialog2 appears, without looking at
        // its text.
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog2);
        });
        return select;
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling then sleeping 50 ms, about 15 seconds, after which it returns
        // silently whether or not done holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps the view, or the nearest clickable view holding it (a list row), as a finger does. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown text view with this text, or null. */
    public static TextView byText(View view, String text) {
        // isShown needs the view and every ancestor visible; contentEquals compares the whole
        // text, so a partial match fails, and the first hit in depth-first order wins.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown in the view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        // Empty texts are left out, so the list holds one entry per non-empty shown TextView, in
        // tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
