package com.teltara.bluelink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The host's start command (not a test): starts the stand-in server, launches the manifest's launcher
 * activity under Robolectric and takes the steps given in -Dsteps, separated by ';':
 * type:ID=TEXT, tap:ID or tap:TEXT, back, wait. After each step it prints the foreground activity,
 * its visible texts, an open dialog's texts and the latest toast, and saves target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        try {
            // Frames come at the display's pace, as the clock advances, not all at once (a screen that lays
            // itself out again on every frame would never let the main looper go idle).
            ShadowChoreographer.setPaused(true);
            // The platform starts the manifest's content providers (androidx.startup: WorkManager); Robolectric doesn't.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // -Dwatch=true: the paired watch's program, under its own Application, instead of the phone's launcher
            if (Boolean.getBoolean("watch")) launch = stubs.wear.Watch.start();
            open(launch);
            for (String step : System.getProperty("steps", "wait").split(";")) {
                if (step.isBlank()) continue;
                step(step.trim());
                report(step.trim());
            }
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        report("opened " + type.getSimpleName());
        settle();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void step(String step) throws Exception {
        Activity activity = top();
        if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("tap:")) {
            View view = find(step.substring(4));
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view == null) throw new IllegalArgumentException("nothing to tap: " + step);
            view.performClick();
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else activity.onBackPressed();
        }
        settle();
    }

    /** Runs the main looper until the app is idle: background work gets a few seconds to answer. */
    private void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity activity = top();
            Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { open(next); i = 0; continue; }
            while (!stack.isEmpty() && top().isFinishing()) stack.pop().pause().stop().destroy();
            Thread.sleep(100);
        }
    }

    private View find(String key) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (View root : roots) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) view = byText(root, key);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view with id or text: " + key);
    }

    private View byText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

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
            decor = dialog.getWindow().getDecorView();
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        Bitmap bitmap = draw(activity.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? decor : null);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    private Bitmap draw(View screen, View dialog) {
        int w = 1080, h = 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, w, h);
        screen.draw(canvas);
        if (dialog != null) {
            canvas.drawARGB(0x80, 0, 0, 0);
            dialog.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            canvas.save();
            canvas.translate((w - dialog.getMeasuredWidth()) / 2f, (h - dialog.getMeasuredHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
