/*
 * Application subclass that sets up process-wide helpers at startup and relays GPS fixes to the
 * rest of the app. onCreate gives the application context to UserInfo and SharePreferenceHelper,
 * then builds a GpsLocationHelper that reports back to this object as its LocationUpdateListener.
 * startGPSConnect and stopGPSConnect turn updates on and off through that helper. Each non-null
 * fix is kept in currentLocation and posted on RxBus.
 */
package com.teltara.bluelink.app;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.multidex.MultiDex;

import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.commonlib.font.FontsUtil;
import com.teltara.commonlib.location.GpsLocationHelper;
import com.teltara.commonlib.location.LocationUpdateListener;

public class WSDMApplication extends Application implements LocationUpdateListener {

    /**
     * Last non-null fix received; null until the first update arrives.
     */
    public Location currentLocation;

    private GpsLocationHelper locationDataManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UserInfo.setAppContext(this);
        SharePreferenceHelper.config(this);
        initLocation();
        FontsUtil.config();

    }

    private void initLocation() {
        locationDataManager = new GpsLocationHelper(this);
        locationDataManager.init(this);
    }

    /**
     * locationDataManager is created in onCreate, so this and stopGPSConnect need onCreate to have
     * run first.
     */
    public void startGPSConnect() {
        locationDataManager.startUpdates();
    }

    public void stopGPSConnect() {
        locationDataManager.stopUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are dropped, so currentLocation keeps the last real fix and RxBus
        // subscribers never receive null.
        if (null != location) {
            currentLocation = location;
            RxBus.getDefault().post(currentLocation);
        }
    }
}
