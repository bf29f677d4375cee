/*
 * Exercises the alert settings overview and its curfew, speed, valet and geo-fence screens, with a
 * session started through SignedInHome before each test and stopped after it. Most tests open the
 * overview from the home drawer, open an edit screen from it, change a value on a picker wheel or
 * in a field, save it, and then call confirmSaved. confirmSaved checks the update dialog, taps OK,
 * and delivers the edit screen's result to the overview by hand with receiveResult before resuming
 * and redrawing the overview. The switch test instead saves from the overview itself and destroys
 * and rebuilds it, so the new state is read back through the server. Dialogs, toasts and popups
 * are always read as the latest one shown.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting;

import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dialogText;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dragWheel;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.open;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.settle;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.texts;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.wheels;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.app.SDMApplication;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.curfew.SDMAlertCurfewActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.geofence.SDMAlertGeoFenceActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.speed.SDMAlertSpeedActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.valet.SDMAlertValetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The alert settings from the home drawer, against the stand-in server: overview, switches, curfew, speed, valet, geo-fence. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlertSettingsTest {
    /**
     * The signed-in session: the home activity plus the server it talks to, shared by every helper
     * below.
     */
    private SignedInHome home;

    @Before
    public void signIn() throws Exception {
        // A fresh session per test, so values saved in one test don't show in the next.
        home = SignedInHome.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // Stops the session's server after each test.
        home.stop();
    }

    private ActivityController<SDMAlertSettingActivity> overview() throws Exception {
        // The home is resumed first, since a previous overview may have left it paused and the
        // drawer would not respond.
        SignedInHome.resume(home.home);
        ActivityController<SDMAlertSettingActivity> overview = home.fromDrawer(R.id.flMenuAlerts, SDMAlertSettingActivity.class);
        // Frames are run so the overview's rows are drawn before their texts are read.
        SignedInHome.frames(overview.get());
        return overview;
    }

    private static String shown(Activity activity) {
        // All texts under the decor view, so a check sees every row at once.
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the row (or the view) that shows {@code text}. */
    private static void tap(Activity activity, String text) {
        // withText finds the view showing the text, often a label inside the row.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The wheels of the picker pop-up that the screen shows. */
    private static View popupWheel(int index) throws InterruptedException {
        // The pop-up appears only after the main looper runs, so it is settled first.
        settle(); // the pop-up comes up
        // The wheels are found in the content view of the latest popup window; index 0 is the
        // first wheel.
        return wheels(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).get(index);
    }

    /** Confirms the update message of an alert screen, which closes it with its result for the overview. */
    private static void confirmSaved(ActivityController<SDMAlertSettingActivity> overview, Activity screen) throws Exception {
        // Settled so the save's update dialog has appeared.
        settle();
        // The message joins dialog, toast and screen texts, so a failure shows what showed up
        // instead.
        assertTrue(dialogText() + "|" + ShadowToast.getTextOfLatestToast() + "|" + shown(screen),
                dialogText().contains(screen.getString(R.string.dialog_update_files)));
        // OK on the update dialog finishes the edit screen with its result.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.ok)).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // The overview's pending started-for-result intent is paired with the screen's result code
        // and intent, as the system would deliver them.
        shadowOf(overview.get()).receiveResult(shadowOf(overview.get()).peekNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Resumed and redrawn so the overview shows the value the result carried.
        SignedInHome.resume(overview);
        SignedInHome.frames(overview.get());
    }

    @Test
    public void aSwitchSavedShowsItsNewStateWhenReopened() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        String shown = shown(overview.get());
        // The values the server starts with: speed, valet distance, curfew start and a fence named
        // Home.
        assertTrue(shown, shown.contains("70 mph") && shown.contains("0.5 miles") && shown.contains("Friday, 11:00 PM") && shown.contains("Home"));
        CompoundButton valet = overview.get().findViewById(R.id.swValetSwitch);
        assertFalse(valet.isChecked());
        valet.performClick();
        // The switch is saved from the overview itself, with no edit screen.
        overview.get().findViewById(R.id.llSave).performClick();
        settle();
        // The save reports completion in a dialog.
        assertTrue(dialogText().contains(overview.get().getString(R.string.common_download_completed)));
        // Torn down fully, so the reopened overview reads the switch back rather than keeping it
        // in memory.
        overview.pause().stop().destroy();

        CompoundButton reopened = overview().get().findViewById(R.id.swValetSwitch);
        assertTrue(reopened.isChecked());
    }

    @Test
    public void aCurfewWindowSavedIsWhatTheOverviewShows() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        // Tapping the curfew row starts the curfew screen for result.
        tap(overview.get(), "Friday, 11:00 PM");
        // Builds the screen the overview just started.
        ActivityController<SDMAlertCurfewActivity> curfew = open(overview, SDMAlertCurfewActivity.class);
        curfew.get().findViewById(R.id.tvFromKey).performClick();
        dragWheel(popupWheel(0), -1); // Friday to Thursday
        // Save is accepted because Thursday 11:00 PM still comes before the end time.
        curfew.get().findViewById(R.id.btnSave).performClick();
        confirmSaved(overview, curfew.get());
        assertTrue(shown(overview.get()), shown(overview.get()).contains("Thursday, 11:00 PM"));
    }

    @Test
    public void aCurfewEndingBeforeItStartsShowsTheAppsMessage() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        tap(overview.get(), "Friday, 11:00 PM");
        SDMAlertCurfewActivity curfew = open(overview, SDMAlertCurfewActivity.class).get();
        curfew.findViewById(R.id.tvFromKey).performClick();
        dragWheel(popupWheel(0), 1); // Saturday 11:00 PM, the day the curfew ends at 06:00 AM
        curfew.findViewById(R.id.btnSave).performClick();

        // Moving the start forward a day puts it after the end, so the save is refused with this
        // toast.
        assertEquals("End time must be after start time", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the person can correct the window.
        assertFalse(curfew.isFinishing());
    }

    @Test
    public void aSpeedLimitSavedIsWhatTheOverviewShows() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        SignedInHome.touch(overview.get().findViewById(R.id.vSpeedClickView)); // the row under a finger
        SDMAlertSpeedActivity speed = open(overview, SDMAlertSpeedActivity.class).get();
        // The screen opens on the current limit of 70.
        assertTrue(shown(speed).contains("70"));
        speed.findViewById(R.id.rlSpeed).performClick();
        // Two steps up from 70 gives the 80 mph the overview shows afterwards.
        dragWheel(popupWheel(0), 2);
        speed.findViewById(R.id.btnSetDriveSpeed).performClick();
        confirmSaved(overview, speed);
        assertTrue(shown(overview.get()), shown(overview.get()).contains("80 mph"));
    }

    @Test
    public void aValetDistanceSavedIsWhatTheOverviewShows() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        SignedInHome.touch(overview.get().findViewById(R.id.vValetClickView)); // the row under a finger
        SDMAlertValetActivity valet = open(overview, SDMAlertValetActivity.class).get();
        valet.findViewById(R.id.tvValetValue).performClick();
        dragWheel(popupWheel(0), 2); // 0.5 to 2 miles
        // The valet screen saves through its own button, then the common confirmation.
        valet.findViewById(R.id.acBtnSetAlert).performClick();
        confirmSaved(overview, valet);
        assertTrue(shown(overview.get()), shown(overview.get()).contains("2 miles"));
    }

    @Test
    public void aGeofenceRadiusSavedIsWhatTheNextReadReturns() throws Exception {
        ActivityController<SDMAlertSettingActivity> overview = overview();
        tap(overview.get(), "Home");
        SDMAlertGeoFenceActivity fence = open(overview, SDMAlertGeoFenceActivity.class).get();
        // The map draws the fence, and the miles field is filled, before the field is edited.
        SignedInHome.frames(fence); // the map loads and draws the fence
        EditText miles = fence.findViewById(R.id.etGeoFenceMiles);
        miles.setText("12");
        // Replacing the first two characters of "12" leaves "3", an edit over a selection rather
        // than a setText.
        miles.getText().replace(0, 2, "3"); // the person selects the radius and types over it
        fence.findViewById(R.id.btnAlertApply).performClick();
        confirmSaved(overview, fence);

        tap(overview.get(), "Home");
        SDMAlertGeoFenceActivity reopened = open(overview, SDMAlertGeoFenceActivity.class).get();
        // Reopened after the save, the radius reads back from the server as the decimal "3.0".
        assertEquals("3.0", ((EditText) reopened.findViewById(R.id.etGeoFenceMiles)).getText().toString());
    }

    @Test
    public void aNewGeofenceNeedsAPlaceFoundBySearchAndIsThenSaved() throws Exception {
        // the host: location allowed and on, the phone's last fix near the stand-in's places
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The host's location service is switched on, along with the permission above.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.6846);
        fix.setLongitude(-117.8265);
        // The app's stored last fix, which the search works from.
        SDMApplication.getInstance().setLastLocation(fix);
        ActivityController<SDMAlertSettingActivity> overview = overview();
        // Adding starts the geo-fence screen with no place chosen.
        overview.get().findViewById(R.id.tvGeoFenceAdd).performClick();
        SDMAlertGeoFenceActivity fence = open(overview, SDMAlertGeoFenceActivity.class).get();
        // Applying before any search is refused with a toast.
        fence.findViewById(R.id.btnAlertApply).performClick();
        assertEquals("Please search for a location", ShadowToast.getTextOfLatestToast());

        TextView search = fence.findViewById(R.id.tvGeoFenceSearch);
        search.setText("Harbor Coffee");
        // Triggers the place lookup as the keyboard would; settle waits for its answer.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        settle();
        ((EditText) fence.findViewById(R.id.etGeoFenceName)).setText("Coffee");
        ((EditText) fence.findViewById(R.id.etGeoFenceMiles)).setText("2");
        fence.findViewById(R.id.rbGeoFenceExclusive).performClick(); // "Home" is the one inclusive fence
        fence.findViewById(R.id.btnAlertApply).performClick();
        // Same confirmation and hand-back as the other edits.
        confirmSaved(overview, fence);
        // Rebuilt so the new fence and its address are read back from the server.
        overview.pause().stop().destroy();
        String reopened = shown(overview().get());
        assertTrue(reopened, reopened.contains("Coffee") && reopened.contains("2101 Harbor Way"));
    }
}
