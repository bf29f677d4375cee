/*
 * Builds a signed-in app for screen tests and gives those tests the helpers they drive it with.
 * start brings up the server and the startup initializers, signs in on the sign-in screen, picks a
 * vehicle and accepts the terms dialog, then builds home from the intent the vehicle screen
 * starts. Every later screen is built the same way, from the intent its opener started, through
 * next and open, and the opener is paused first. Time moves only through the main looper:
 * waitUntil, settle, frames and the wheel drags idle it in fixed steps, and the first two also
 * sleep so server replies can arrive. stop must end each test, so queued work is cancelled before
 * the server goes.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.andexert.library.RippleView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity;
import com.teltara.bluelink.kotlin.ui.menu.about.AppSession;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import caldenia.pickerview.lib.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The way into the alert, message and parking screens for their tests: the stand-in server, sign-in
 * on the sign-in screen, the vehicle chosen and the terms accepted, then the home screen, whose drawer
 * entries open the screens. Screens opened from here pause the one below, as the platform does.
 */
public final class SignedInHome {
    /**
     * Kept so that stop can shut the server down, and only after the app's queued work has been
     * cancelled.
     */
    public final StandInServer server;
    /**
     * Controller of the home screen, built at the end of start; fromDrawer opens drawer entries on
     * it and pauses it.
     */
    public final ActivityController<SDMHomeActivity> home;

    /**
     * Private, so instances come only from start and home always follows a completed sign-in.
     */
    private SignedInHome(StandInServer server, ActivityController<SDMHomeActivity> home) {
        this.server = server;
        this.home = home;
    }

    /** Signs in as driver@example.com and opens home for the vehicle at {@code index} of the list. */
    public static SignedInHome start(int index) throws Exception {
        // The server is started and clients are pointed at it before any screen exists, so the
        // first sign-in request already goes there.
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        // The app runs in its package's own process, as on a phone (WorkManager runs work only there).
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // Runs the androidx startup initializers, which include WorkManager's. It must follow the
        // process name line and come before any screen, so that WorkManager exists both for the
        // app and for stop.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        // The user singleton can still hold a previous test's sign-in, so it is cleared before
        // signing in again.
        UserInfo.getInstance().resetUserInfo();
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ShadowChoreographer.setPaused(true); // frames at the display's pace: home lays itself out on every frame
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        // The click sends the sign-in; next then waits, for up to about five seconds, for the
        // intent the sign-in screen starts.
        signIn.findViewById(R.id.loginButton).performClick();
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next(signIn)).setup().get();
        // Chooses the vehicle at index directly on the vehicle screen; the wait below then expects
        // a dialog that offers Accept.
        select.onVehicleSelected(index);
        // A progress dialog does not count here, so the wait lasts until the terms dialog itself
        // is up.
        waitUntil(() -> dialogShown() && dialogText().contains("Accept"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        // Home is built from the intent the vehicle screen started after the terms were accepted,
        // and it is fully set up before the caller gets it.
        return new SignedInHome(server, Robolectric.buildActivity(SDMHomeActivity.class, next(select)).setup());
    }

    /** Opens a drawer entry of home, as a tap on it does, and returns the screen it starts (home pauses). */
    public <A extends Activity> ActivityController<A> fromDrawer(int entryId, Class<A> screen) throws Exception {
        SDMHomeActivity activity = home.get();
        ((DrawerLayout) activity.findViewById(R.id.dlMainLayout)).openDrawer(GravityCompat.START);
        // Lets the drawer finish opening before the entry is clicked; the second run lets the
        // click's effects happen before the started intent is looked up.
        frames(activity);
        activity.findViewById(entryId).performClick();
        frames(activity);
        return open(home, screen);
    }

    /** The activity that {@code from} started, created and resumed over {@code from}, which pauses. */
    public static <A extends Activity> ActivityController<A> open(ActivityController<? extends Activity> from, Class<A> screen) throws Exception {
        // On a timeout next returns null instead of throwing, and the check below turns that into
        // a failure that names the expected screen.
        Intent intent = next(from.get());
        // getComponent cannot be null here, because next skips every intent that has no component.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to open, got " + intent);
        }
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        // The screen below is paused before the new one is created, the order the platform uses; a
        // screen that is already paused is not paused again.
        if (resumed(from)) from.pause();
        controller.setup();
        // Gives the new screen's first requests time to get their answers before the test looks at
        // it.
        settle();
        return controller;
    }

