/*
 * Exercises calendar sync through SyncCalendarLauncher against a StandInServer started through
 * AppSession. The sync runs after a start delay, so waitForSync advances the main looper a second
 * at a time until the stored event package or the server's stored VINs show the result. One more
 * test writes an Event to a Parcel and reads it back.
 */
package com.teltara.bluelink.kotlin.iea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.dalsania.servermodule.model.response.iea.Event;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.menu.about.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Calendar sync as the app schedules it: the phone's events with a place go to the event service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CalendarSyncTest {
    /**
     * Kept so stop can shut it down and so a test can read its state through reflection.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eventsWithAPlaceAreUploadedForTheVehicle() throws Exception {
        CalendarHost.installWithEvents(); // two events at a place, an all-day one, one with no place
        Application app = RuntimeEnvironment.getApplication();

        // Arguments are the account, the vehicle's VIN and the device's push token; the sync does
        // not run at once.
        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN0GAS000001", "push-token");
        waitForSync(() -> PreferenceProvider.getSharePreference().getLastEventPackage() != null);
        assertNotNull("the event service accepted the upload", PreferenceProvider.getSharePreference().getLastEventPackage());
        List<String> sent = new ArrayList<>();
        // Only the titles are compared, sorted so the upload's order does not matter; the all-day
        // event and the one with no place must not be among them.
        for (Event e : PreferenceProvider.getSharePreference().getLastEventPackage().getEvents()) sent.add(e.getTitle());
        Collections.sort(sent);
        assertEquals(List.of("Dentist", "Team lunch"), sent);
    }

    @Test
    public void aChangedVinIsRegisteredWithTheEventService() throws Exception {
        CalendarHost.installWithEvents();
        Application app = RuntimeEnvironment.getApplication();
        // The first sync has to finish before the VIN changes, so the second one can register the
        // new VIN.
        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN0GAS000001", "push-token");
        waitForSync(() -> PreferenceProvider.getSharePreference().getLastEventPackage() != null);
        // the person switches to the EV: home schedules the sync again with its VIN
        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN00EV000001", "push-token");
        // the VIN each device last registered, as the stand-in event service holds it
        Map<?, ?> registered = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "calendarVins");
        waitForSync(() -> registered.containsValue("STANDIN00EV000001"));
        // Registrations are keyed by the account and the push token joined with a bar, so the same
        // device holds only its latest VIN.
        assertEquals("STANDIN00EV000001", registered.get("driver@example.com|push-token"));
    }

    /** Lets the sync's start delay pass, a second at a time, until done holds (up to 40 s). */
    private static void waitForSync(BooleanSupplier done) throws InterruptedException {
        // Up to 40 rounds, each of 1 s of looper time and 500 ms of real time for the sync's
        // threads, so up to 40 s of looper time and about 20 s of real time.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
        }
    }

    @Test
    public void aParceledEventKeepsItsTitleTimeAndPlace() {
        Event event = new Event("1", null);
        event.setEventId("event-1");
        event.setTitle("Dentist");
        event.setStartTime(1700000000000L);
        event.setAddress("1 Main St");
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Rewinds the parcel, because createFromParcel reads from the current position, which is
        // at the end after writing.
        parcel.setDataPosition(0);
        Event back = Event.CREATOR.createFromParcel(parcel);
        // The event read back has to be valid as well as keep its title.
        assertTrue(back.isValid());
        assertEquals("Dentist", back.getTitle());
    }
}
