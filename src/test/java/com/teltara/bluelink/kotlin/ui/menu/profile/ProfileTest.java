/*
 * Tests the profile screen and the screens it opens, each opened from the intent the profile
 * started. Results are checked on a newly built profile rather than on the old one. profile builds
 * and sets up the screen and waits for the driver invitation entry before returning. rowOf and
 * page find a row by its text and a fragment's view by its position. picture and pickImage play
 * the system's part in choosing a photo, feeding the permission, chooser and crop results back
 * into the activity.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsania.servermodule.model.response.profilesetting.POISettings;
import com.kyleduo.switchbutton.SwitchButton;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.menu.SignedInTest;
import com.teltara.bluelink.kotlin.ui.menu.profile.driversetting.SDMCalendarPromptActivity;
import com.teltara.bluelink.kotlin.ui.menu.profile.main.SDMProfileActivity;
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton;
import com.teltara.commonlib.text.CommonPickerTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The profile and its edit screens, opened with the intents the profile builds, saved to the stand-in server. */
public class ProfileTest extends SignedInTest {

    /**
     * A new instance on every call, so a later call shows freshly loaded data. If the text never
     * appears, the wait gives up after waitUntil's rounds and the test's own assertions fail.
     */
    private SDMProfileActivity profile() throws Exception {
        SDMProfileActivity profile = Robolectric.buildActivity(SDMProfileActivity.class).setup().get();
        waitUntil(() -> texts(profile).contains("Invite a driver"));
        return profile;
    }

