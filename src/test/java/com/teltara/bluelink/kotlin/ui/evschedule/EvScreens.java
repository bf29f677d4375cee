/*
 * Static helpers with no state of their own, used by the EV schedule tests together with
 * CarCareScreens' open, next, settle and dialog. touch is the core. It sends a down and an up
 * event at a fractional point of a view, then runs about a second of 16 ms frames, drawing the
 * root view each frame, and settles. tap and wheel are built on touch. returnResult hands a
 * finished child screen's result back to the screen that started it. press clicks a button on the
 * dialog currently shown.
 */
package com.teltara.bluelink.kotlin.ui.evschedule;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The EV schedule tests' part of the host, beside CarCareScreens: the second account's vehicles, a
 * finger's taps on ripples, wheels and sliders with the frames they animate in, and results handed
 * back as the system does.
 */
final class EvScreens {
    private EvScreens() {
    }

    /** Signs in and picks the account's vehicle at index; returns once the terms are asked. */
    static SDMSelectVehicleActivity chooseVehicle(String email, String password, int index) throws Exception {
        // Signs in through the real sign-in screen; the login click starts the vehicle list, whose
        // intent next() takes.
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText(email);
        ((EditText) signIn.findViewById(R.id.passwordView)).setText(password);
        signIn.findViewById(R.id.loginButton).performClick();
        SDMSelectVehicleActivity select = open(SDMSelectVehicleActivity.class, next(signIn));
        // Calls the selection handler directly with the index, rather than tapping a row.
        select.onVehicleSelected(index);
        // Waits for any dialog at all, on the assumption that the first one to appear is the terms
        // question.
        waitUntil(() -> dialog() != null);
        return select;
    }

    /** A tap at that fraction of the view's width and height, then a second of frames. */
    static void touch(View view, float x, float y) throws Exception {
        // Fractions of the measured size: on a view that has not been laid out, width and height
        // are 0 and every tap lands at its corner.
        float px = view.getWidth() * x, py = view.getHeight() * y;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time. The up is stamped 50 ms later, so the pair reads as a
        // short tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        // An offscreen bitmap canvas, so the root view can be drawn without a real display.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each add up to 960 ms of looper time; each draw lets ripple and wheel
        // animations move forward.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
        settle();
    }

    static void tap(View view) throws Exception {
        touch(view, 0.5f, 0.5f);
    }

    /** Turns a picker's wheel (1, 2 or 3) by rows, tapping the row that many below (or above) its centre. */
    static void wheel(View picker, int wheel, int rows) throws Exception {
        // wheel counts from 1. Values 0 or above 3 throw ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        // Each row is a fifth of the wheel's height. rows 1 taps at 0.7 of the height and rows -2
        // at 0.1. rows beyond ±2 fall outside the view, for example 3 gives 1.1.
        touch(picker.findViewById(ids[wheel - 1]), 0.5f, 0.5f + rows / 5f);
    }

    /** The finished screen's result, handed to the screen that started it for one. */
    static void returnResult(Activity from, Activity finished) throws Exception {
        // The finished screen's starting intent tells Robolectric which request this answers, so
        // from must be the activity that started finished.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The open message's button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
    static void press(int button) throws Exception {
        ((AlertDialog) dialog()).getButton(button).performClick();
        // Lets the click's handlers and any follow-up work run before the caller checks the
        // screen.
        settle();
    }
}
