/*
 * Edits remote-start settings: a run duration on a minutes wheel, a cabin temperature on a
 * temperature wheel, and a defrost toggle. Shortly after setup a runnable sets default wheel
 * positions and calls sendRemoteSettingsRequest(null); a SET_REMOTE_START_SETTINGS reply is parsed
 * with Gson into mEngineStatus, which refreshUI maps back onto the wheels, the temperature unit
 * list and the toggle. Submit writes the wheel choices into mEngineStatus, creating a default one
 * if no reply has arrived, and sends it. A reply without a message counts as success and closes
 * the screen.
 */
package com.teltara.bluelink.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.WheelViewNumAdapter;
import com.teltara.bluelink.adapter.WheelViewStringAdapter;
import com.teltara.bluelink.component.NoLineWheelView;
import com.teltara.bluelink.component.ScrollNoLineWheelView;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.interfaces.OnNoLineWheelChangedListener;
import com.teltara.bluelink.model.EngineStatus;

import java.util.Arrays;
import java.util.List;

public class SDMRemoteSettingsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mDefrostIconTextView;
    private TextView mDefrostONOFFTextView;
    private TextView mMinUnitTextView;
    private ScrollNoLineWheelView minWheelView;
    private ScrollNoLineWheelView tempWheelView;
    private WheelViewNumAdapter mMinAdapter;
    private WheelViewStringAdapter mTempAdapter;
    private EngineStatus mEngineStatus;
    /**
     * Though first loaded from tempValFah, refreshUI may swap in tempValCel; it holds the list
     * currently on the temperature wheel, and submit reads the chosen value from it.
     */
    private List<String> mTemperatureValFah;

    //初始状态
    private Runnable mLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            //刷新界面
            minWheelView.setCurrentItem(9);
            tempWheelView.setCurrentItem(11);
            showProgressDialog();
            // A null status is sent here; the reply is what drives refreshUI.
            sendRemoteSettingsRequest(null);
        }
    };


    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_remote_settings);
        mTemperatureValFah = Arrays.asList(getResources().getStringArray(R.array.tempValFah));
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.remotesetting_defrost_ll).setOnClickListener(this);
        ScrollView scrollView = (ScrollView) findViewById(R.id.remotesetting_scroll);
        mDefrostIconTextView = (TextView) findViewById(R.id.remotesetting_defrost_icontxt);
        mDefrostONOFFTextView = (TextView) findViewById(R.id.remotesetting_defrost_onoff);
        mMinUnitTextView = (TextView) findViewById(R.id.remotesetting_minunit_txt);
        minWheelView = (ScrollNoLineWheelView) findViewById(R.id.remotesetting_min_wheel);
        tempWheelView = (ScrollNoLineWheelView) findViewById(R.id.remotesetting_temp_wheel);
        // Minutes wheel built with 1, 10, 1; refreshUI subtracts 1 from a duration to get its
        // index and submit parses the item text back to an integer, so both must stay in step with
        // this range.
        mMinAdapter = new WheelViewNumAdapter(1, 10, 1, "%d");
        minWheelView.setAdapter(mMinAdapter);
        minWheelView.setVisibleItems(3);
        minWheelView.setCurrentItem(0);
        minWheelView.setCyclic(false);
        minWheelView.addChangingListener(mOnChangeListener);
        minWheelView.setContainer(scrollView);

        mTempAdapter = new WheelViewStringAdapter(mTemperatureValFah);
        tempWheelView.setAdapter(mTempAdapter);
        tempWheelView.setVisibleItems(3);
        tempWheelView.setCurrentItem(0);
        tempWheelView.setCyclic(false);
        tempWheelView.setContainer(scrollView);
        // The runnable touches both wheels, so it is posted only after they have adapters and
        // listeners.
        new Handler().postDelayed(mLayoutRunnable, 300);

    }

    private void refreshUI(EngineStatus engineStatus) {
        //刷新remote start分钟石英钟
        int minNum = engineStatus.getEngineDurationNum() - 1;
        minWheelView.setCurrentItem(minNum);
        //刷新remotestart温度石英钟
        if ("°C".equals(engineStatus.getTemperatureUnit())) {
            mTemperatureValFah = Arrays.asList(getResources().getStringArray(R.array.tempValCel));
        } else {
            mTemperatureValFah = Arrays.asList(getResources().getStringArray(R.array.tempValFah));
        }
        int tempIndex = 11;
        String temperatureNum = engineStatus.getTemperatureNum();
        // Linear search by exact text, so "72" and "72.0" differ; the first match wins, otherwise
        // index 11 stays.
        for (int i = 0; i < mTemperatureValFah.size(); i++) {
            if (temperatureNum.equals(mTemperatureValFah.get(i))) {
                tempIndex = i;
                break;
            }
        }
        // A new adapter is set because the list may have changed unit.
        mTempAdapter = new WheelViewStringAdapter(mTemperatureValFah);
        tempWheelView.setAdapter(mTempAdapter);
        tempWheelView.setCurrentItem(tempIndex);
        //刷新是否融雪onoff
        boolean defrosStatus = engineStatus.isDefrosStatus();
        mDefrostIconTextView.setSelected(defrosStatus ? false : true);
        mDefrostONOFFTextView.setText(defrosStatus ? "ON" : "OFF");
    }


    @Override
    protected void onDataReturn(ResponseBasicEvent response) {
        super.onDataReturn(response);
        if (response.getActionID() == ActionType.SET_REMOTE_START_SETTINGS.getValue()) {
            dismissProgressDialog();
            mEngineStatus = new Gson().fromJson(response.getPayload(), EngineStatus.class);
            if (mEngineStatus != null) {
                refreshUI(mEngineStatus);
            }
            // A reply with a non-null message keeps the screen open showing the refreshed values;
            // a null message counts as success, shows a toast and closes.
            if (response.getMessage() == null) {
                Toast.makeText(SDMRemoteSettingsActivity.this, getString(R.string.alert_success_msg), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onDataFailed(ResponseBasicEvent errorResponse) {
        super.onDataFailed(errorResponse);
        if (errorResponse.getActionID() == ActionType.SET_REMOTE_START_SETTINGS.getValue()) {
            dismissProgressDialog();
            Toast.makeText(SDMRemoteSettingsActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Item 0 is the smallest duration, so only it takes the singular unit; the temperature wheel
     * has no listener.
     */
    private OnNoLineWheelChangedListener mOnChangeListener = new OnNoLineWheelChangedListener() {
        @Override
        public void onChanged(NoLineWheelView wheel, int oldValue, int newValue) {
            int curId = wheel.getId();
            if (curId == R.id.remotesetting_min_wheel) {
                if (newValue > 0) {
                    mMinUnitTextView.setText("mins");
                } else {
                    mMinUnitTextView.setText("min");
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remotesetting_defrost_ll:
                // Toggles the icon first, then writes its inverse into mEngineStatus and sets the
                // text from it; with no status loaded yet, only the icon holds the choice until
                // submit reads it.
                mDefrostIconTextView.setSelected(mDefrostIconTextView.isSelected() ? false : true);
                if (mEngineStatus != null) {
                    mEngineStatus.setDefrosStatus(mDefrostIconTextView.isSelected() ? false : true);
                }
                mDefrostONOFFTextView.setText(mDefrostIconTextView.isSelected() ? "OFF" : "ON");
                break;
            case R.id.submit_btn:
                // Without a loaded status, a new one defaults to Fahrenheit and air control on,
                // and takes defrost from the icon.
                if (mEngineStatus == null) {
                    mEngineStatus = new EngineStatus();
                    mEngineStatus.setTemperatureUnit("°F");
                    mEngineStatus.setAirControlChecked(true);//空气流通默认开启
                    // a selected defrost icon means defrost is off
                    mEngineStatus.setDefrosStatus(!mDefrostIconTextView.isSelected());
                }
                // Duration and temperature are read from the wheels on every submit, overwriting
                // any loaded values.
                mEngineStatus.setEngineDurationNum(Integer.valueOf(mMinAdapter.getItem(minWheelView.getCurrentItem())));
                int currentItem = tempWheelView.getCurrentItem();
                mEngineStatus.setTemperatureNum(mTemperatureValFah.get(currentItem));
                // The dialog is dismissed by onDataReturn or onDataFailed when the
                // SET_REMOTE_START_SETTINGS reply arrives.
                showProgressDialog();
                sendRemoteSettingsRequest(mEngineStatus);
                break;
        }
    }
}
