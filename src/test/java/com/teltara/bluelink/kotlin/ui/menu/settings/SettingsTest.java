/*
 * Runs the settings screens on the SignedInTest base, using its inherited helpers (tap, open,
 * started, typePin, texts, dialog, waitUntil) to move from one started activity to the next. A PIN
 * change takes three screens: the current PIN, checked by the server, then the new PIN, then its
 * confirmation. pinToken reports which PIN the account now accepts by running the biometric PIN
 * setup and reading whether it finishes with RESULT_OK. The notification tests change a switch and
 * an e-mail choice, then build settings again to see the saved state. One test points the
 * hma.baseUrl system property at an unreachable port to force a failure and restores it
 * afterwards.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.fcm.FCMService;
import com.teltara.bluelink.kotlin.ui.menu.SignedInTest;
import com.teltara.bluelink.kotlin.ui.menu.settings.forgetpin.SDMForgetPinStep1Activity;
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.SDMSetupTouchPINActivity;
import com.teltara.bluelink.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Settings, PIN change, forgotten PIN and biometric PIN against the stand-in server. */
public class SettingsTest extends SignedInTest {

    private SDMSettingsActivity settings() throws Exception {
        // A new settings screen each call, so state is always read fresh.
        SDMSettingsActivity settings = Robolectric.buildActivity(SDMSettingsActivity.class).setup().get();
        // Waits for a row from the notification list the server returns, so later lookups find the
        // list filled.
        waitUntil(() -> texts(settings).contains("Monthly Vehicle Health Report"));
        return settings;
    }

    @Test
    public void newPinNeedsAMatchingConfirmationAndIsThenTheAccountsPin() throws Exception {
        SDMSettingsActivity settings = settings();
        tap(settings, "Change PIN");
        Activity step1 = open(started(settings));
        // A wrong current PIN keeps step 1 open and shows the invalid message.
        typePin(step1, "1243");
        waitUntil(() -> step1.findViewById(R.id.tvPinInvalid).isShown());
        typePin(step1, "1234"); // checked by the stand-in
        Activity step2 = open(started(step1));
        typePin(step2, "5678");
        Activity step3 = open(started(step2));
        typePin(step3, "5679");
        // A confirmation that does not match shows this message and leaves step 3 open.
        assertEquals(step3.getString(R.string.ICUO_072), ((TextView) step3.findViewById(R.id.tvPinInvalid)).getText().toString());
        typePin(step3, "5678");
        // The save label is matched in upper case.
        tap(step3, step3.getString(R.string.save_txt).toUpperCase());
        waitUntil(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(step3.getString(R.string.VREF_0007)));
        // The new PIN is now accepted…
        assertEquals(Activity.RESULT_OK, pinToken("5678"));
        // …and the old one rejected.
        assertEquals(Activity.RESULT_CANCELED, pinToken("1234"));
    }

    /** Biometric PIN setup, opened as settings opens it after the fingerprint: a PIN token for the account's PIN. */
    private int pinToken(String pin) throws Exception {
        // An earlier dialog is dismissed, so it can't be mistaken for this run's rejection.
        if (dialog() != null) dialog().dismiss();
        // The settings activity only serves as the intent's context.
        Activity setup = open(new Intent(settings(), SDMSetupTouchPINActivity.class));
        typePin(setup, pin);
        // Setup ends one of two ways: it finishes when the PIN is accepted, or it shows a dialog
        // when it is rejected.
        waitUntil(() -> setup.isFinishing() || dialog() != null);
        // A rejection dialog counts as RESULT_CANCELED.
        return setup.isFinishing() ? shadowOf(setup).getResultCode() : Activity.RESULT_CANCELED;
    }

    @Test
    public void biometricPinSetupKeepsTheToken() throws Exception {
        assertEquals(Activity.RESULT_OK, pinToken("1234"));
        // The token is kept on the signed-in user.
        assertTrue(UserInfo.getInstance().getPinAuthToken() != null);
        // Touch-ID PIN use is switched on with it.
        assertTrue(UserInfo.getInstance().isEnablePINTouchID());
    }

    @Test
    public void forgottenPinIsResetAfterThePasswordAndTheSecurityAnswer() throws Exception {
        Activity step1 = open(new Intent(settings(), SDMForgetPinStep1Activity.class));
        ((EditText) step1.findViewById(R.id.etPassword)).setText("Drive2024!");
        tap(step1, "Submit");
        Activity question = open(started(step1));
        waitUntil(() -> texts(question).contains("What was the name of your first pet?"));
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Max");
        tap(question, "Submit");
        // A wrong answer keeps the question screen open with this message.
        waitUntil(() -> texts(question).contains("Incorrect Answer"));
        ((EditText) question.findViewById(R.id.etAnswer)).setText(" rex ");
        // The answer in lower case and with spaces is expected to pass.
        tap(question, "Submit");
        Activity step2 = open(started(question));
        typePin(step2, "2580");
        Activity step3 = open(started(step2));
        typePin(step3, "2580");
        tap(step3, step3.getString(R.string.save_txt).toUpperCase());
        waitUntil(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(step3.getString(R.string.VREF_0007)));
        // The reset PIN is the one the account now accepts.
        assertEquals(Activity.RESULT_OK, pinToken("2580"));
    }

    @Test
    public void notificationChoicesAndThisDevicesPushesAreKept() throws Exception {
        Robolectric.setupService(FCMService.class).onNewToken("push-token-1"); // what Firebase does when it issues a token
        // Waits until the token has reached the server, so the device list shows it.
        waitUntil(() -> PreferenceProvider.getGcmPreference().isTokenToServer());
        SDMSettingsActivity settings = settings();
        tap(settings, "Registered devices");
        Activity devices = open(started(settings));
        // Exactly one device, the one just registered.
        assertTrue(texts(devices), ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.rvDevice)).getAdapter().getItemCount() == 1);

        SwitchButton push = settings.findViewById(R.id.sbNotificationSwitch);
        assertTrue(push.isEnabled() && push.isChecked());
        push.performClick();
        // The switch reports its save with a toast.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(firstEmailChoice(settings).isSelected());
        firstEmailChoice(settings).performClick();
        // The choice deselects only once the server has taken it.
        waitUntil(() -> !firstEmailChoice(settings).isSelected());

        // A new settings screen reads both changes back from the server.
        SDMSettingsActivity again = settings();
        assertFalse(((SwitchButton) again.findViewById(R.id.sbNotificationSwitch)).isChecked());
        assertFalse(firstEmailChoice(again).isSelected());
    }

    @Test
    public void aNotificationChoiceThatIsNotSavedShowsTheError() throws Exception {
        SDMSettingsActivity settings = settings();
        // The address is saved so it can be restored.
        String server = System.getProperty("hma.baseUrl");
        System.setProperty("hma.baseUrl", "http://127.0.0.1:9/"); // the network is gone
        try {
            firstEmailChoice(settings).performClick();
            waitUntil(() -> dialog() != null);
            assertTrue(dialog() != null);
        } finally {
            // Restored in finally, so later tests reach the server even after a failure.
            System.setProperty("hma.baseUrl", server);
        }
    }

    /** The e-mail choice of the first alert (remote door lock). */
    private static View firstEmailChoice(Activity settings) {
        texts(settings);
        // findViewById on the list returns the first matching icon, which lies in the first row.
        return ((ViewGroup) settings.findViewById(R.id.rvNotificationContent)).findViewById(R.id.ivItemEmail);
    }
}
