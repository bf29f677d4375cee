/*
 * Shows the remote defrost setting and lets the user toggle it by tapping the center image. The
 * flag is read once from RemoteSettingsSingleton on create. Each tap flips the image, derives the
 * flag from it, saves it back to the singleton and redraws the title.
 */
package com.teltara.bluelink.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;

/**
 * Air Temperature
 * Defrost Activity
 *
 */

public class SDMDefrostToggleActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleTextView;
    private ImageView mCenterImageView;

    /**
     * Working copy of the stored flag, set by initData before any click can be handled.
     */
    private boolean isDefrost;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_defrost_toggle);

        // initView must run first because refreshUI, reached from initData, uses the bound views.
        initView();
        initData();
    }


    /**-------------------------------------------------------------------------**/
    /** INIT VIEW / DATA                                                        **/
    /**-------------------------------------------------------------------------**/
    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.defrost_title_txt);
        mCenterImageView = (ImageView) findViewById(R.id.defrost_center_img);
        mCenterImageView.setOnClickListener(this);
    }

    private void initData()  {
        isDefrost = RemoteSettingsSingleton.getInstance().isDefrost();
        refreshUI(isDefrost);
    }

    /**
     * A selected image means defrost is off. For example, isOn true gives the title "Defrost On"
     * with the image unselected.
     */
    private void refreshUI(boolean isOn) {
        mTitleTextView.setText(isOn ? "Defrost On" : "Defrost Off");
        mCenterImageView.setSelected(!isOn);
    }

    /**-------------------------------------------------------------------------**/
    /** OnClick EVENTS                                                             **/
    /**-------------------------------------------------------------------------**/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.defrost_center_img: {
                mCenterImageView.setSelected(!mCenterImageView.isSelected());
                // Reading the flag back from the new selection keeps image and flag in step: off
                // (selected), then a tap, then unselected, which gives true and is then saved.
                isDefrost = !mCenterImageView.isSelected();
                RemoteSettingsSingleton.getInstance().setDefrost(isDefrost);
                refreshUI(isDefrost);
            }
            break;
        }
    }
}
