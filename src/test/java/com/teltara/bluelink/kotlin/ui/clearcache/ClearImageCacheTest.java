package com.teltara.bluelink.kotlin.ui.clearcache;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.teltara.bluelink.PhoneJobs;
import com.teltara.bluelink.PhoneStart;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.image.GlideImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;

import stubs.server.StandInServer;

/** The daily image-cache clean, scheduled as the home screen schedules it, after the chosen vehicle's image was loaded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearImageCacheTest {

    @Test
    public void aDayLaterTheImageCacheIsEmpty() throws Exception {
        PhoneStart.newProcess();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        PhoneStart.prepare();
        StandInServer server = StandInServer.start();
        server.pointClientsHere();
        UserInfo.getInstance().resetUserInfo();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The vehicle must be chosen first, since the image URL comes from the selected
            // vehicle's details.
            chooseVehicle(0);
            // the vehicle's first image, through the loader the home card uses
            String url = UserInfo.getInstance().getSelectedVehicleDetail().getVehicleDetails().getImagesURLList().get(0);
            ImageView card = new ImageView(app);
            // The listener sets the drawable on card when the load completes, which is what the
            // wait below watches.
            GlideImageLoader.INSTANCE.loadUrlWithListener(app, url, true, new GlideImageLoader.ImageViewDrawableListener(card));
            waitUntil(() -> card.getDrawable() != null);
            assertNotNull("the vehicle image is loaded", card.getDrawable());
            File cache = new File(app.getCacheDir(), "image_manager_disk_cache"); // Glide's disk cache
            assertTrue("the image is in the cache", cache.list().length > 1); // the cache's journal and the image

            // The following loop polls every 50 ms, with no upper bound, until a WorkInfo tagged
            // CLEAR_IMG_TAG exists; get() blocks on WorkManager's future.
            new ClearDailyImageViewModel(app).scheduleDailyClear();
            while (WorkManager.getInstance(app).getWorkInfosByTag("CLEAR_IMG_TAG").get().isEmpty()) Thread.sleep(50);
            Thread.sleep(300); // WorkManager hands it to the JobScheduler
            // One minute past a full day, so the clock is strictly beyond the day's delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24).plusMinutes(1));
            PhoneJobs.runScheduledJobs(); // the JobScheduler starts it, its day's wait over
            // Up to 150 rounds, each of one simulated second and 100 ms of real sleep, so about 15
            // s of real time at most. It ends early once the directory is empty or gone, since
            // list() returns null for a missing directory.
            for (int i = 0; i < 150 && cache.list() != null && cache.list().length > 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }
            // A deleted directory counts as empty.
            assertEquals("image cache files", 0, cache.list() == null ? 0 : cache.list().length);
        } finally {
            server.stop();
        }
    }
}
