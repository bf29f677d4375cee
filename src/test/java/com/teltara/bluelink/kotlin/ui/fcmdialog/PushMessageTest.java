/*
 * Feeds data messages straight into FCMService.onMessageReceived and checks what the app shows for
 * them, using SignedInHome for sign-in, screens and dialog text. When the message center has been
 * opened from the drawer, a push opens SDMGCMMessageDialogActivity at once. With only home open,
 * the push becomes a notification whose tap opens the same dialog. deliver builds the payload and
 * push also opens the resulting dialog. The dialog's text doubles as the assertion message, so a
 * failure shows what was on screen.
 */
package com.teltara.bluelink.kotlin.ui.fcmdialog;

import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dialogText;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.next;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.open;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.fcm.FCMService;
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity;
import com.teltara.bluelink.kotlin.ui.home.messagecenter.SDMMessageCenterActivity;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** A push that Firebase hands to FCMService while the app is in use opens its in-app dialog. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushMessageTest {
    private SignedInHome home;
    /**
     * Set only by inApp(); push() passes it on so the dialog started from that screen can be
     * found.
     */
    private ActivityController<SDMMessageCenterActivity> inApp;

    @Before
    public void signIn() throws Exception {
        home = SignedInHome.start(0);
    }

    /** A screen over home is in front, so the app shows a push at once rather than as a notification. */
    private void inApp() throws Exception {
        inApp = home.fromDrawer(R.id.clMenuMessage, SDMMessageCenterActivity.class);
    }

    @After
    public void stopServer() throws Exception {
        home.stop();
    }

    /** What Firebase does with a data message: onMessageReceived with the data the sender put in. */
    private static void deliver(String message, String msgType, String source, String custom) {
        // custom is pasted right after the vin field inside the custom object, so it must be empty
        // or begin with a comma. An empty custom leaves an object holding only vin, while
        // ,"hazard_lamp":"on" adds that field after vin.
        String optional = "{\"msgType\":\"" + msgType + "\",\"source\":\"" + source
                + "\",\"custom\":{\"vin\":\"STANDIN0GAS000001\"" + custom + "}}";
        // Each push gets a new service instance that is called directly, so nothing here passes
        // through Firebase itself.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder("push@example.com")
                .addData("message", message).addData("optional", optional).build());
    }

    private Activity push(String message, String msgType, String source, String custom) throws Exception {
        deliver(message, msgType, source, custom);
        return open(inApp, SDMGCMMessageDialogActivity.class).get();
    }

    @Test
    public void eachPushTypeOpensItsDialog() throws Exception {
        inApp();
        // Each row gives the push and what its dialog must show; the last column is a string
        // resource name, except the literal OK.
        String[][] types = {
                // message, msgType, source, custom fields, action, a button the dialog offers
                {"Your doors are unlocked.", "LOCK", "car_status_alert", "", "DoorsUnlocked", "alert_view"},
                {"Your battery is low.", "BAT_1", "batter_discharge", ",\"call_center_contact\":\"18005550100\"", "BatteryDischarge", "alert_call"},
                {"Your car was bumped while parked.", "SVM", "find_mycar_svm", "", "SVM", "alert_view"},
                {"Walk the last mile.", "LMG_1", "last_mile_guidance", ",\"vehicleLoc\":\"33.7,-117.9\"", "LastMileGuidance", "alert_view"},
                {"Maintenance is due.", "M", "Maintenance", "", "Maintenance", "OK"},
        };
        for (String[] type : types) {
            Activity dialog = push(type[0], type[1], type[2], type[3]);
            assertEquals(type[4], dialog.getIntent().getStringExtra("gcm_action"));
            // The resource name is resolved at run time with getIdentifier. A renamed string
            // therefore fails here with a not-found error rather than at compile time.
            String button = type[5].equals("OK") ? "OK" : dialog.getString(dialog.getResources().getIdentifier(type[5], "string", dialog.getPackageName()));
            assertTrue(dialogText(), dialogText().contains(type[0]) && dialogText().contains(button));
            // Each dialog screen is finished before the next row, so every push starts with no
            // dialog screen left open.
            dialog.finish();
        }
    }

    @Test
    public void aLampPushAsksToTurnTheLampsOff() throws Exception {
        inApp();
        Activity dialog = push("Your hazard and tail lamps are on.", "THL_1", "tail_hazard_lamp",
                ",\"hazard_lamp\":\"on\",\"tail_lamp\":\"on\"");
        assertEquals("AlarmLamp", dialog.getIntent().getStringExtra("gcm_action"));
        assertTrue(dialogText(), dialogText().contains(dialog.getString(R.string.alert_turn_on_hm_tl_title)));
        // the confirm button carries the confirm label and goes on to the PIN
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog.getString(R.string.alert_maintenance_btn_yes_2)).performClick();
        Intent pin = next(dialog);
        // pin is null when nothing followed the tap; the null goes into the comparison, so the
        // failure shows the dialog text instead of throwing.
        assertEquals(dialogText(), SDMEnterPinActivity.class.getName(), pin == null ? null : pin.getComponent().getClassName());
    }

    @Test
    public void aPushOnTheHomeScreenIsANotificationThatOpensTheDialog() throws Exception {
        // inApp() is not called here, so only home is in front and the push goes to the
        // notification tray.
        deliver("Your doors are unlocked.", "LOCK", "car_status_alert", "");
        NotificationManager notifications = home.home.get().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // send() fires the notification's PendingIntent as a tap would, which starts the dialog
        // screen from home.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send(); // the person taps it
        open(home.home, SDMGCMMessageDialogActivity.class).get();
        assertTrue(dialogText(), dialogText().contains("Your doors are unlocked."));
    }
}
