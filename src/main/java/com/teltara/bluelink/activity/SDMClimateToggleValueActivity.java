/*
 * Lets the user pick a Fahrenheit temperature from a non-cyclic wheel with three visible rows,
 * filled from the tempValFah string array. The stored value from RemoteSettingsSingleton is read
 * into indexStr and applied to the wheel by a runnable posted 300 ms after setup. Whatever entry
 * is current when the activity pauses is written back.
 */
package com.teltara.bluelink.activity;

import android.os.Bundle;
import android.os.Handler;

import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.WheelViewStringAdapter;
import com.teltara.bluelink.component.ScrollNoLineWheelView;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;

import java.util.Arrays;
import java.util.List;

/**
 * Air Temperature
 * Climate Activity
 *
 */

public class SDMClimateToggleValueActivity extends BaseActivity {

    private ScrollNoLineWheelView tempWheelView;
    private WheelViewStringAdapter mTempAdapter;

    /**
     * Stored temperature as one of the wheel's strings, or null when none has been saved.
     */
    private String indexStr;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_climate_value);

        initView();
        initData();
    }

    /**-------------------------------------------------------------------------**/
    /** INIT VIEW / DATA                                                        **/
    /**-------------------------------------------------------------------------**/
    private void initView() {
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.tempValFah));
        tempWheelView = (ScrollNoLineWheelView) findViewById(R.id.temp_wheel);
        mTempAdapter = new WheelViewStringAdapter(items);
        tempWheelView.setAdapter(mTempAdapter);
        tempWheelView.setVisibleItems(3);
        // Placeholder position; mLayoutRunnable later moves the wheel to the stored value.
        tempWheelView.setCurrentItem(0);
        tempWheelView.setCyclic(false);
        // Posting delays the lookup past initData, which runs after initView and fills the
        // indexStr that the runnable reads.
        new Handler().postDelayed(mLayoutRunnable, 300);
    }

    private void initData()  {
        indexStr = RemoteSettingsSingleton.getInstance().getTempValue();
    }

    private Runnable mLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            // With nothing stored, the wheel falls back to index 11, the twelfth entry of
            // tempValFah. Otherwise the adapter maps the stored string back to its position.
            tempWheelView.setCurrentItem(indexStr == null ? 11 : mTempAdapter.getItemIndex(indexStr));
            tempWheelView.invalidate();
        }
    };

    @Override
    public void onPauseEqually() throws BaseException {
        super.onPauseEqually();
        // Runs on every pause, so leaving the screen always persists the entry currently shown.
        RemoteSettingsSingleton.getInstance().setTempValue(mTempAdapter.getItem(tempWheelView.getCurrentItem()));
    }
}
