// Stand-in for the Wear support library (com.google.android.support:wearable, not served by any registry here): only the members the app calls.
package com.google.android.wearable.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * Starts an activity "on the paired phone". With no phone link here, the device itself plays the
 * phone: the intent is started locally and the outcome reported to the receiver.
 */
public final class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        int result;
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            result = RESULT_OK;
        } catch (ActivityNotFoundException | SecurityException e) {
            result = RESULT_FAILED;
        }
        if (resultReceiver != null) resultReceiver.send(result, null);
    }
}
