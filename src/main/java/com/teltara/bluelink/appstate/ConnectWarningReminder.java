/*
 * Keeps a 24-hour snooze for the connect-warning banner as a millisecond timestamp in shared
 * preferences: dismissing stores now plus one day, and the check reports the period over once the
 * clock reaches that time.
 */
package com.teltara.bluelink.appstate;

import com.teltara.bluelink.helper.PreferenceProvider;

public final class ConnectWarningReminder {
    public static final ConnectWarningReminder INSTANCE = new ConnectWarningReminder();

    private ConnectWarningReminder() {}

    /** True if warning banner is not snoozed. */
    public final boolean isConnectWarningDismissPeriodOver() {
        return System.currentTimeMillis() >= PreferenceProvider.getSharePreference().getDismissConnectWarningBannerTime();
    }

    /** Dismiss connect warning banner for 24 hours. */
    public final void dismissConnectWarningBanner() {
        // A repeat dismissal restarts the full day from now instead of adding to the stored time.
        long newDismissTime = System.currentTimeMillis() + 86400000L;
        PreferenceProvider.getSharePreference().setDismissConnectWarningBannerTime(newDismissTime);
    }
}
