/*
 * Covers the start flow's rarer branches, each chosen by a system property: a minimum version that
 * forces an update, a newer latest version that offers one, and an access token used up after a
 * set number of requests. Each test sets its property before calling startServer, so the server
 * starts with that setting; this is why there is no @Before. The @After clears all three
 * properties so that none carries into the next test. The helpers poll the paused main looper for
 * the next started activity and gather the text of a view tree.
 */
package com.teltara.bluelink.kotlin.ui.auth;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.dialog.progress.ProgressDialog2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The start's other branches, each set off by a setting of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartBranchesTest {
    private StandInServer server;

    /**
     * Same steps as SignInTest's setup: it starts the server, points the clients at it, adds the
     * androidx startup provider and clears the user.
     */
    private void startServer() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        UserInfo.getInstance().resetUserInfo();
    }

    @After
    public void stop() {
        server.stop();
        // All three are cleared whatever the test set; clearing one that was never set does
        // nothing.
        System.clearProperty("standin.minimumVersion");
        System.clearProperty("standin.accessTokenUses");
        System.clearProperty("standin.latestVersion");
    }

    @Test
    public void aRequiredNewerVersionShowsTheForcedUpdate() throws Exception {
        // Sets the server's minimum version to 9.0.0, and the asserts expect the app's version to
        // be below it.
        System.setProperty("standin.minimumVersion", "9.0.0");
        startServer();
        SDMSplashActivity splash = Robolectric.buildActivity(SDMSplashActivity.class).setup().get();
        Intent next = next(splash);
        assertEquals(SDMGCMUpdateDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FATAL", next.getStringExtra("Type"));
        // Built from the splash's intent so the update screen reads the Type extra and shows its
        // dialog.
        Robolectric.buildActivity(SDMGCMUpdateDialogActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("no longer supported"));
        assertTrue(texts, texts.contains(splash.getString(R.string.update_mandatory_btn)));
    }

    @Test
    public void laterOnTheOptionalUpdateGoesOnToSignIn() throws Exception {
        // Only the latest version is raised, so the update is offered with a Later choice rather
        // than forced.
        System.setProperty("standin.latestVersion", "9.0.0");
        startServer();
        SDMSplashActivity splash = Robolectric.buildActivity(SDMSplashActivity.class).setup().get();
        Intent prompt = next(splash);
        Activity update = Robolectric.buildActivity(SDMGCMUpdateDialogActivity.class, prompt).setup().get();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isFinishing());
        // Robolectric does not pass results between activities on its own. The update's result
        // code and data are handed to the splash as the result for the prompt intent.
        shadowOf(splash).receiveResult(prompt, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals(SDMSignInActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedForAKeptSignIn() throws Exception {
        // Each access token serves one request, so the features request after the vehicle list
        // must trigger a refresh.
        System.setProperty("standin.accessTokenUses", "1");
        startServer();
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        signIn.findViewById(R.id.keepBox).performClick();
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        signIn.findViewById(R.id.loginButton).performClick();
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next(signIn)).setup().get();
        waitUntil(() -> PreferenceProvider.getSharePreference().getVehicleResponse() != null); // the token's one request
        // The token before the refresh, kept to compare with the one after.
        String first = UserInfo.getInstance().getAuthToken();
        select.onVehicleSelected(0); // the features request meets the used-up token
        // Waits for a dialog that is not a progress dialog; its Accept label shows the features
        // request got through.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog2));
        String texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("Accept"));
        // A different token shows the refresh replaced it in UserInfo.
        assertNotEquals(first, UserInfo.getInstance().getAuthToken());
    }

    private static Intent next(Activity from) throws InterruptedException {
        Intent[] next = {null};
        // Intents without a component are consumed and skipped, because each round takes the next
        // one. Unlike SignInTest's helper, this one does not stop on a dialog.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // Fails the test when nothing started within the wait.
        assertNotNull(next[0]);
        return next[0];
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String texts(View view) {
        // A TextView ends its branch and gives its text on a line; groups join their children's
        // text in child order.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
