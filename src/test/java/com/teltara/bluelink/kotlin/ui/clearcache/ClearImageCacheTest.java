package com.teltara.bluelink.kotlin.ui.clearcache;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.teltara.bluelink.PhoneJobs;
import com.teltara.bluelink.PhoneStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The daily image-cache clean, scheduled as the home screen schedules it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearImageCacheTest {

    @Test
    public void aDayLaterTheImageCacheIsEmpty() throws Exception {
        PhoneStart.newProcess();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        PhoneStart.prepare();
        Application app = RuntimeEnvironment.getApplication();
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache"); // Glide's disk cache
        cache.mkdirs();
        File image = new File(cache, "0123456789abcdef.0");
        Files.write(image.toPath(), new byte[] {1, 2, 3});

        new ClearDailyImageViewModel(app).scheduleDailyClear();
        while (WorkManager.getInstance(app).getWorkInfosByTag("CLEAR_IMG_TAG").get().isEmpty()) Thread.sleep(50);
        Thread.sleep(300); // WorkManager hands it to the JobScheduler
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24).plusMinutes(1));
        PhoneJobs.runScheduledJobs(); // the JobScheduler starts it, its day's wait over
        for (int i = 0; i < 150 && image.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertFalse("the cached image is removed", image.exists());
    }
}
