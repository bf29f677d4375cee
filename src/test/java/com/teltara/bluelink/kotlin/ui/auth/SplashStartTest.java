/*
 * Checks the app's launch path. The package manager's launch intent must name the splash screen,
 * and once the splash's version request to StandInServer returns, it must start sign-in and finish
 * itself.
 */
package com.teltara.bluelink.kotlin.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/** The launcher named by the manifest asks the server for the app version, then opens sign-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashStartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointClientsHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherPassesItsChecksAndOpensSignIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This shows that the manifest's launcher entry is the splash, and not only that the
        // splash works when built directly.
        assertEquals(SDMSplashActivity.class.getName(), launch.getComponent().getClassName());
        // The splash is built from the launch intent itself, so it gets the same action and
        // categories as a real launch.
        SDMSplashActivity splash = Robolectric.buildActivity(SDMSplashActivity.class, launch).setup().get();
        Intent next = null;
        // Runs up to 100 rounds of idle, check, then a 50 ms sleep, about five seconds, for the
        // version reply to reach the main looper.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertNotNull("sign-in was not opened", next);
        assertEquals(SDMSignInActivity.class.getName(), next.getComponent().getClassName());
        // The splash must have finished, so it does not stay under sign-in.
        assertTrue(splash.isFinishing());
    }
}
