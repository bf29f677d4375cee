/*
 * Brings up the app's SamsungProviderService as the accessory SDK would. Setup runs the androidx
 * startup provider so WorkManager is initialised, starts JobHost, and asks WearCommandSender to
 * start the service. It then gets the agent from requestAgent once the main looper idles. Tests
 * play the watch: connect makes a SAPeerAgent and offers it to the provider, while send and
 * received carry JSON messages in each direction. Answers come from WorkManager jobs on other
 * threads, so waitUntil alternates idling the looper and sleeping, and teardown cancels queued
 * work so none outlives the test.
 */
package com.teltara.bluelink.kotlin.wear.tizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAccessory;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.teltara.bluelink.kotlin.wear.WearCommandSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.wear.JobHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The phone's side of the Samsung (Tizen) watch link: the provider agent that the phone app starts, with the
 * accessory host's part (a watch asking to connect, its messages) played here.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SamsungLinkTest {
    /**
     * An actionID 30 request whose payload is itself a JSON string, hence the escaped quotes. The
     * %d takes the send time in milliseconds.
     */
    private static final String VERSION_REQUEST = "{\"header\":{\"actionID\":30,\"timeStamp\":%d},"
            + "\"payload\":\"{\\\"versionName\\\":\\\"4.3.0\\\",\\\"versionCode\\\":44454}\"}";
    private SamsungProviderService provider;

    @Before
    public void startTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the androidx startup initialisers, WorkManager's among them, so
        // WorkManager.getInstance works in the jobs and in teardown.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        JobHost.start(app); // the requests run as WorkManager jobs
        WearCommandSender.INSTANCE.startSamsungService(app);
        // A one-slot array so the callback can hand the agent out of the anonymous class.
        SAAgentV2[] agent = {null};
        SAAgentV2.requestAgent(app, SamsungProviderService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                agent[0] = available;
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
        // Idles the main looper before agent[0] is read, so a callback posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        provider = (SamsungProviderService) agent[0];
    }

    @After
    public void endTheQueuedRequests() throws Exception {
        // Waits until the cancel is applied; the short sleep and the idle let worker threads and
        // their main-thread posts wind down before the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms looper time plus 50 ms real sleep, about 5 s of wall
        // time. On timeout it returns silently and leaves the failure to the assertion that
        // follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private SAPeerAgent connect(String vendor, String product) {
        SAPeerAgent watch = new SAPeerAgent(new SAPeerAccessory(vendor, product));
        // The provider decides on the peer from its accessory's vendor and product; the idle lets
        // the accept or reject finish.
        provider.onServiceConnectionRequested(watch);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    @Test
    public void samsungWatchIsAcceptedAndItsRequestAnswered() throws Exception {
        SAPeerAgent watch = connect("SAMSUNG", "SAMSUNG");
        assertTrue(watch.send(String.format(VERSION_REQUEST, System.currentTimeMillis())));
        waitUntil(() -> !watch.received().isEmpty());
        ResponseBasicEvent answer = ResponseBasicEvent.toEvent(watch.received().get(0));
        assertEquals(30, answer.getActionID());
        assertEquals(200, answer.getResponseCode());
    }

    @Test
    public void anotherMakersWatchIsRejected() {
        // Product OTHER is refused, so send over that peer returns false.
        assertFalse(connect("SAMSUNG", "OTHER").send(String.format(VERSION_REQUEST, System.currentTimeMillis())));
    }

    @Test
    public void pushOnThePhoneIsForwardedToTheWatch() throws Exception {
        SAPeerAgent watch = connect("SAMSUNG", "SAMSUNG");
        // what FCMService does with each push it shows
        WearCommandSender.INSTANCE.sendPush("Your vehicle's doors are unlocked.");
        waitUntil(() -> !watch.received().isEmpty());
        ResponseBasicEvent push = ResponseBasicEvent.toEvent(watch.received().get(0));
        // A push reaches the watch as actionID 31, with the message text as its payload.
        assertEquals(31, push.getActionID());
        assertEquals("Your vehicle's doors are unlocked.", push.getPayload());
    }
}
