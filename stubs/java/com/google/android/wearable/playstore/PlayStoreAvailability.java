// Stand-in for the Wear support library (com.google.android.support:wearable, not served by any registry here): only the members the app calls.
package com.google.android.wearable.playstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** As with RemoteIntent, the device itself plays the paired phone. */
public final class PlayStoreAvailability {
    public static final int PLAY_STORE_ON_PHONE_AVAILABLE = 1;
    public static final int PLAY_STORE_ON_PHONE_UNAVAILABLE = 0;
    public static final int PLAY_STORE_ON_PHONE_ERROR_UNKNOWN = -1;

    private PlayStoreAvailability() {
    }

    /** Whether something on this device handles Play Store links. */
    public static int getPlayStoreAvailabilityOnPhone(Context context) {
        try {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            return market.resolveActivity(context.getPackageManager()) != null
                    ? PLAY_STORE_ON_PHONE_AVAILABLE : PLAY_STORE_ON_PHONE_UNAVAILABLE;
        } catch (RuntimeException e) {
            return PLAY_STORE_ON_PHONE_ERROR_UNKNOWN;
        }
    }
}
