package com.teltara.bluelink.appstate;

import com.teltara.bluelink.helper.PreferenceProvider;

/**
 * Singleton holding the rating-prompt rules; all state lives in preferences, so every call reads
 * or writes storage.
 */
public final class AppRatingReminder {
    public static final AppRatingReminder INSTANCE = new AppRatingReminder();

    private AppRatingReminder() {}

    /** Increase remote-success counter used to gate app rating prompts. */
    public final void incrementRemoteSuccessCount() {
        long current = PreferenceProvider.getSharePreference().getRemoteSuccessCount();
        PreferenceProvider.getSharePreference().setRemoteSuccessCount(current + 1);
    }

    /** True if the rating reminder is due (time has passed). */
    public final boolean isAppRatingDue() {
        // Due when the stored time is now or earlier, so a time equal to now counts as due.
        return PreferenceProvider.getSharePreference().getAppRatingTime() <= System.currentTimeMillis();
    }

    /** True once the remote-success count has reached 3. */
    public final boolean hasEnoughRemoteSuccesses() {
        return PreferenceProvider.getSharePreference().getRemoteSuccessCount() >= 3L;
    }

    /** Postpone rating prompt for 90 days. */
    public final void postponeAppRating() {
        // 90 days in milliseconds: 90 × 86,400,000 = 7,776,000,000.
        long newAppRatingTime = System.currentTimeMillis() + 7776000000L;
        PreferenceProvider.getSharePreference().setAppRatingTime(newAppRatingTime);
    }
}
