/*
 * Resets library singletons between runs and gives the application what a device process would
 * have. That means its own process name, a validated internet network and the Facebook SDK's init
 * provider. prepare works on the Robolectric application that already exists.
 */
package com.teltara.bluelink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.bumptech.glide.Glide;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a phone gives the app at its start that Robolectric doesn't (host side, not a test): the
 * Facebook SDK's start-up provider from the manifest, the app's own named process (WorkManager runs
 * work only there) and a network that reaches the internet.
 */
public final class PhoneStart {
    private PhoneStart() {
    }

    /**
     * Before the app starts in a test: Robolectric keeps the libraries' singletons of the test before
     * (androidx.startup's record of what it started, WorkManager with its database and scheduler, Glide
     * with its cache folder, the work queued with the JobScheduler, whose jobs would otherwise run here
     * for an earlier test's vehicle), where a phone starts each process afresh.
     */
    public static void newProcess() {
        // Nulling these makes androidx.startup and WorkManager build fresh instances on their next
        // use.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // tearDown drops Glide's singleton, so the next request builds one for the current
        // application.
        Glide.tearDown();
        ShadowHostJobScheduler.reset();
    }

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the shadow's process name and ApplicationInfo.processName are set to the package
        // name, so the two agree.
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network with the INTERNET and VALIDATED capabilities counts as connected to
        // the internet.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // The authority is the package name plus .FacebookInitProvider.
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        // The SDK that an earlier test started keeps that test's application; this process has its own.
        ReflectionHelpers.setStaticField(com.facebook.FacebookSdk.class, "applicationContext", app);
    }
}
