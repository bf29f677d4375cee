// Stand-in for MPAndroidChart 3.0.x (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutSine;

        /** Eased progress for linear progress t in 0..1. */
        public float apply(float t) {
            return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
        }
    }
}
