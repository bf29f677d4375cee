/*
 * Keeps parking timers under string keys through the shared-preference model. All three methods
 * synchronize on PreferenceProvider.class, so their calls never interleave with each other.
 */
package com.teltara.bluelink.helper;

import com.teltara.bluelink.model.parkingmeter.ParkingTimer;

/**
 *  Reads, saves and removes parking timers in the shared preferences.
 */
public final class ParkingTimerStore {
    /**
     * Always writes the timer back, so a missing key ends up stored with a new ParkingTimer. The
     * nested save takes the same lock again, which Java's reentrant monitors allow.
     */
    public static final ParkingTimer getOrCreateParkingTimer(final String key) {
        synchronized (PreferenceProvider.class) {
            ParkingTimer timer = PreferenceProvider.getSharePreference().getParkingMeterObj(key);
            if (timer == null) {
                timer = new ParkingTimer();
            }
            saveParkingTimer(key, timer);
            return timer;
        }
    }

    /**
     * Removal is a save of null for the key.
     */
    public static final void removeParkingTimer(final String key) {
        synchronized (PreferenceProvider.class) {
            PreferenceProvider.getSharePreference().setParkingMeterObj(key, null);
        }
    }
    
    public static final void saveParkingTimer(final String key, final ParkingTimer timer) {
        synchronized (PreferenceProvider.class) {
            PreferenceProvider.getSharePreference().setParkingMeterObj(key, timer);
        }
    }
}
