// Stand-in for the Wear support library (com.google.android.support:wearable, not served by any registry here): only the members the app calls.
package android.support.wearable.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen confirmation shown over an activity for a while: the message on a plain backdrop
 * (red for a failure, grey otherwise); the listener is told when it goes away.
 */
public class ConfirmationOverlay {
    public static final int FAILURE_ANIMATION = 1;

    public interface FinishedAnimationListener {
        void onAnimationFinished();
    }

    private int type;
    private String message;
    private int duration = 1000;
    private FinishedAnimationListener listener;

    public ConfirmationOverlay setType(int type) {
        this.type = type;
        return this;
    }

    public ConfirmationOverlay setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmationOverlay setDuration(int millis) {
        this.duration = millis;
        return this;
    }

    public ConfirmationOverlay setFinishedAnimationListener(FinishedAnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub only lays a text view, coloured by type, over the decor view and removes it after
     * duration ms. The library's overlay shows an animated icon for the type instead.
     */
    public void showOn(Activity activity) {
        TextView view = new TextView(activity);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(type == FAILURE_ANIMATION ? 0xFFC62828 : 0xFF555555);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.postDelayed(() -> {
            root.removeView(view);
            if (listener != null) listener.onAnimationFinished();
        }, duration);
    }
}
