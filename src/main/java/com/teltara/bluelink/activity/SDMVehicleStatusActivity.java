/*
 * Shows the selected vehicle's engine, door and climate state and the time of the last update. On
 * creation it draws the status cached in UserInfo. If nothing is cached, it shows a full-screen
 * mock popup after 400 ms, and tapping the popup starts a refresh. New data arrives in two ways. A
 * VEHICLE_STATUS reply to onDataReturn carries a JSON payload that Gson parses. An intent with the
 * FromService extra makes the screen redraw from UserInfo's cache. The refresh button, the popup
 * and a RESULT_OK activity result all send refresh requests, and only the button and the popup
 * show a progress dialog.
 */
package com.teltara.bluelink.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.util.Util;
import com.teltara.bluelink.util.feature.VehicleRefreshUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SDMVehicleStatusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The scroll view used as the anchor that the mock popup is shown against.
     */
    private View mView;

    private TextView mUpdateTimeTextView;
    private TextView mEngineStatusTextView;
    private TextView mDoorStatusTextView;
    private TextView mClimateStatusTextView;

    private ImageView mEngineStatusImageView;
    private ImageView mDoorStatusImageView;
    private ImageView mClimateStatusImageView;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_vehicle_status);

        initView();
        VehicleStatusRes vehicleStatus = UserInfo.getInstance().getVehicleStatus();
        if (vehicleStatus == null) {
            // Delayed 400 ms so the anchor view is attached to a window, which
            // PopupWindow.showAtLocation requires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMockPopwindow();
                }
            }, 400);
        } else {
            refreshUI(vehicleStatus);
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the screen.
        setIntent(intent);
        boolean isFromService = intent.getBooleanExtra("FromService", false);
        UserInfo userInfo = UserInfo.getInstance();
        if (isFromService) {
            dismissProgressDialog();
            // The screen redraws from the status cached in UserInfo, not from data in the intent;
            // intents without FromService change nothing.
            refreshUI(userInfo.getVehicleStatus());
        }
    }

    @Override
    public void onDestroyEqually() throws BaseException {
        super.onDestroyEqually();
        // Dismissing here stops a showing popup from outliving the destroyed activity's window.
        dismissMockPopwindow();
    }

    @Override
    public void onResumeEqually() throws BaseException {
        super.onResumeEqually();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification posted with ID 16 each time the screen comes back to the
        // foreground.
        nm.cancel(16);
    }

    @Override
    public void onActivityResultEqually(int requestCode, int resultCode, Intent data) throws BaseException {
        super.onActivityResultEqually(requestCode, resultCode, data);
        // Any request code counts; a RESULT_OK result sends a refresh with false and shows no
        // progress dialog.
        if (resultCode == RESULT_OK) {
            sendRefreshVehicleRequest(false);
        }
    }

    private void initView() {
        mView = findViewById(R.id.scrollView);
        View view = findViewById(R.id.vehicle_status_refresh_ll);
        view.setOnClickListener(this);
        mUpdateTimeTextView = findViewById(R.id.vehicle_status_update_time_txt);
        mEngineStatusTextView = findViewById(R.id.vehicle_status_engine_switch_txt);
        mDoorStatusTextView = findViewById(R.id.vehicle_status_door_switch_txt);
        mClimateStatusTextView = findViewById(R.id.vehicle_status_climate_switch_txt);
        mEngineStatusImageView = findViewById(R.id.vehicle_status_engine_img);
        mDoorStatusImageView = findViewById(R.id.vehicle_status_door_img);
        mClimateStatusImageView = findViewById(R.id.vehicle_status_climate_img);


    }

    /**
     * Non-null while a mock popup exists; showMockPopwindow replaces it and dismissMockPopwindow
     * clears it.
     */
    private PopupWindow popupWindow;

    private View initPopView() {
        // Inflated with no parent; its image click is routed to onClick under the mock image ID.
        View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_vehicle_status_mock, null);
        popView.findViewById(R.id.vehicle_status_mock_img).setOnClickListener(this);
        return popView;
    }

    private void showMockPopwindow() {

        // Dismisses any earlier popup first, so at most one mock popup is shown at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = Util.createPopupWindow(initPopView());
        popupWindow.showAtLocation(mView, Gravity.START | Gravity.TOP, 0, 0);
    }

    private void dismissMockPopwindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void refreshUI(VehicleStatusRes vehicleStatusRes) {
        // hh with Locale.ENGLISH gives a 12-hour time with English AM/PM on any device; an update
        // at 14:05 is shown as "02:05 PM".
        SimpleDateFormat f = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // The update time is passed to Date as epoch milliseconds.
        String update = f.format(new Date(vehicleStatusRes.getUpdateTime()));
        String updateTime = getString(R.string.last_update) + " " + update;

        mUpdateTimeTextView.setText(updateTime);


        // Without a status block only the time line changes, and the previous texts and indicators
        // stay as they were.
        if (vehicleStatusRes.getVehicleStatus() != null) {
            boolean isEngineStatus = vehicleStatusRes.getVehicleStatus().isEngine();
            boolean isClimateStatus = vehicleStatusRes.getVehicleStatus().isAirCtrlOn();
            boolean isDoorStatus = vehicleStatusRes.getVehicleStatus().isDoorLock();

            mEngineStatusTextView.setText(isEngineStatus ? getString(R.string.ON_txt) : getString(R.string.OFF_txt));
            // 车门这里显示是开门和锁门
            mDoorStatusTextView.setText(isDoorStatus ? getString(R.string.Locked_txt) : getString(R.string.Unlocked_txt));
            // Detailed climate text comes from VehicleRefreshUtil only when climate is on;
            // otherwise OFF is shown.
            mClimateStatusTextView.setText(isClimateStatus ? VehicleRefreshUtil.getClimateStringValue(this, vehicleStatusRes) : getString(R.string.OFF_txt));

            // 发动机引擎指示灯
            mEngineStatusImageView.setSelected(isEngineStatus);
            // 车门指示灯
            mDoorStatusImageView.setSelected(!isDoorStatus);
            // 气候指示灯
            mClimateStatusImageView.setSelected(isClimateStatus);
        }
    }


    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);

        if (event.getActionID() == ActionType.VEHICLE_STATUS.getValue()) {
            dismissProgressDialog();
            // A non-OK reply dismisses the dialog but leaves the display unchanged, with no
            // message.
            if (event.getResponseCode() == ResponseAction.OK.getValue()) {
                // Gson returns null for a null or empty payload, which the check below skips.
                VehicleStatusRes response = new Gson().fromJson(event.getPayload(), VehicleStatusRes.class);
                if (response != null) {
                    refreshUI(response);
                }
            }
        }


    }

    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);
        if (event.getActionID() == ActionType.VEHICLE_STATUS.getValue()) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(event.getMessage())) {
                Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The refresh button passes true and the popup passes false to sendRefreshVehicleRequest;
        // both show the progress dialog first.
        if (v.getId() == R.id.vehicle_status_refresh_ll) {
            showProgressDialog();
            sendRefreshVehicleRequest(true);

        } else if (v.getId() == R.id.vehicle_status_mock_img) {
            showProgressDialog();
            sendRefreshVehicleRequest(false);
            if (popupWindow != null) {
                // Only dismissed here; the field stays set until showMockPopwindow replaces it or
                // dismissMockPopwindow clears it on destroy.
                popupWindow.dismiss();
            }

        }
    }
}
