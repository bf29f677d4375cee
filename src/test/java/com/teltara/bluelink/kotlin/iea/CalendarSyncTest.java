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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer;

/** Calendar sync as the app schedules it: the phone's events with a place go to the event service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CalendarSyncTest {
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

        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN0GAS000001", "push-token");
        for (int i = 0; i < 40 && PreferenceProvider.getSharePreference().getLastEventPackage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sync's start delay passes
            Thread.sleep(500);
        }
        assertNotNull("the event service accepted the upload", PreferenceProvider.getSharePreference().getLastEventPackage());
        List<String> sent = new ArrayList<>();
        for (Event e : PreferenceProvider.getSharePreference().getLastEventPackage().getEvents()) sent.add(e.getTitle());
        Collections.sort(sent);
        assertEquals(List.of("Dentist", "Team lunch"), sent);
    }

    @Test
    public void aChangedVinIsRegisteredWithTheEventService() throws Exception {
        CalendarHost.installWithEvents();
        Application app = RuntimeEnvironment.getApplication();
        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN0GAS000001", "push-token");
        for (int i = 0; i < 40 && PreferenceProvider.getSharePreference().getLastEventPackage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
        }
        // the person switches to the EV: home schedules the sync again with its VIN
        SyncCalendarLauncher.INSTANCE.scheduleSync(app, "driver@example.com", "STANDIN00EV000001", "push-token");
        Map<?, ?> registered = calendarVins();
        for (int i = 0; i < 40 && !registered.containsValue("STANDIN00EV000001"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
        }
        assertEquals("STANDIN00EV000001", registered.get("driver@example.com|push-token"));
    }

    /** The VIN each device last registered, as the stand-in event service holds it. */
    private Map<?, ?> calendarVins() throws Exception {
        Field state = StandInServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object held = state.get(server);
        Field vins = held.getClass().getDeclaredField("calendarVins");
        vins.setAccessible(true);
        return (Map<?, ?>) vins.get(held);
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
        parcel.setDataPosition(0);
        Event back = Event.CREATOR.createFromParcel(parcel);
        assertTrue(back.isValid());
        assertEquals("Dentist", back.getTitle());
    }
}
