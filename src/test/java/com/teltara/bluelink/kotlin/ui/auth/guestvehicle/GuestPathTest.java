/*
 * Covers the paths without an account: the demo vehicle screen's skip, a vehicle that is not
 * connected, and the document job the demo login queues. Each test starts its own StandInServer
 * and stops it in a finally block, because the class has no setup or teardown methods. Screens are
 * built with Robolectric, and results are read from started intents, shown text or stored
 * preferences, with polling while the server's answers arrive on other threads.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.demoLogin;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.dalsania.servermodule.model.response.VehicleResponse;
import com.google.gson.Gson;
import com.teltara.bluelink.PhoneJobs;
import com.teltara.bluelink.PhoneStart;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.home.CarCareScreens;
import com.teltara.bluelink.kotlin.ui.home.guest.CCHomeActivity;
import com.teltara.bluelink.model.cc.headunit.CCVehicle;
import com.teltara.bluelink.util.features.FeatureNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** Without an account: the demo vehicle screen's skip leads to the guest list of years and models from the content service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuestPathTest {

    @Test
    public void skipShowsTheGuestYearsAndModels() throws Exception {
        // Pointed at before the startup provider and before any screen exists, so every client the
        // app makes talks to this server.
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        try {
            // Demo mode is set in stored preferences before the demo screen is built, so the
            // screen reads it as it opens.
            PreferenceProvider.getSharePreference().setDemoMode(true);
            Activity demo = Robolectric.buildActivity(SDMDemoSelectVehicleActivity.class).setup().get();
            demo.findViewById(R.id.demo_skip_selectvec_btn).performClick();
            // Read at once, because the skip starts the guest screen synchronously.
            Intent next = shadowOf(demo).getNextStartedActivity();
            assertEquals(CCSelectVehicleActivity.class.getName(), next.getComponent().getClassName());
            Activity guest = Robolectric.buildActivity(CCSelectVehicleActivity.class, next).setup().get();
            List<String> texts = new ArrayList<>();
            // Up to 60 rounds; each one drains the looper, swipes the year strip to its end, gives
            // the server's threads 50 ms and gathers the shown text again.
            for (int i = 0; i < 60 && !texts.contains("SANTA FE"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // a person's swipe along the year strip brings its last years into view
                ((RecyclerView) guest.findViewById(R.id.ccSelectVehicleHeaderlist)).scrollBy(10000, 0);
                Thread.sleep(50);
                // Cleared before each pass, so text from an earlier layout cannot satisfy the
                // check.
                texts.clear();
                texts(guest.getWindow().getDecorView(), texts);
            }
            assertTrue(texts.toString(), texts.contains("2018") && texts.contains("SANTA FE"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVehicleThatIsNotConnectedLeadsToTheGuestHome() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        try {
            PreferenceProvider.getSharePreference().setDemoMode(true);
            // the account's vehicles as sign-in keeps them: one that is not connected
            VehicleResponse vehicles = new Gson().fromJson("{\"nonConnectedvehicles\":[{\"vin\":\"STANDIN0NCV000001\","
                    + "\"modelYear\":\"2019\",\"series\":\"ELANTRA\"}],\"user\":{\"tncFlag\":\"Y\"}}", VehicleResponse.class);
            // The parsed response is passed through classifyVehicles before it is stored, so the
            // demo screen finds the vehicle where sign-in would have left it.
            PreferenceProvider.getSharePreference().setVehicleResponse(FeatureNavigator.INSTANCE.classifyVehicles(vehicles));
            SDMDemoSelectVehicleActivity demo = Robolectric.buildActivity(SDMDemoSelectVehicleActivity.class).setup().get();
            // Picks the only vehicle, the one that is not connected.
            demo.onVehicleSelected(0);
            Intent[] next = {null};
            // Stops only at an intent with a component, so the screen it names can be compared.
            waitUntil(() -> (next[0] = shadowOf(demo).getNextStartedActivity()) != null && next[0].getComponent() != null);
            assertEquals(CCHomeActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            // Set back to false whether or not the assertions passed.
            PreferenceProvider.getSharePreference().setSaveSkip(false);
            server.stop();
        }
    }

    @Test
    public void theDemoLoginsDocumentJobGetsTheDemoVehiclesDocuments() throws Exception {
        PhoneStart.newProcess(); // without it, what an earlier test left kept the demo login's job out of the queue
        // CarCareScreens.start returns the server it starts, which is stopped in the finally
        // block.
        StandInServer server = CarCareScreens.start();
        try {
            demoLogin();
            // the job that the demo login queued, run at once as on a phone
            waitUntil(() -> {
                try {
                    // Queued jobs run on each poll; the checked exception is rethrown unchecked,
                    // because BooleanSupplier cannot throw it.
                    PhoneJobs.runQueuedJobs();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                CCVehicle vehicle = PreferenceProvider.getSharePreference().getCcVehicle();
                // an earlier test's stored vehicle may still be there until the demo's job answers
                return vehicle != null && vehicle.getQrgUrl() != null && "2019".equals(vehicle.getYear());
            });
            CCVehicle documents = PreferenceProvider.getSharePreference().getCcVehicle();
            assertNotNull("the demo vehicle's document links", documents.getQrgUrl());
            assertEquals("2019 SONATA", documents.getYear() + " " + documents.getModel());
        } finally {
            server.stop();
        }
    }

    /**
     * Adds only TextViews that are shown, so the text of rows scrolled out or hidden is left out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
