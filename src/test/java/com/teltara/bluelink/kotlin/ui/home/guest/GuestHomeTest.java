/*
 * Drives the guest vehicle choice on a paused Robolectric main looper against a StandInServer,
 * then checks the home screen that the choice starts. The server is started and clients are
 * pointed at it before any activity is built. The androidx startup provider runs and demo mode is
 * switched on, and a finally block stops the server even when an assertion fails. All screen work
 * goes through find and tap. find idles the looper, draws a frame and searches the screen for a
 * visible TextView with exactly the given text, and tap climbs from that view to the nearest
 * ancestor that can take the click.
 */
package com.teltara.bluelink.kotlin.ui.home.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.auth.guestvehicle.CCSelectVehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StandInServer;

/** The guest path's last step: a model year, a model and its head unit from the content service, Save, then the guest home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuestHomeTest {

    @Test
    public void aChosenHeadUnitLeadsToTheGuestHomeAndItsMenu() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        // Creates InitializationProvider under this authority, so the androidx startup
        // initializers have run before the preferences and activities below are used.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        try {
            PreferenceProvider.getSharePreference().setDemoMode(true);
            CCSelectVehicleActivity select = Robolectric.buildActivity(CCSelectVehicleActivity.class).setup().get();
            // Waiting for 2012 shows that the year list is filled before it is scrolled; the 10000
            // pixel scroll then brings 2018 into view, which find needs because it accepts only
            // views with a visible on-screen area.
            find(select, "2012");
            ((RecyclerView) select.findViewById(R.id.ccSelectVehicleHeaderlist)).scrollBy(10000, 0); // a swipe along the years
            tap(select, "2018");
            tap(select, "SONATA"); // opens the model's row, which asks the content service
            tap(select, "8-inch navigation");
            select.findViewById(R.id.tvRight).performClick(); // Save
            // Save is followed by a dialog, and the next activity is only started once its
            // change_setting button is tapped.
            tap(select, select.getString(R.string.change_setting));
            Intent next = shadowOf(select).getNextStartedActivity();
            assertEquals(CCHomeActivity.class.getName(), next.getComponent().getClassName());
            // Checks that the chosen unit was actually saved, with guid 2, and not only that the
            // screen moved on.
            assertEquals("2", PreferenceProvider.getSharePreference().getSelectedUnitItem().getGuid());
            // Builds the home from the exact intent that the selection screen started, so any
            // extras it carries reach the home.
            CCHomeActivity home = Robolectric.buildActivity(CCHomeActivity.class, next).setup().get();
            find(home, " 2018 SONATA"); // the home tells which vehicle it is for
            // The home shows a dialog as it opens; find searches the latest showing dialog before
            // the activity, so the drawer stays unreachable until this dialog is dismissed.
            ShadowDialog.getLatestDialog().dismiss();
            home.findViewById(R.id.sdm_left_include).performClick(); // the drawer
            find(home, "Guides");
            find(home, "About Bluelink");
        } finally {
            server.stop();
        }
    }

    /** A person's tap on the shown view with this text: its clickable parent, or its row in a list. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        // The row check comes before the clickable check, so a view inside a list gets
        // performItemClick with its own position, which fires the list's item listener instead of
        // a plain click.
        for (View v = find(activity, text); v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                break;
            }
            if (v.isClickable()) {
                v.performClick();
                break;
            }
        }
        // Half a second of looper time after the click lets posted work and short animations
        // finish before the next step looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for a shown view with this text on the screen (an open dialog first), drawing frames as a display does. */
    private static View find(Activity activity, String text) throws InterruptedException {
        // Each pass draws the decor view onto this 411 by 891 bitmap, much as a display draws a
        // frame, before the view tree is searched.
        Canvas display = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        // Up to 80 passes: about 4 s of looper time and about 1.6 s of real sleep, which gives
        // replies from the server time to arrive.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(display);
            View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
            View found = withText(root, text);
            if (found != null) return found;
            Thread.sleep(20);
        }
        // Always fails with the missing text in its message; the return below is never reached.
        assertNotNull("not shown: " + text, null);
        return null;
    }

    /**
     * Depth-first search that skips hidden subtrees; contentEquals needs the whole text to match,
     * so "2018" never matches " 2018 SONATA", and getGlobalVisibleRect rejects views that are
     * scrolled off or clipped.
     */
    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
