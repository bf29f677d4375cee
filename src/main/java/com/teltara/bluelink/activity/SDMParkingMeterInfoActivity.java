/*
 * Shows a parking-meter countdown seeded from the "Hour", "Min", "LeftTime" and "Note" intent
 * extras, with one button that starts or clears the meter and a text control that records a spoken
 * note. Button presses and speech results call sendParkingMeterRequest with an ActionType. Replies
 * come back through onDataReturn and onDataFailed: a start reply restarts the CountDownTimerHelper
 * countdown, and a reset or finish reply closes the screen. Two RxBus subscriptions made in
 * initData feed TimerTick updates into the time text and button, and close the screen on finish or
 * reset messages. Both subscriptions and the countdown are released in onDestroyEqually.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ParkingMeterResponse;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.component.CountDownTimerHelper;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.model.parkingmeter.ParkingMessenger;
import com.teltara.bluelink.model.parkingmeter.TimerTick;
import com.teltara.bluelink.util.StringUtils;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

public class SDMParkingMeterInfoActivity extends BaseActivity {

    /**
     * Hours and minutes of the meter, read from the "Hour" and "Min" extras; they build the
     * displayed time and are sent unchanged with SET_PARKING_METER.
     */
    private int metertHour = 0;
    private int metertMin = 0;
    private TextView mTimerTextView;
    private TextView mNoteTextView;
    private TextView mAddNoteTextView;
    private TextView mStartButton;

    /**
     * Milliseconds; when the "LeftTime" extra is 0 it is replaced by the full meter duration built
     * from hour and minute.
     */
    private long mLeftTimeNow;   //剩余时间
    /**
     * Starts as the "Note" extra and is replaced by speech results; it is sent with both the start
     * and the note requests.
     */
    private String mNoteString;

    private ParkingMeterResponse mParkingMeterResponse;
    private Subscription mTimerSubscription;
    private Subscription mMessageSubscription;


    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_parking_meter_info);

        mAddNoteTextView = (TextView) findViewById(R.id.parking_meter_addnote_txt);
        mAddNoteTextView.setOnClickListener(mClickListener);
        mNoteTextView = (TextView) findViewById(R.id.parking_meter_reminder_txt);
        mTimerTextView = (TextView) findViewById(R.id.parking_meter_timer_txt);
        mStartButton = (TextView) findViewById(R.id.parking_meter_btn);
        mStartButton.setOnClickListener(mClickListener);

        // initData writes to the views bound above, so it must run after every findViewById.
        initData();
    }

    @Override
    public void onDestroyEqually() throws BaseException {
        super.onDestroyEqually();

        // Dropping both RxBus subscriptions stops ticks and messages from reaching the views of a
        // destroyed screen; nulling the fields makes a repeated call skip them.
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
            mTimerSubscription = null;
        }
        if (mMessageSubscription != null) {
            mMessageSubscription.unsubscribe();
            mMessageSubscription = null;
        }
        // Also cancels the countdown that refreshTimer may have started.
        CountDownTimerHelper.getInstance().cancelTimer();
    }

    @Override
    public void onActivityResultEqually(int requestCode, int resultCode, Intent data) throws BaseException {
        super.onActivityResultEqually(requestCode, resultCode, data);
        // 272 is the speech recognizer request code
        if (resultCode == RESULT_OK && requestCode == 272) {
            ArrayList<String> returnedText = data.getStringArrayListExtra
                    (RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognition result is used; RecognizerIntent orders results by
            // confidence, so this is the best match.
            String voiceRecognitionString = returnedText.get(0).toString();
            if (!TextUtils.isEmpty(voiceRecognitionString)) {
                mNoteString = voiceRecognitionString;
                mNoteTextView.setText(StringUtils.toSpanString(this, "Note: ",mNoteString));
                if (!TextUtils.isEmpty(mNoteTextView.getText())) {
                    mAddNoteTextView.setText("RESET NOTES");
                }
                // Sends the note with zero hour and minute and, unlike start and clear, shows no
                // progress dialog; neither result handler below reacts to SET_PARKING_METER_NOTE.
                sendAddNoteParkingMeterRequest();
            }
        }
    }

    /**
     * The meter button keeps its state in its tag: "Start" sends SET_PARKING_METER, "Clear" sends
     * RESET_PARKING_METER, and each press flips tag and text at once, before any reply arrives. A
     * null or other tag makes the press do nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.parking_meter_btn) {
                if (view.getTag() != null && TextUtils.equals(view.getTag().toString(), "Start")) {
                    sendStartParkingMeterRequest();
                    mStartButton.setTag("Clear");
                    mStartButton.setText("Clear");

                } else if (view.getTag() != null && TextUtils.equals(view.getTag().toString(), "Clear")) {
                    sendClearParkingMeterRequest();
                    mStartButton.setTag("Start");
                    mStartButton.setText("Start");
                }
            } else if (view.getId() == R.id.parking_meter_addnote_txt) {
                // The recognizer's result returns through onActivityResultEqually, which stores,
                // shows and sends the note.
                displaySpeechRecognizer();
            }
        }
    };

    /**
     * Seeds the screen from the intent and subscribes to timer ticks and meter messages.
     */
    private void initData() {
        metertHour = getIntent().getIntExtra("Hour", 0);
        metertMin = getIntent().getIntExtra("Min", 0);
        long leftTimeLong = getIntent().getLongExtra("LeftTime", 0);
        mLeftTimeNow = leftTimeLong;

        mNoteString = getIntent().getStringExtra("Note");

        // The hour and minute sum is computed as int seconds, then multiplying by 1000L widens it
        // to long milliseconds; for example 1 h 5 min gives 3,900 s, so 3,900,000 ms.
        long totalTimeTillSecond = (metertHour * 3600 + metertMin * 60) * 1000L;

        if (mLeftTimeNow == 0) {
            mLeftTimeNow = totalTimeTillSecond;
        }
        // Hours and minutes below come from the extras, but seconds come from mLeftTimeNow.
        // Continuing the example with no "LeftTime", 3,900,000 / 1000 % 60 = 0, so the text is
        // "01:05:00"; each part is zero-padded to two digits.
        int secInt = (int) ((mLeftTimeNow / 1000) % 60);

        String leftTimeString = "";
        if (metertHour != 0) {
            leftTimeString = metertHour < 10 ? (leftTimeString + 0 + metertHour) : (leftTimeString + metertHour);
        } else {
            leftTimeString = leftTimeString + "00";
        }
        leftTimeString += ":";
        if (metertMin != 0) {
            leftTimeString = metertMin < 10 ? (leftTimeString + 0 + metertMin) : (leftTimeString + metertMin);
        } else {
            leftTimeString += "00";
        }
        leftTimeString += ":";
        if (secInt != 0) {
            leftTimeString = secInt < 10 ? (leftTimeString + 0 + secInt) : (leftTimeString + secInt);
        } else {
            leftTimeString += "00";
        }
        mTimerTextView.setText(leftTimeString);
        mNoteTextView.setText(StringUtils.toSpanString(this, "Note: ",mNoteString));
        if (!TextUtils.isEmpty(mNoteTextView.getText())) {
            mAddNoteTextView.setText("RESET NOTES");
        }

        // The button state follows the raw "LeftTime" extra, not the fallback: any positive
        // remaining time means the meter is running, so the button starts as "Clear".
        if (leftTimeLong > 0) {
            mStartButton.setTag("Clear");
            mStartButton.setText("Clear");
        } else {
            mStartButton.setTag("Start");
            mStartButton.setText("Start");
        }

        refreshTimer(mLeftTimeNow);

        // Each tick either updates the time text and keeps the button on "Clear", or, on finish,
        // resets the button to "Start", sets the parking-meter register flag in preferences and
        // cancels the countdown. Null ticks are ignored.
        mTimerSubscription = RxBus.getDefault().toObservable(TimerTick.class)
                .subscribe(new Action1<TimerTick>() {
                    @Override
                    public void call(TimerTick timerTick) {
                        if (timerTick != null) {
                            if (timerTick.isFinish()) {
                                mStartButton.setTag("Start");
                                mStartButton.setText("Start");
                                SharePreferenceHelper.getNormalSharePreference().setParkingMeterRegister(true);
                                CountDownTimerHelper.getInstance().cancelTimer();
                            } else {
                                mStartButton.setTag("Clear");
                                mStartButton.setText("Clear");
                                mTimerTextView.setText(timerTick.getTimeString());
                            }
                        }
                    }
                });
        // Closes the screen when a finish or reset message is posted on the bus; actions are
        // matched by enum name, and errors and completion are ignored.
        mMessageSubscription = RxBus.getDefault().toObservable(ParkingMessenger.class)
                .subscribe(new Observer<ParkingMessenger>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ParkingMessenger parkingMessenger) {
                        if (ActionType.FINISH_PARKING_METER.name().equals(parkingMessenger.getAction()) ||
                                ActionType.RESET_PARKING_METER.name().equals(parkingMessenger.getAction())) {
                            SDMParkingMeterInfoActivity.this.finish();
                        }
                    }
                });
    }

    private void sendAddNoteParkingMeterRequest() {
        sendParkingMeterRequest(ActionType.SET_PARKING_METER_NOTE, 0, 0, mNoteString);
    }

    /**
     * Start and clear show a progress dialog that onDataReturn or onDataFailed dismisses when the
     * reply for that action arrives.
     */
    private void sendStartParkingMeterRequest() {
        showProgressDialog();
        sendParkingMeterRequest(ActionType.SET_PARKING_METER, metertHour, metertMin, mNoteString);
    }

    private void sendClearParkingMeterRequest() {
        showProgressDialog();
        // Reset carries no hour, minute or note.
        sendParkingMeterRequest(ActionType.RESET_PARKING_METER, 0, 0, null);
    }

    /**
     * Treats endTime as a wall-clock instant in milliseconds: the countdown starts only when it is
     * later than System.currentTimeMillis(), and zero or negative values start nothing.
     */
    private void refreshTimer(long endTime) {
        if (endTime > 0) {
            long timeLeft = endTime - System.currentTimeMillis();
            if (timeLeft > 0) {
                CountDownTimerHelper.getInstance().startCountDownTimer(endTime);
            }
        }
    }

    /**
     * Only the three meter actions are handled here: the dialog is dismissed and the server
     * message, if any, is shown; any other action falls through the switch untouched.
     */
    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);
        switch (ActionType.valueOf(event.getActionID())) {
            case SET_PARKING_METER:
            case RESET_PARKING_METER:
            case FINISH_PARKING_METER:
                dismissProgressDialog();
                if (event.getMessage() != null) {
                    Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);
        // A successful reset or finish closes the screen after showing the message.
        if (event.getActionID() == ActionType.RESET_PARKING_METER.getValue() ||
                event.getActionID() == ActionType.FINISH_PARKING_METER.getValue()) {
            dismissProgressDialog();
            if (event.getMessage() != null) {
                Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
            }
            finish();
        } else if (event.getActionID() == ActionType.SET_PARKING_METER.getValue()) {
            dismissProgressDialog();
            // The null check covers Gson returning null for a null or empty payload; otherwise the
            // countdown restarts from the reply's total parking time.
            mParkingMeterResponse = new Gson().fromJson(event.getPayload(), ParkingMeterResponse.class);
            if (mParkingMeterResponse != null) {
                refreshTimer(mParkingMeterResponse.getTotalPakingTime());
            }
        }
    }
}
