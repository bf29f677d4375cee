/*
 * Base for Robolectric menu tests that sign in through the app's real sign-in and vehicle screens
 * before each test and stop the server after it. Setup starts StandInServer, points clients at it,
 * runs the androidx startup provider, clears UserInfo, submits the form, opens the screen that
 * sign-in starts, picks vehicle 0 and waits for a dialog offering Accept. With the main looper
 * paused, every helper idles it itself so posted work and server replies are delivered.
 */
package com.teltara.bluelink.kotlin.ui.menu;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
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

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The menu screens' tests start signed in as driver@example.com with the gas vehicle chosen, through the
 * app's sign-in and vehicle screens against the stand-in server; then open a screen with the intent the
 * app builds for it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SignedInTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // Clears the user singleton so sign-in state from an earlier test does not carry into this
        // one.
        UserInfo.getInstance().resetUserInfo();
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        signIn.findViewById(R.id.loginButton).performClick();
        // started waits for the sign-in screen to launch its next activity, and open builds that
        // activity from the intent's class name.
        SDMSelectVehicleActivity select = open(started(signIn));
        select.onVehicleSelected(0);
        // If that dialog never appears, waitUntil gives up after its ten seconds and setup returns
        // anyway.
        waitUntil(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Accept"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The activity the intent names, created, started and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component; its class is loaded by name and cast
        // unchecked to the caller's type.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the looper so work posted during create, start and resume has run before the
        // caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity that {@code from} starts, once it has. */
    protected static Intent started(Activity from) throws InterruptedException {
        Intent[] next = {null};
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Runs the main looper until done holds, giving the stand-in server up to ten seconds. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each 100 ms of looper time plus 100 ms of real sleep, giving work on
        // other threads real time to answer.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The message the screen shows in a dialog, if any (not the progress while it waits). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing progress dialog counts as no dialog, so callers waiting on dialog() keep
        // waiting through loading.
        return dialog != null && dialog.isShowing() && !loading() ? dialog : null;
    }

    protected static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog2 && dialog.isShowing();
    }

    /** The texts the screen shows, laid out at phone size. */
    protected static String texts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measuring exactly at 1080 by 1920 and laying out gives every view a size before texts
        // are read or tapped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    protected static String texts(View view) {
        // An invisible or gone view adds nothing, and neither do its descendants.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    protected static void tap(Activity activity, String text) {
        // Lays the screen out; the returned text is discarded.
        texts(activity);
        View view = byText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view == null) throw new AssertionError("nothing shows " + text + " in\n" + texts(activity));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN on the app's PIN pad (keys 1-9 at positions 0-8, 0 at 10). */
    protected static void typePin(Activity activity, String pin) {
        // Each character is tapped by its label text, with the looper idled after every tap.
        for (char c : pin.toCharArray()) tap(activity, String.valueOf(c));
    }
}
