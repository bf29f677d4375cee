// Stand-in for MPAndroidChart 3.0.x (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** Whether the chart draws its legend; this stand-in draws none either way. */
public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
