/*
 * Shadows the hidden JobSchedulerImpl so that every two-argument enqueue also records its job and
 * work item in a static list shared with PhoneJobs.
 */
package com.teltara.bluelink;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's JobScheduler (not a test): Robolectric's keeps a job's info but drops the work queued
 * with it, which a JobIntentService (FileDownloaderService) reads when the job runs. This one keeps it,
 * for {@link PhoneJobs#runQueuedJobs()}. Registered in robolectric.properties; Robolectric resets only the
 * shadows that its annotation processor lists (not run here), so {@link PhoneStart#newProcess()} clears it.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowHostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /**
     * Pairs of {JobInfo, JobWorkItem}, guarded by synchronizing on the list itself.
     */
    static final List<Object[]> queued = new ArrayList<>();

    /**
     * minSdk 26, because the enqueue overload that takes a JobWorkItem exists from API 26.
     */
    @Override
    @Implementation(minSdk = 26)
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            queued.add(new Object[] {job, work});
        }
        // The call to super comes after recording, so Robolectric's own handling and return value
        // stay as they were.
        return super.enqueue(job, work);
    }

    public static void reset() {
        synchronized (queued) {
            queued.clear();
        }
    }
}
