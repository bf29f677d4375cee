package com.teltara.bluelink.appstate;

import com.teltara.bluelink.helper.PreferenceProvider;

public final class ProfileUpdateReminder {
    public static final ProfileUpdateReminder INSTANCE = new ProfileUpdateReminder();

    private ProfileUpdateReminder() {}

    /** True if profile update prompt should be shown. */
    public final boolean isProfileUpdateDue() {
        long updateProfileTime = PreferenceProvider.getSharePreference().getUpdateProfileTime();
        long currentTime = System.currentTimeMillis();
        // Inclusive check. Both postpone methods overwrite the one stored time, so the latest call
        // wins.
        return currentTime >= updateProfileTime;
    }

    /** Postpone profile update prompt for a long time (330 days). */
    public final void postponeProfileUpdateLongTerm() {
        // 330 days: 330 × 86,400,000 = 28,512,000,000 ms.
        long newUpdateProfileTime = System.currentTimeMillis() + 28512000000L;
        PreferenceProvider.getSharePreference().setUpdateProfileTime(newUpdateProfileTime);
    }

    /** Postpone profile update prompt for 30 days. */
    public final void postponeProfileUpdate() {
        // 30 days: 30 × 86,400,000 = 2,592,000,000 ms.
        long newUpdateProfileTime = System.currentTimeMillis() + 2592000000L;
        PreferenceProvider.getSharePreference().setUpdateProfileTime(newUpdateProfileTime);
    }
}
