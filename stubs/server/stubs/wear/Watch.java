// Stand-in for the watch device: runs the watch program (its Application WSDMApplication and its screens) in this
// process beside the phone app that Robolectric starts from the manifest; test scope only.
package stubs.wear;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.teltara.bluelink.activity.SDMSplashActivity;
import com.teltara.bluelink.app.WSDMApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;

/**
 * What the watch's system does for its program: creates its Application, attaches the screens and
 * services that start from then on to it, and runs each service the program starts. Phone and watch
 * share this process, so they share one preference store, the phone's.
 */
public final class Watch {
    private Watch() {
    }

    /** Starts the watch program's Application and returns the intent of its launcher. */
    public static Intent start() throws ReflectiveOperationException {
        Application phone = RuntimeEnvironment.getApplication();
        JobHost.start(phone); // the phone's side of the link works through WorkManager
        RuntimeEnvironment.setQualifiers("+watch");
        Application watch = Instrumentation.newApplication(WSDMApplication.class, phone.getBaseContext());
        RuntimeEnvironment.application = watch;
        watch.onCreate();
        // Phone and watch share this process and so Hawk's one store: the watch's start pointed it at the
        // watch's file; it goes back to the phone's, which both read here (the phone's side of the link needs it).
        com.teltara.bluelink.helper.PreferenceProvider.initHawk(phone);
        // The permissions its splash asks for, as allowed by the user on an earlier start.
        shadowOf(watch).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        watch.registerActivityLifecycleCallbacks(new ServiceStarter(watch));
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(watch, SDMSplashActivity.class);
    }

    /** Runs the services that the watch's screens start, once each, as the system would. */
    private static final class ServiceStarter implements Application.ActivityLifecycleCallbacks {
        private final Application watch;
        private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

        ServiceStarter(Application watch) {
            this.watch = watch;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            Intent intent;
            // Started services run only when a watch screen is created, so one started at another
            // time waits for the next screen; the system would start it right away.
            while ((intent = shadowOf(watch).getNextStartedService()) != null) {
                if (intent.getComponent() == null) continue; // not addressed to a service of this program
                try {
                    Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                    ServiceController<? extends Service> service = running.get(type.getName());
                    // Each service is created once and then kept; nothing here destroys it after
                    // stopSelf, as the system would.
                    if (service == null) running.put(type.getName(), service = Robolectric.buildService(type, intent).create());
                    // The start id passed is the number of distinct services run so far, not a
                    // per-start count for this service as the system gives.
                    service.withIntent(intent).startCommand(0, running.size());
                } catch (ClassNotFoundException | ClassCastException e) {
                    // not a service of this program
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