    @Test
    public void profileShowsTheAccountVehicleAndContacts() throws Exception {
        String shown = texts(profile());
        for (String text : new String[] {"Family SUV", "STANDIN0GAS000001", "Renewal Date 01-01-2027", "Dana", "5550100",
                "1 Main Street", "Erin", "Primary Driver", "Your radio subscription is active."}) {
            // Each expected text is checked on its own, and the message carries the whole screen
            // text, so a failure shows what was there.
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void newNicknameIsShownAfterReopening() throws Exception {
        SDMProfileActivity profile = profile();
        tap(profile, "Edit nickname");
        Activity edit = open(started(profile));
        ((EditText) edit.findViewById(R.id.etNickName)).setText("Weekend Car");
        edit.findViewById(R.id.btnSave).performClick();
        // The edit screen finishing marks the end of the save; the new nickname is then read from
        // a newly built profile.
        waitUntil(edit::isFinishing);
        assertTrue(texts(profile()).contains("Weekend Car"));
    }

    @Test
    public void personalInfoContactPhoneAndEmergencyContactAreShownAfterReopening() throws Exception {
        SDMProfileActivity profile = profile();
        tap(profile, "Edit personal info");
        Activity personal = open(started(profile));
        ((CommonPickerTextView) personal.findViewById(R.id.ptvMiddleInit)).setText("Q");
        personal.findViewById(R.id.tvSave).performClick();
        // Each edit screen must finish before the next entry is tapped on the same profile.
        waitUntil(personal::isFinishing);

        tap(profile, "Edit contact info");
        Activity contact = open(started(profile));
        waitUntil(() -> !texts(contact).isEmpty() && contact.findViewById(R.id.tvPhoneNum) != null);
        ((CommonPickerTextView) contact.findViewById(R.id.tvPhoneNum)).setText("5550177");
        contact.findViewById(R.id.btnSave).performClick();
        waitUntil(contact::isFinishing);

        tap(profile, "Edit emergency contact");
        Activity emergency = open(started(profile));
        ((CommonPickerTextView) emergency.findViewById(R.id.ptvMobile)).setText("5550199");
        // The emergency contact screen is left by its back arrow, not by a save button; the number
        // must still appear on the rebuilt profile.
        emergency.findViewById(R.id.ivGoToLeft).performClick();
        waitUntil(emergency::isFinishing);

        String shown = texts(profile());
        // All three edits are checked on one newly built profile, after every edit screen has
        // closed.
        assertTrue(shown, shown.contains("Q\n") && shown.contains("5550177") && shown.contains("5550199"));
    }

    @Test
    public void invitationNeedsAValidEmailAndItsPermissionsAreKept() throws Exception {
        SDMProfileActivity profile = profile();
        tap(profile, "Invite a driver");
        Activity invite = open(started(profile));
        ((EditText) invite.findViewById(R.id.etFirstName)).setText("Pat");
        ((EditText) invite.findViewById(R.id.etLastName)).setText("Guest");
        ((EditText) invite.findViewById(R.id.etEmail)).setText("pat@example");
        // An address with no top-level domain is refused with a toast, and the screen stays open
        // for the second try.
        invite.findViewById(R.id.btnSendInvitation).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.etEmail)).setText("pat@example.com");
        invite.findViewById(R.id.btnSendInvitation).performClick();
        // Finishing shows that the invitation was accepted; the invitee's address is then read
        // from a new profile.
        waitUntil(invite::isFinishing);

        SDMProfileActivity again = profile();
        assertTrue(texts(again).contains("pat@example.com"));
        tap(again, "Permissions");
        // Kept so the permissions screen can be opened twice from the same intent, the second time
        // to read what was saved.
        Intent permissionsIntent = started(again);
        Activity permissions = open(permissionsIntent);
        waitUntil(() -> texts(permissions).contains("Find My Car"));
        // Sets Find My Car to No. Speed Alert is left as it was and must still read Yes after
        // reopening.
        rowOf(permissions, "Find My Car").findViewById(R.id.rbPermissionNo).performClick();
        tap(permissions, "Save");
        // The toast text marks the end of the save; only then is the screen reopened.
        waitUntil(() -> "Changes saved".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Activity reopened = open(permissionsIntent);
        waitUntil(() -> texts(reopened).contains("Find My Car"));
        assertTrue(((RadioButton) rowOf(reopened, "Find My Car").findViewById(R.id.rbPermissionNo)).isChecked());
        assertTrue(((RadioButton) rowOf(reopened, "Speed Alert").findViewById(R.id.rbPermissionYes)).isChecked());
    }

    /** The row that shows this text. */
    private static View rowOf(Activity activity, String text) {
        texts(activity);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches every view whose text contains the given text, ignoring case,
        // in tree order. The first match must therefore be the wanted row's label, and if none is
        // found this throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The row is taken to be the label's direct parent, so the ids looked up on it must sit
        // inside that same parent.
        return (View) found.get(0).getParent();
    }

    @Test
    public void driverSettingsFavouritePlacesAndCalendarPrompt() throws Exception {
        SDMProfileActivity profile = profile();
        tap(profile, "Driver settings");
        // Kept so the same settings screen can be opened again later to check what it loaded.
        Intent settingsIntent = started(profile);
        FragmentActivity settings = open(settingsIntent);
        waitUntil(() -> texts(settings).contains("Mirrors"));
        tap(settings, "Seat");
        rowOf(settings, "Seat heater on start").findViewById(R.id.sbToggleSwitch).performClick();
        // Fragment 0 holds the seat toggles and fragment 1 the favourite places, in the order the
        // fragment manager lists them.
        page(settings, 0).findViewById(R.id.btnSave).performClick();
        waitUntil(() -> "Settings saved.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ((RecyclerView) page(settings, 1).findViewById(R.id.rvFavouritePlaces)).getChildAt(0).findViewById(R.id.ivAdd).performClick();
        // The add button starts a place search for a result; the test answers it itself instead of
        // running that screen.
        ShadowActivity.IntentForResult search = shadowOf(settings).getNextStartedActivityForResult();
        POISettings place = new POISettings();
        place.setPOIName("Home");
        place.setPOIAddress("9 Elm Road, Springfield");
        // Clears the earlier save toast, so the wait after the second save sees only a new one.
        ShadowToast.reset();
        // The Index extra from the request is sent back in the result, or -1 if the request had
        // none.
        shadowOf(settings).receiveResult(search.intent, Activity.RESULT_OK, // as the place search answers
                new Intent().putExtra("POI_SEARCH", place).putExtra("Index", search.intent.getIntExtra("Index", -1)));
        page(settings, 1).findViewById(R.id.btnSave).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // A second instance built from the same intent must show what was kept: the new address
        // and the seat heater switch turned on.
        FragmentActivity again = open(settingsIntent);
        waitUntil(() -> texts(again).contains("9 Elm Road, Springfield"));
        tap(again, "Seat");
        assertTrue(((SwitchButton) rowOf(again, "Seat heater on start").findViewById(R.id.sbToggleSwitch)).isChecked());
        tap(again, "Calendar Settings");
        // The row is found by the calendar sync string read from resources, the same text the
        // screen shows.
        rowOf(again, again.getString(R.string.calendar_sync)).findViewById(R.id.ivPrompt).performClick();
        // Only the started intent is checked; the prompt screen itself is not opened.
        assertEquals(SDMCalendarPromptActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void seatPositionSliderShowsTheStoredPosition() throws Exception {
        SDMProfileActivity profile = profile();
        tap(profile, "Driver settings");
        FragmentActivity settings = open(started(profile));
        waitUntil(() -> texts(settings).contains("Mirrors"));
        tap(settings, "Seat");
        // stored 0 on a slider from -5 to 5: the middle of the bar
        SeekBar seat = rowOf(settings, "Seat position").findViewById(R.id.sbProgressSeekBar);
        // Progress counts from the slider's minimum: 0 − (−5) = 5.
        assertEquals(5, seat.getProgress());
    }

    private static View page(FragmentActivity activity, int index) {
        // The index follows the fragment manager's list; requireView throws if that fragment has
        // no view yet.
        return activity.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    @Test
    public void pickedPhotoIsCroppedSquareSavedAndShown() throws Exception {
        SDMProfileActivity profile = profile();
        profile.findViewById(R.id.image_profile).performClick();
        // A 300 × 200 picture, so a square crop of it can be at most 200 × 200.
        pickImage(profile, picture(300, 200));
        waitUntil(() -> !loading()); // the upload

        SDMProfileActivity again = profile();
        // The saved picture is read as Base64 text from the profile settings singleton; once
        // decoded it must be a readable image.
        String saved = ProfileSettingSingleton.Companion.getInstance().getProfileSettingResponse().getPicturesettings().get(0).getBinary();
        byte[] jpeg = Base64.decode(saved, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Both sides are 200: the 300 × 200 input cut down to its shorter side.
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        ImageView shown = ((RecyclerView) again.findViewById(R.id.rvProfile)).findViewById(R.id.image_profile);
        // Waits until the image view shows something other than a GradientDrawable, then asserts
        // the same, so a failure is reported by the assertion and not by a silent timeout.
        waitUntil(() -> shown.getDrawable() != null && !(shown.getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        assertNotSame(android.graphics.drawable.GradientDrawable.class, shown.getDrawable().getClass());
    }

    private File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The host's part, as the start driver's pick step does it: permissions, chooser result, crop activity. */
    private static void pickImage(Activity activity, File image) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED for every permission that
            // was asked.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // Idling lets the activity act on the grant and start the chooser.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // The chooser answers with a file Uri pointing at the picture.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop screen really runs from its intent, and its result code and data are handed
        // back unchanged.
        Activity cropper = open(crop.intent);
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
