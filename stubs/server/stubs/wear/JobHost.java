// Stand-in for the system's job scheduler, as far as WorkManager needs one here (test scope): Robolectric keeps the
// jobs that WorkManager schedules but runs none, and WorkManager's own in-process scheduler stands down under it.
package stubs.wear;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.ExecutionException;

/**
 * Runs the work that WorkManager holds queued (the phone's side of the watch link enqueues a worker for
 * each request), as the system runs due jobs: checked every 100 ms of the main looper's clock, for the
 * current run only.
 */
public final class JobHost {
    private JobHost() {
    }

    public static void start(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        Context run = RuntimeEnvironment.getApplication().getBaseContext();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (RuntimeEnvironment.getApplication().getBaseContext() != run) return; // a later run has its own
                WorkManagerImpl work = WorkManagerImpl.getInstance(context);
                try {
                    for (WorkInfo queued : work.getWorkInfos(WorkQuery.Builder
                            .fromStates(Collections.singletonList(WorkInfo.State.ENQUEUED)).build()).get()) {
                        // No constraint or delay on the queued work is checked: every ENQUEUED
                        // item is started at the next poll, where the system's scheduler would
                        // wait for them.
                        work.startWork(queued.getId().toString());
                    }
                } catch (InterruptedException | ExecutionException e) {
                    throw new IllegalStateException(e);
                }
                main.postDelayed(this, 100);
            }
        });
    }
}
