/*
 * Publishes the single Application object through a static field set in onCreate, so getInstance
 * and get return null, and getAppContext throws, if called before onCreate has run. It also holds
 * two plain pieces of process-wide state, the last location and the fresh-launch flag, which other
 * classes set and read. Neither is persisted, so both reset when the process restarts.
 */
package com.teltara.bluelink.app;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.teltara.bluelink.appstate.ActivityTracker;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.commonlib.font.FontsUtil;

/**
 * The phone app's Application (the manifest names it). It sets up the encrypted preferences and
 * the default font before any screen starts, and keeps the last device location the screens have
 * seen, for the map, POI and wear code that has no location client of its own.
 */
public class SDMApplication extends Application {

    // Read directly as SDMApplication.instance by the map and wear code.
    public static SDMApplication instance;

    private Location lastLocation;

    private boolean freshLaunch;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so anything they run can already reach the
        // instance.
        instance = this;
        // Hawk must be ready before the first preference or UserInfo read.
        PreferenceProvider.initHawk(this);
        FontsUtil.config();
        // the remote status and the push dialogs ask which screen is in front
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static SDMApplication getInstance() {
        return instance;
    }

    public static SDMApplication get() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Null until a screen has reported a location.
     */
    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        lastLocation = location;
    }

    public void setFreshLaunch(boolean freshLaunch) {
        this.freshLaunch = freshLaunch;
    }

    /**
     * True while the app is back at a fresh launch (set on logout, cleared on the way into home),
     * when there is no signed-in screen to take a parking alert.
     */
    public boolean shouldSuppressAlerts() {
        // Returns the flag exactly as setFreshLaunch last stored it; it is false until that is
        // first called.
        return freshLaunch;
    }
}
