/*
 * Drives background work by hand under Robolectric. runQueuedJobs takes the work items
 * ShadowHostJobScheduler recorded and runs each through its JobIntentService's onHandleWork.
 * runScheduledJobs starts every pending job whose service is a JobService. completeDownloads
 * fetches each unfinished DownloadManager request over a real URL connection into its destination
 * and sends the completion broadcast. Each method returns how many it handled.
 */
package com.teltara.bluelink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part in the app's background work (host side, not a test): the JobScheduler runs the
 * work the app queued for its job services and the jobs WorkManager scheduled, and the DownloadManager
 * fetches each file the app asked for into its destination and broadcasts that it completed.
 * Robolectric's JobScheduler runs nothing, and its DownloadManager downloads nothing.
 */
public final class PhoneJobs {
    private PhoneJobs() {
    }

    /** Runs each queued work item through its JobIntentService, as the JobScheduler does; returns how many ran. */
    public static int runQueuedJobs() throws Exception {
        List<Object[]> work;
        // Copied and cleared under the same lock enqueue uses, so work queued while these run
        // waits for the next call; it is neither run twice nor lost.
        synchronized (ShadowHostJobScheduler.queued) {
            work = new ArrayList<>(ShadowHostJobScheduler.queued);
            ShadowHostJobScheduler.queued.clear();
        }
        // The platform numbers downloads from 1; the app takes 0 for "none yet".
        if ((long) ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter") < 0) {
            ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", 0L);
        }
        // onHandleWork is protected on JobIntentService. Invoking the base declaration through
        // reflection dispatches to each subclass's override.
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (Object[] job : work) {
            // job[0] is the JobInfo and job[1] the JobWorkItem, in the pair order enqueue stores.
            Class<?> service = Class.forName(((JobInfo) job[0]).getService().getClassName());
            @SuppressWarnings("unchecked")
            ServiceController<? extends JobIntentService> controller =
                    Robolectric.buildService((Class<? extends JobIntentService>) service).create();
            onHandleWork.invoke(controller.get(), ((JobWorkItem) job[1]).getIntent());
            controller.destroy();
        }
        return work.size();
    }

    /** Starts each scheduled job of a JobService (WorkManager's), as the JobScheduler does once its time has come. */
    public static int runScheduledJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int ran = 0;
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            Class<?> service = Class.forName(job.getService().getClassName());
            // A JobIntentService extends Service, not JobService, so its jobs are skipped here and
            // run by runQueuedJobs instead.
            if (!JobService.class.isAssignableFrom(service)) continue;
            // JobParameters has no public constructor. The id and extras are set by field so that
            // onStartJob reads the job's own values.
            JobParameters parameters = Shadow.newInstanceOf(JobParameters.class);
            ReflectionHelpers.setField(parameters, "jobId", job.getId());
            ReflectionHelpers.setField(parameters, "extras", job.getExtras());
            @SuppressWarnings("unchecked")
            JobService started = Robolectric.buildService((Class<? extends JobService>) service).create().bind().get();
            // Neither onStartJob's return value nor any later jobFinished is awaited; a job counts
            // once it has started.
            started.onStartJob(parameters);
            ran++;
        }
        return ran;
    }

    /** Fetches each download not yet done into its destination and broadcasts its completion; returns how many. */
    public static int completeDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        // Ids are probed upward from 0 until as many requests as the shadow holds have been found.
        // With requests 1 and 2, id 0 is skipped, and the loop stops after id 2 once seen reaches
        // 2.
        for (long id = 0, seen = 0; seen < downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            if (request == null) continue;
            seen++;
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            // Finished requests are skipped, so a second call fetches only new or still-pending
            // ones.
            if (shadow.getStatus() == DownloadManager.STATUS_SUCCESSFUL || shadow.getStatus() == DownloadManager.STATUS_FAILED) continue;
            File file = new File(shadow.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(shadow.getUri().toString()).openStream(); OutputStream out = new FileOutputStream(file)) {
                // transferTo returns the number of bytes copied, which becomes both the total size
                // and the progress.
                shadow.setTotalSize(in.transferTo(out));
                shadow.setBytesSoFar(shadow.getTotalSize());
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (java.io.IOException e) {
                shadow.setStatus(DownloadManager.STATUS_FAILED);
            }
            // setPackage limits the broadcast to the app's own receivers.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            done++;
        }
        return done;
    }
}
