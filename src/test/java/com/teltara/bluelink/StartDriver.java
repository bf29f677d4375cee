/*
 * Runs the app interactively under Robolectric as a single JUnit test. run starts StandInServer,
 * prepares the process, launches the launcher activity and feeds each step from the steps system
 * property to step, then report. step acts on the front screen and always ends in settle. settle
 * advances the paused main looper in 100 ms rounds, draws frames, opens activities the app started
 * and pops finished ones, passing their results back. find locates views by id, text, description
 * or drawable across the pop-up, dialog and activity windows.
 */
package com.teltara.bluelink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.startup.InitializationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.teltara.bluelink.kotlin.fcm.FCMService;
import com.teltara.commonlib.location.LocationUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubs.server.StandInServer;

/**
 * The host's start command (not a test): starts the stand-in server, launches the manifest's launcher
 * activity under Robolectric and takes the steps given in -Dsteps, separated by ';' (README "Starting
 * the app"): type:ID=TEXT, tap:ID, tap:TEXT, tap:DESCRIPTION, tap:@DRAWABLE, swipe:KEY, back, wait,
 * location:LAT,LON and the host events. After each step it prints the foreground activity,
 * its visible texts, an open dialog's texts and the latest toast, and saves target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartDriver {
    /**
     * Screens from bottom to front; push, peek and pop all act on the front.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * For each screen opened from a start record, that record, so its result can go back to the
     * screen below when it finishes.
     */
    private final Map<Activity, ShadowActivity.IntentForResult> startedFor = new HashMap<>();
    /**
     * Number of the next screenshot; report increments it each time it saves one.
     */
    private int shot;
    /** The system's permission prompt that the app opened last and no one has answered yet. */
    private Map.Entry<Activity, ShadowActivity.IntentForResult> prompt;

    /**
     * A JUnit test only so that Robolectric provides the framework. The server is stopped in
     * finally even when a step throws.
     */
    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        try {
            // Frames come at the display's pace, as the clock advances, not all at once (a screen that lays
            // itself out again on every frame would never let the main looper go idle).
            ShadowChoreographer.setPaused(true);
            // What a phone gives the app at its start: its own process (WorkManager runs work only there), a
            // network, and the manifest's content providers (Facebook's; androidx.startup: WorkManager).
            PhoneStart.prepare();
            // androidx.startup's provider, under the package-plus-androidx-startup authority that
            // library's provider uses.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
            // Firebase issues this phone's token at the app's first start; the app registers it once signed in.
            Robolectric.setupService(FCMService.class).onNewToken("host-push-token-1");
            // The launcher activity, resolved by package name; open reads its component to load
            // the class.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch, null);
            // With no steps property, the only step is wait, which matches no branch of step and
            // only settles. Blank entries from doubled or trailing semicolons are skipped.
            for (String step : System.getProperty("steps", "wait").split(";")) {
                if (step.isBlank()) continue;
                step(step.trim());
                report(step.trim());
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the screen; one started for a result ("by") is noted before it runs, as screens it opens in turn come on top of it. */
    private void open(Intent intent, ShadowActivity.IntentForResult by) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen below is paused, as when a new activity covers it.
        if (!stack.isEmpty()) stack.peek().pause();
        // setup drives the new activity through create, start and resume and makes it visible.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        // Recorded after the push, so top() is already the new screen.
        if (by != null) startedFor.put(top(), by);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // its first frame attaches the window
        report("opened " + type.getSimpleName());
        settle();
    }

    private Activity top() {
        // null once every screen has been popped.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void step(String step) throws Exception {
        Activity activity = top();
        if (step.startsWith("type:")) {
            // Split at the first '=' only, so type:note=a=b sets field note to a=b, and type:note
            // alone clears it.
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) findPath(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("tap:")) {
            tap(step.substring(4));
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes back first, as it holds focus over the activity.
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else activity.onBackPressed();
        } else if (step.startsWith("swipe:")) {
            String[] kv = step.substring(6).split("=", 2);
            swipe(find(kv[0]), kv.length > 1 && kv[1].equals("back"));
        } else if (step.startsWith("location:")) {
            location(step.substring(9));
        } else if (step.startsWith("push:")) {
            push(step.substring(5));
        } else if (step.equals("alarm")) {
            alarm();
        } else if (step.equals("notification")) {
            openNotification();
        } else if (step.startsWith("enter:")) { // the keyboard's action key (search, done) on the field
            TextView field = (TextView) find(step.substring(6));
            // The mask keeps just the action bits: IME_ACTION_SEARCH combined with IME flags
            // becomes plain IME_ACTION_SEARCH, the code the editor-action listener receives.
            field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        } else if (step.startsWith("pick:")) {
            pickImage(activity, new File(step.substring(5)));
        } else if (step.startsWith("host:")) {
            host(step.substring(5));
        } else if (step.equals("finger")) {
            finger();
        } else if (step.equals("allow")) {
            allow();
        }
        // Every step, matched or not, waits here for the app to go idle before the report.
        settle();
    }

    /** Runs the main looper until the app is idle: background work gets a few seconds to answer. */
    private void settle() throws Exception {
        // An off-screen bitmap the size of the display, used only as the drawing target for
        // frames.
        android.util.DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Canvas display = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
        // At most 60 rounds of 100 ms of looper time plus 100 ms of real sleep, about 6 s of each.
        // Opening a screen restarts the count.
        for (int i = 0; i < 60; i++) {
            // In paused looper mode this advances the clock 100 ms and runs every task due by
            // then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity activity = top();
            // The display draws the window each frame; what slides (the drawer) moves while drawn.
            if (activity != null) frame(activity.getWindow().getDecorView(), display);
            if (popup() != null && popup().isAttachedToWindow()) { // a pop-up's window too, at this frame's time (its show animation runs, its wheels scroll)
                org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(popup(), "mAttachInfo"),
                        "mDrawingTime", android.os.SystemClock.uptimeMillis());
                // Drawn onto the same throwaway canvas. Only what the drawing sets in motion
                // matters, not the pixels.
                popup().draw(display);
            }
            // Taking the record consumes it, so each started screen is seen once, and at most one
            // is handled per round.
            ShadowActivity.IntentForResult next = activity == null ? null : shadowOf(activity).getNextStartedActivityForResult();
            // An intent with no component is aimed at another app, so it is only printed.
            if (next != null && next.intent.getComponent() == null) handedOn(next.intent);
            // A system permission request is remembered for a later allow step.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) prompt = Map.entry(activity, next);
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next);
                // The loop's increment turns this into 1, so the new screen gets 59 more rounds.
                i = 0;
                continue;
            }
            // a finishing screen that has just started another (the splash, once the update prompt is answered) stays until that one opens over it
            while (!stack.isEmpty() && top().isFinishing() && shadowOf(top()).peekNextStartedActivityForResult() == null) {
                // Driven through to destroyed so the screen's lifecycle callbacks run as they
                // would on a device.
                Activity done = stack.pop().pause().stop().destroy().get();
                // a screen started for a result hands it to the one below, as the platform does
                ShadowActivity.IntentForResult by = startedFor.remove(done);
                // A requestCode of −1 marks a plain startActivity, which gets no result. A result
                // also needs a screen left to receive it.
                if (by != null && by.requestCode >= 0 && !stack.isEmpty()) {
                    shadowOf(top()).receiveResult(by.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (!stack.isEmpty()) stack.peek().resume(); // the screen below comes back to the front
            }
            // Real time for background threads, such as network calls to the server, to answer
            // between rounds.
            Thread.sleep(100);
        }
    }

    /**
     * A finger's tap through the window, as the touch screen delivers it, for "tap:KEY[/ID][@X,Y]": on the
     * view (the view ID inside it) at that fraction of its width and height, the middle by default. A
     * view out of sight is first scrolled into it, as a person would.
     */
    private void tap(String target) {
        java.util.regex.Matcher at = java.util.regex.Pattern.compile("(.+?)(?:@([0-9.]+),([0-9.]+))?").matcher(target);
        // matches must be called before group can be read.
        at.matches();
        View view = findPath(at.group(1));
        tap(view, Float.parseFloat(at.group(2) == null ? "0.5" : at.group(2)), Float.parseFloat(at.group(3) == null ? "0.5" : at.group(3)));
    }

    private void tap(View view, float fractionX, float fractionY) {
        // Asks scrolling ancestors to bring the whole view into sight at once; idle then applies
        // the scroll before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the point: a 200×80 view at (100, 400) tapped at 0.5,0.5 gives
        // (200, 440).
        float x = at[0] + view.getWidth() * fractionX, y = at[1] + view.getHeight() * fractionY;
        View window = view.getRootView();
        // A point outside the root view would reach no view, so the step fails instead.
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new IllegalArgumentException("not on the screen: " + view);
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one down time and sit 50 ms apart, well below the long-press timeout,
        // so the view sees a click.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** "KEY[/ID...]": the view found for KEY, then the view ID inside it (a field inside a picker). */
    private View findPath(String keyPath) {
        // picker/hour finds picker first, then the view with id hour inside it.
        String[] path = keyPath.split("/");
        View view = find(path[0]);
        for (int i = 1; i < path.length; i++) {
            view = view.findViewById(top().getResources().getIdentifier(path[i], "id", top().getPackageName()));
        }
        return view;
    }

    /** The view with this id, else the shown one with this text or content description; "@name" is the shown view drawing that drawable. */
    private View find(String key) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        // The search order is pop-up, dialog, then activity: the pop-up is inserted at the front
        // and the activity's window is added last.
        if (popup() != null) roots.add(0, popup());
        roots.add(top().getWindow().getDecorView());
        Predicate<View> match;
        if (key.startsWith("@")) {
            // Resolved by resource name. draws compares ConstantState objects by identity, so a
            // view matches when its drawable shares that resource's state.
            Drawable.ConstantState art = top().getDrawable(top().getResources()
                    .getIdentifier(key.substring(1), "drawable", top().getPackageName())).getConstantState();
            match = v -> draws(v, art);
        } else {
            // contentEquals compares characters only, so styled text still matches the plain key.
            match = v -> v instanceof TextView && key.contentEquals(((TextView) v).getText())
                    || key.equals(String.valueOf(v.getContentDescription()));
        }
        // 0 when the key names no id resource, which skips both id searches.
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (View root : roots) {
            // An id match in any window wins over a text or description match.
            if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
        }
        // a pop-up's content sits in a window root of its own, which findViewById doesn't enter
        for (View root : roots) {
            View inside = id == 0 ? null : search(root, v -> v.getId() == id);
            if (inside != null) return inside;
        }
        // One on the screen first (a pager keeps its neighbour pages shown beside it), else any shown one.
        for (Predicate<View> where : List.<Predicate<View>>of(v -> v.getGlobalVisibleRect(new Rect()), v -> true)) {
            for (View root : roots) {
                View view = search(root, match.and(where));
                if (view != null) return view;
            }
        }
        throw new IllegalArgumentException("no view with id, text, description or drawable: " + key);
    }

    /**
     * Collects a TextView's compound drawables (start, top, end, bottom), an ImageView's drawable
     * and the background. Empty slots never match.
     */
    private static boolean draws(View view, Drawable.ConstantState art) {
        List<Drawable> drawn = new ArrayList<>(Arrays.asList(view instanceof TextView
                ? ((TextView) view).getCompoundDrawablesRelative() : new Drawable[0]));
        if (view instanceof ImageView) drawn.add(((ImageView) view).getDrawable());
        drawn.add(view.getBackground());
        return drawn.stream().anyMatch(d -> d != null && d.getConstantState() == art);
    }

    /**
     * Depth-first in child order, returning the first match. A view that is not shown is skipped
     * together with all its children.
     */
    private View search(View view, Predicate<View> match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects the non-empty texts of shown TextViews in tree order. EditText is a TextView, so
     * typed input appears too.
     */
    private void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void report(String step) throws Exception {
        Activity activity = top();
        System.out.println("== step: " + step);
        System.out.println("activity: " + (activity == null ? "(none)" : activity.getClass().getName()));
        // Without a screen there is nothing to list or draw, and the screenshot number stays as it
        // is.
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        System.out.println("texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + dialogTexts);
            // decor now holds the dialog's window, which is passed to draw below as the overlay.
            decor = dialog.getWindow().getDecorView();
        }
        List<String> popupTexts = new ArrayList<>();
        if (popup() != null) texts(popup(), popupTexts);
        if (!popupTexts.isEmpty()) System.out.println("popup: " + popupTexts);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names run 00.png, 01.png and so on; %02d widens past 99 to give 100.png.
        File png = new File(dir, String.format("%02d.png", shot++));
        Bitmap bitmap = draw(activity.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? decor : null);
        if (popup() != null) drawPopup(bitmap, popup());
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    /** The window as the display shows it (laid out at the screen's own size), scaled to 1080 pixels wide. */
    private Bitmap draw(View screen, View dialog) {
        android.util.DisplayMetrics display = screen.getResources().getDisplayMetrics();
        int w = display.widthPixels, h = display.heightPixels;
        // For a 720×1280 display the scale is 1.5, giving a 1080×1920 image.
        float scale = 1080f / w;
        Bitmap bitmap = Bitmap.createBitmap(1080, Math.round(h * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        frame(screen, canvas);
        if (dialog != null) {
            // Alpha 0x80 dims the screen behind the dialog with black at about half opacity.
            canvas.drawARGB(0x80, 0, 0, 0);
            // A dialog window that was never laid out has width 0. It is measured up to 90% of the
            // screen width (648 px of 720) and up to the full height.
            if (dialog.getWidth() == 0) {
                dialog.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            }
            canvas.save();
            // Centred in unscaled screen pixels; the canvas scale maps it into the image.
            canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** One display frame of the window: its pending layout at the screen's size, then its drawing. */
    private static void frame(View window, Canvas canvas) {
        // Before its first frame the window has no token: a pager measured then would never fill its pages.
        if (!window.isAttachedToWindow()) return;
        android.util.DisplayMetrics display = window.getResources().getDisplayMetrics();
        // Laid out again only when a layout was requested or the size differs from the display, so
        // a settled window is just redrawn.
        if (window.isLayoutRequested() || window.getWidth() != display.widthPixels || window.getHeight() != display.heightPixels) {
            window.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, display.widthPixels, display.heightPixels);
        }
        window.draw(canvas);
    }

    /**
     * The phone's part of a location fix: location allowed and on, the GPS's last fix there (what Play
     * services' fused location gives later), and the fix handed to the open screen's location listeners.
     */
    private void location(String latLon) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted at application level, so a permission check from any screen
        // passes.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = app.getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        // location:37.5,127.0 gives latitude 37.5 and longitude 127.0. Spaces around each number
        // are trimmed.
        fix.setLatitude(Double.parseDouble(latLon.split(",")[0].trim()));
        fix.setLongitude(Double.parseDouble(latLon.split(",")[1].trim()));
        // The fix is stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // Only a screen holding a ViewModelStore can be searched for listeners.
        if (!(top() instanceof ViewModelStoreOwner)) return;
        ViewModelStore store = ((ViewModelStoreOwner) top()).getViewModelStore();
        for (String key : store.keys()) {
            // Each stored ViewModel that implements LocationUpdateListener gets the fix directly.
            if (store.get(key) instanceof LocationUpdateListener) ((LocationUpdateListener) store.get(key)).onLocationChanged(fix);
        }
    }

    /**
     * The host's part of a push (push:KEY=VALUE|KEY=VALUE...): Firebase hands the data message to the
     * app's messaging service, as it does when one arrives.
     */
    private void push(String data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("push@example.com");
        // push:type=trip|id=7 adds the data type=trip and id=7. '|' is escaped because split takes
        // a regular expression, and a pair without '=' gets an empty value.
        for (String pair : data.split("\\|")) {
            String[] kv = pair.split("=", 2);
            message.addData(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // Each push is received by a newly set-up service instance.
        Robolectric.setupService(FCMService.class).onMessageReceived(message.build());
    }

    /** The host's part of an alarm: its clock reaches the next alarm the app set and the platform delivers it. */
    private void alarm() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // Only the earliest scheduled alarm is delivered per step.
        ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        if (due == null) {
            System.out.println("alarm: the app has set none");
            return;
        }
        // Advances by the gap to the trigger time: 60 000 ms when the alarm is a minute ahead, 0
        // when it has already passed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, due.triggerAtTime - System.currentTimeMillis())));
        alarms.fireAlarm(due);
    }

    /**
     * The host's image picker: grants the permissions the app asked for, hands the image file back
     * as the chooser's result, then runs the crop activity that the app starts for a result and
     * returns that result to it, as the system does.
     */
    private void pickImage(Activity activity, File image) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // A runtime permission request is answered first: every permission is granted to the
        // application and reported to the activity.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Consumed here, so settle neither prints nor opens it.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        if (chooser == null) throw new IllegalStateException("the app opened no picker");
        // The image comes back as an absolute file URI in the result's data.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // When the screen takes the image without cropping, the step ends here.
        if (crop == null) return;
        shadow.getNextStartedActivity(); // the host starts it here, with its result
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(crop.intent.getComponent().getClassName());
        // setup runs the activity's onCreate. A cropper that, like CropImageActivity, sets its
        // result and finishes there has the result ready when setup returns.
        Activity cropper = Robolectric.buildActivity(type, crop.intent).setup().get();
        // Delivered with the crop's own intent, so the request code matches the one the app asked
        // with.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * A person's finger across the view (swipe:KEY), from its far end to its near end, so a list or
     * picker moves on to what follows (swipe:KEY=back the other way); across for a horizontal list,
     * up for the rest.
     */
    private void swipe(View view, boolean back) {
        // A view scrollable horizontally in either direction gets a horizontal swipe; anything
        // else gets a vertical one.
        boolean across = view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
        // Runs from 90% to 10% of the view, so a 1000 px wide list is dragged from x 900 to x 100
        // at mid height.
        float fromX = view.getWidth() * (across ? 0.9f : 0.5f), toX = view.getWidth() * (across ? 0.1f : 0.5f);
        float fromY = view.getHeight() * (across ? 0.5f : 0.9f), toY = view.getHeight() * (across ? 0.5f : 0.1f);
        if (back) {
            float x = fromX, y = fromY;
            fromX = toX; fromY = toY; toX = x; toY = y;
        }
        long start = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves 16 ms apart, each a further tenth of the way, then the up at 176 ms, all in
        // the view's own coordinates.
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 16, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 176, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The phone's part in the help area's jobs (README step list): host:jobs, host:widget=PROVIDER,
     * host:widgettap=ID, host:calendar, host:day.
     */
    private void host(String what) throws Exception {
        // widget=NAME names a provider class in the widget package, and widgettap=ID names a view
        // id; jobs, calendar and day read no value.
        String[] kv = what.split("=", 2);
        switch (kv[0]) {
            case "jobs":
                // Queued jobs run first and the app settles, so completeDownloads, called inside
                // the print, sees the downloads those jobs requested.
                int jobs = PhoneJobs.runQueuedJobs();
                settle();
                System.out.println("host: " + jobs + " jobs run, " + PhoneJobs.completeDownloads() + " downloads done");
                break;
            case "widget":
            case "widgettap":
                if (kv[0].equals("widget")) {
                    // asSubclass fails at once if the named class is not an AppWidgetProvider.
                    com.teltara.bluelink.kotlin.ui.widget.WidgetHost.add(Class.forName("com.teltara.bluelink.kotlin.ui.widget." + kv[1])
                            .asSubclass(android.appwidget.AppWidgetProvider.class));
                } else {
                    com.teltara.bluelink.kotlin.ui.widget.WidgetHost.tap(com.teltara.bluelink.kotlin.ui.widget.WidgetHost.last, kv[1]);
                }
                settle();
                System.out.println("widget: " + com.teltara.bluelink.kotlin.ui.widget.WidgetHost.texts(com.teltara.bluelink.kotlin.ui.widget.WidgetHost.last));
                // Uses shot without incrementing it, so the image shares its number with the
                // screenshot this step's report saves next.
                com.teltara.bluelink.kotlin.ui.widget.WidgetHost.draw(new File("target/screens", String.format("%02d-widget.png", shot)));
                break;
            case "calendar":
                com.teltara.bluelink.kotlin.iea.CalendarHost.installWithEvents();
                break;
            case "day":
                File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
                // list is null when the folder does not exist, and that counts as 0 files.
                int before = images.list() == null ? 0 : images.list().length;
                // A day of looper time passes before the pending scheduled jobs are started.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
                PhoneJobs.runScheduledJobs();
                settle();
                System.out.println("host: a day later, image cache files " + before + " -> " + (images.list() == null ? 0 : images.list().length));
                break;
            case "watch": // the paired watch's program starts, under its own Application, in front of the phone's
                // Opened with no start record, so no screen receives its result.
                open(stubs.wear.Watch.start(), null);
                break;
            default:
                // Unlike an unknown step, an unknown host step fails the run.
                throw new IllegalArgumentException("unknown host step: " + what);
        }
    }

    /** The window of the pop-up the app shows over the screen (a picker), if one is up. */
    private static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest pop-up counts only while it is showing. Its root view is the window that
        // holds its content.
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    /** Draws the pop-up's window where its gravity and offsets put it on the screen. */
    private static void drawPopup(Bitmap bitmap, View popup) {
        android.util.DisplayMetrics display = popup.getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) popup.getLayoutParams();
        Rect where = new Rect();
        // Gravity.apply places a rectangle of the pop-up's size within the display, using its
        // gravity and x, y offsets.
        android.view.Gravity.apply(at.gravity, popup.getWidth(), popup.getHeight(),
                new Rect(0, 0, display.widthPixels, display.heightPixels), at.x, at.y, where);
        Canvas canvas = new Canvas(bitmap);
        // The same 1080-wide scale as draw, so the pop-up lines up with the screen behind it.
        canvas.scale(1080f / display.widthPixels, 1080f / display.widthPixels);
        canvas.translate(where.left, where.top);
        popup.draw(canvas);
    }

    /** The person pulls the notification shade down and taps the app's latest notification. */
    private void openNotification() throws Exception {
        List<android.app.Notification> shown = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class)).getAllNotifications();
        if (shown.isEmpty()) throw new IllegalStateException("the app shows no notification");
        // The last entry of the list is taken as the latest notification.
        android.app.Notification latest = shown.get(shown.size() - 1);
        System.out.println("notification: " + latest.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                + " / " + latest.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        // send fires the notification's content PendingIntent, as a tap on it would.
        latest.contentIntent.send();
    }

    /**
     * The phone's fingerprint sensor: a finger is enrolled (screens that look when they open then offer
     * biometrics), and a biometric prompt that is waiting gets the enrolled finger.
     */
    private void finger() {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        // Without a waiting prompt, only the enrolment changes, for screens that check it later.
        if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null) {
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        }
    }

    /** What the app hands to another app (a chooser, the browser, a mail or share intent), as the host gets it. */
    private static void handedOn(Intent intent) {
        // A chooser wraps the real intent in EXTRA_INTENT. Its action, data, type, subject and
        // text are printed after the outer action.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("host gets: " + intent.getAction() + (intent.getDataString() == null ? "" : " " + intent.getDataString())
                + (inner == null ? "" : " of " + inner.getAction() + (inner.getDataString() == null ? "" : " " + inner.getDataString()) + " " + inner.getType() + " subject=" + inner.getStringExtra(Intent.EXTRA_SUBJECT)
                + " text=" + inner.getStringExtra(Intent.EXTRA_TEXT)));
    }

    /** The person taps Allow on the system's permission prompt: the app gets what it asked for, as its result. */
    private void allow() {
        if (prompt == null) throw new IllegalStateException("no permission prompt is open");
        // The names come from the prompt's own request, so the granted set is exactly what was
        // asked for.
        String[] names = prompt.getValue().intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // Delivered to the screen that opened the prompt, with one result for each requested name.
        shadowOf(prompt.getKey()).receiveResult(prompt.getValue().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length])); // all granted (0)
        // Cleared, so a second allow without a new prompt throws.
        prompt = null;
    }
}
