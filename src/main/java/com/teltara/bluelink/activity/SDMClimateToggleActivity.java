/*
 * Shows the remote climate on/off setting and lets the user flip it. The flag lives in
 * RemoteSettingsSingleton: it is read once on create, and each tap on the center image writes the
 * new value straight back and redraws the screen. The set button opens
 * SDMClimateToggleValueActivity to choose a temperature.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;

/**
 * Air Temperature
 * Climate Activity
 *
 */

public class SDMClimateToggleActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleTextView;
    private ImageView mCenterImageView;
    private View mSetTempView;

    /**
     * Working copy of the stored flag. The default true is overwritten by initData during
     * onCreateEqually, before any click can arrive.
     */
    private boolean isClimateOn = true;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_climate_toggle);

        // initView must come first, since initData calls refreshUI, which uses the bound views.
        initView();
        initData();
    }

    @Override
    public void onResumeEqually() throws BaseException {
        // The flag is not reread here, so a change made elsewhere shows only when the activity is
        // created again.
        super.onResumeEqually();
    }

    /**-------------------------------------------------------------------------**/
    /** INIT VIEW / DATA                                                        **/
    /**-------------------------------------------------------------------------**/
    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.climate_title_txt);
        mCenterImageView = (ImageView) findViewById(R.id.climate_center_img);
        mCenterImageView.setOnClickListener(this);
        mSetTempView = findViewById(R.id.climate_set_btn);
        mSetTempView.setOnClickListener(this);
    }

    private void initData()  {
        isClimateOn = RemoteSettingsSingleton.getInstance().isClimateOn();
        refreshUI(isClimateOn);
    }

    /**
     * The image's selected state is the inverse of the flag. For example, isOn false gives the
     * title "Climate Off", a selected image and a disabled set button, so no temperature can be
     * chosen while climate is off.
     */
    private void refreshUI(boolean isOn) {
        mTitleTextView.setText(isOn ? "Climate On" : "Climate Off");
        mCenterImageView.setSelected(!isOn);
        mSetTempView.setEnabled(isOn);
    }

    /**-------------------------------------------------------------------------**/
    /** OnClick EVENTS                                                             **/
    /**-------------------------------------------------------------------------**/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.climate_center_img: {
                mCenterImageView.setSelected(!mCenterImageView.isSelected());
                // The flag is derived from the new selection instead of being negated on its own,
                // so the two cannot drift: on (unselected), then a tap, then selected, which gives
                // false.
                isClimateOn = !mCenterImageView.isSelected();
                // Saved at once, with no confirm or undo step.
                RemoteSettingsSingleton.getInstance().setClimateOn(isClimateOn);
                refreshUI(isClimateOn);
            }
            break;
            case R.id.climate_set_btn: {
                Intent intent = new Intent(SDMClimateToggleActivity.this, SDMClimateToggleValueActivity.class);
                startActivity(intent);
            }
            break;
        }
    }
}
