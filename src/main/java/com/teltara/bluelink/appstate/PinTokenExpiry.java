package com.teltara.bluelink.appstate;

import com.teltara.bluelink.helper.PreferenceProvider;

import kotlin.text.StringsKt;

public final class PinTokenExpiry {
    public static final PinTokenExpiry INSTANCE = new PinTokenExpiry();

    private PinTokenExpiry() {}

    /** True if PIN access token is expired. */
    public static boolean isPinTokenExpired() {
        long pinTokenExpiresTime = PreferenceProvider.getSharePreference().getPinTokenExpiresTime();
        long currentTime = System.currentTimeMillis();
        // Inclusive: a token whose expiry equals now already counts as expired.
        return currentTime >= pinTokenExpiresTime;
    }

    /**
     * Set PIN access token expiry from a lifetime in seconds; a missing or non-numeric value counts as 0.
     */
    public static void setPinTokenExpiry(String expiresInSeconds) {
        long currentTime = System.currentTimeMillis();
        Integer expiresIn = expiresInSeconds == null ? null : StringsKt.toIntOrNull(expiresInSeconds);
        // Null or unparsable input gives 0, so expiry equals now and the token is expired at once.
        int seconds = expiresIn != null ? expiresIn : 0;
        // 1000L widens to long before multiplying, so large second counts cannot overflow int;
        // "3600" gives now + 3,600,000 ms.
        long newExpiresTime = currentTime + seconds * 1000L;
        PreferenceProvider.getSharePreference().setPinTokenExpiresTime(newExpiresTime);
    }
}
