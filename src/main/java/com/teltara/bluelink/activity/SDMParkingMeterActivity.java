/*
 * Lets the user pick a parking-meter duration on hour and minute wheels and hands it to
 * SDMParkingMeterInfoActivity. Shortly after creation it asks for the current meter state. If the
 * reply in onDataReturn carries an end time still in the future, it skips the picker and opens the
 * info screen with that time. The wheel listener keeps metertHour, metertMin and the unit labels
 * in step, and the button reads those fields together with the note from the last reply.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ParkingMeterResponse;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.WheelViewNumAdapter;
import com.teltara.bluelink.component.NoLineWheelView;
import com.teltara.bluelink.component.ScrollNoLineWheelView;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.interfaces.OnNoLineWheelChangedListener;

public class SDMParkingMeterActivity extends BaseActivity {

	private TextView mButton;
	private ScrollNoLineWheelView metertHourWheelView;
	private ScrollNoLineWheelView metertMinWheelView;
	/**
	 * Last reply parsed from a GET or SET response payload.
	 */
	private ParkingMeterResponse mParkingMeterResponse;
	/**
	 * Last value reported for each wheel by the change listener; 0 matches the reset done in
	 * mLayoutRunnable.
	 */
	private int metertHour = 0;
	private int metertMin = 0;
	/**
	 * Note from the last server reply, forwarded when the button is pressed; null until a reply
	 * arrives.
	 */
	private String mNotes;

	@Override
	public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
		super.onCreateEqually(savedInstanceState);
		setContentView(R.layout.activity_parking_meter);

		mButton = (TextView) findViewById(R.id.parking_meter_btn);
		mButton.setOnClickListener(mClickListener);
		metertHourWheelView = (ScrollNoLineWheelView) findViewById(R.id.metertime_hourwheel);
		metertHourWheelView
				.setAdapter(new WheelViewNumAdapter(0, 23, 1, "%d"));
		metertHourWheelView.setVisibleItems(3);
		// Item 2 is only the initial position; mLayoutRunnable resets both wheels to 0.
		metertHourWheelView.setCurrentItem(2);
		metertHourWheelView.setCyclic(false);
		metertHourWheelView.setLabel(" hrs");
		metertHourWheelView.addChangingListener(mOnChangeListener);

		metertMinWheelView = (ScrollNoLineWheelView) findViewById(R.id.metertime_minwheel);
		metertMinWheelView.setAdapter(new WheelViewNumAdapter(0, 59, 1, "%d"));
		metertMinWheelView.setVisibleItems(3);
		metertMinWheelView.setCurrentItem(2);
		metertMinWheelView.setCyclic(false);
		metertMinWheelView.setLabel(" mins");
		metertMinWheelView.addChangingListener(mOnChangeListener);

		Handler handler = new Handler();
		handler.postDelayed(mLayoutRunnable, 300);
	}

	private Runnable mLayoutRunnable = new Runnable() {
		public void run() {
			// Resetting both wheels to 0 with singular labels keeps the display in line with
			// metertHour and metertMin, which start at 0.
			metertHourWheelView.setCurrentItem(0);
			metertMinWheelView.setCurrentItem(0);
			metertHourWheelView.setLabel(" hr");
			metertMinWheelView.setLabel(" min");
			showProgressDialog();
			// The GET request sends zero hours, zero minutes and a null note. Its reply reaches
			// onDataReturn or onDataFailed, and both dismiss this dialog.
			sendParkingMeterRequest(ActionType.GET_PARKING_METER,0, 0, null);
		}
	};

	private OnNoLineWheelChangedListener mOnChangeListener = new OnNoLineWheelChangedListener() {

		@Override
		public void onChanged(NoLineWheelView wheel, int oldValue, int newValue) {

			if (wheel.getId() == R.id.metertime_hourwheel) {
				metertHour = newValue;
				// The label is plural only above 1: 0 and 1 show " hr" and 2 shows " hrs". The
				// minute wheel works the same way.
				if (newValue > 1) {
					metertHourWheelView.setLabel(" hrs");
				} else {
					metertHourWheelView.setLabel(" hr");
				}
			} else if (wheel.getId() == R.id.metertime_minwheel) {
				metertMin = newValue;
				if (newValue > 1) {
					metertMinWheelView.setLabel(" mins");
				} else {
					metertMinWheelView.setLabel(" min");
				}
			}

		}

	};

	private void refreshTimer(long time,String notes) {
		mNotes = notes;
		if (time > 0) {
			// The time is compared with the current epoch milliseconds, so it is an absolute end
			// time. An end one hour ahead opens the info screen. A zero or past time keeps the
			// picker open and only stores the notes.
			if ((time - System.currentTimeMillis()) > 0) {
				Intent intent = new Intent(SDMParkingMeterActivity.this,
						SDMParkingMeterInfoActivity.class);
				intent.putExtra("Note", notes);
				intent.putExtra("LeftTime", time);
				startActivity(intent);
				finish();
			}
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		public void onClick(View view) {
			if (view.getId() == R.id.parking_meter_btn) {

				// For example, 1 h 30 min gives 3600 + 1800 = 5400 seconds. Only the zero check
				// uses this value; the hour and minute themselves are sent.
				long setTime = metertHour * 3600 + metertMin * 60;// seconds
				if (setTime == 0L) {
					Toast.makeText(SDMParkingMeterActivity.this,
							getString(R.string.timer_meter_empty), Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(SDMParkingMeterActivity.this,
							SDMParkingMeterInfoActivity.class);
					intent.putExtra("Min", metertMin);
					intent.putExtra("Hour", metertHour);
					intent.putExtra("Note", mNotes);
					startActivity(intent);
					finish();
				}
			}
		}
	};
	@Override
	protected void onDataReturn(ResponseBasicEvent responseBasicEvent) {
		super.onDataReturn(responseBasicEvent);
		// GET and SET replies are handled alike: both dismiss the dialog and parse the payload.
		switch (ActionType.valueOf(responseBasicEvent.getActionID())) {
			case GET_PARKING_METER:
			case SET_PARKING_METER:
				dismissProgressDialog();
				mParkingMeterResponse=new Gson().fromJson(responseBasicEvent
						.getPayload(), ParkingMeterResponse.class);
				// A payload that Gson parses to null skips the refresh and leaves the picker
				// shown.
				if(mParkingMeterResponse != null) {
					refreshTimer(
							mParkingMeterResponse.getTotalPakingTime(),
							mParkingMeterResponse.getNoteContent());
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDataFailed(ResponseBasicEvent responseBasicEvent) {
		super.onDataFailed(responseBasicEvent);
		switch (ActionType.valueOf(responseBasicEvent.getActionID())) {
			case GET_PARKING_METER:
			case SET_PARKING_METER:
				dismissProgressDialog();
				// The failure message from the response is shown as a long toast.
				Toast.makeText(this, responseBasicEvent.getMessage(), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}
