/*
 * Sets an activity window's status bar colour and switches its icons between light and dark.
 * setLightMode and setup are one-call aliases.
 */
package statusbar.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon shade for an activity's window (API 23+, the app's minimum).
 */
public class StatusBarHelper {

    /** light = dark icons, for a light status bar background. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR adds the light-status-bar bit and AND-NOT removes it, leaving every other system UI
        // flag as it was.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status flag keeps the set colour from showing, and the window draws the
        // bar background only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Both flags are therefore
        // fixed before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setup(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }
}