    /**
     * Reads the lifecycle state, so the activity must be a LifecycleOwner; any other activity
     * fails here with a ClassCastException.
     */
    private static boolean resumed(ActivityController<? extends Activity> controller) {
        return ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /** The screen comes to the front again, as when the one over it closes. */
    public static void resume(ActivityController<? extends Activity> controller) {
        // Skipped when the screen is already resumed, so callers can use it without knowing the
        // current state.
        if (!resumed(controller)) controller.resume();
    }

    /** The next activity started from any context, waiting for it a few seconds. */
    public static Intent next(Activity from) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable; it carries the
        // found intent out of the lambda.
        Intent[] next = {null};
        waitUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && i.getComponent() == null) i = shadowOf(from).getNextStartedActivity();
            return (next[0] = i) != null;
        });
        // Null when no such intent turned up within waitUntil's rounds.
        return next[0];
    }

    /**
     * Up to 100 rounds, each idling the main looper for 50 ms of its clock and then sleeping 50 ms
     * of real time so replies from other threads can be posted; that is about five seconds either
     * way. done is checked before each round, and when the rounds run out the method returns
     * normally, so the caller's own check is what fails.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Lets requests answer: the main looper runs until nothing more arrives for a while. */
    public static void settle() throws InterruptedException {
        // Always the full 15 rounds, with no early exit: 1.5 seconds of looper time and 0.9
        // seconds of real time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(60);
        }
    }

    /** Two seconds of a display: the clock advances and the window is drawn each frame. */
    public static void frames(Activity activity) {
        // One canvas is reused for every frame. Each of the 120 steps moves the clock 16 ms, 1.92
        // seconds in all, and draws the whole window so that layout done on each frame takes
        // place.
        Canvas canvas = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    public static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A progress dialog is ignored, so waits on this see only dialogs that have content to
        // read.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog2);
    }

    /** The texts of the latest dialog, one a line. */
    public static String dialogText() {
        // Needs a latest dialog: with none, getLatestDialog returns null and this throws, so check
        // dialogShown first.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the views shown under {@code view}, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) return;
        // EditText and Button are TextViews, so typed text and button labels are included; the
        // order is depth first, in child order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static View withText(View view, String text) {
        return AppSession.byText(view, text);
    }

    /** A finger drags the wheel up by {@code rows} rows (to later values), one row at a time; frames let it settle. */
    public static void dragWheel(View wheel, int rows) {
        // Zero rows does nothing. The sign picks the direction and each row is a drag of its own,
        // e.g. -3 gives three one-row drags downward.
        for (int i = 0; i < Math.abs(rows); i++) dragWheelOneRow(wheel, rows > 0 ? 1 : -1);
    }

    private static void dragWheelOneRow(View wheel, int rows) {
        // Example: a wheel 500 px high gives 100 px rows, so one row up moves the finger from y
        // 250 to y 150.
        float row = wheel.getHeight() / 5f; // a wheel shows five rows
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger reaches the end point, stays there through a second move 400 ms later and
        // lifts 400 ms after that, so it is still when it is released.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms, 640 ms in all, each redrawn from the root so that the wheel's
        // settling animation runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            wheel.getRootView().draw(canvas);
        }
    }

    /** The wheels of a picker, left to right. */
    public static List<View> wheels(View picker) {
        List<View> out = new ArrayList<>();
        collectWheels(picker, out);
        return out;
    }

    private static void collectWheels(View view, List<View> out) {
        // A WheelView is added and its children are still searched; the order is depth first, in
        // child order.
        if (view instanceof WheelView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A tap on a RippleView: its ripple runs over the next frames, then it reports the click. */
    public static void tapRipple(Activity activity, int id) {
        View ripple = activity.findViewById(id);
        ((RippleView) ripple).animateRipple(ripple.getWidth() / 2f, ripple.getHeight() / 2f);
        frames(activity);
    }

    /** A finger's tap at the view's middle, through its window: it reaches the view only if it is laid out there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates are the view's location in the window plus half its size; e.g. a 100
        // × 40 view at (20, 300) is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root rather than to the view, so normal hit testing decides which view
        // receives it.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Ends the test's app: its queued work is cancelled, so none of it runs in the next test's app. */
    public void stop() throws Exception {
        // Blocks until the cancellation is done, then settles so that it takes effect; the server
        // stops last, so any request made in the meantime still gets an answer.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        settle();
        server.stop();
    }
}
