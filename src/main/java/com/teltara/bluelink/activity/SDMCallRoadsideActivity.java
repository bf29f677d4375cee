/*
 * Shows one call button whose title and phone number come from the launching intent. Tapping it
 * dials that number directly, but only if the CALL_PHONE permission has already been granted.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;

public class SDMCallRoadsideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The title and number come from the "call_title" and "call_number" extras; the title also
     * decides which icon is shown.
     */
    private String mTitleStr;
    private String mNumber;
    private Integer mCenterIconID;
    private TextView mTitleView;
    private ImageView mCenterIcon;


    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_call_roadside);
        mTitleStr = getIntent().getStringExtra("call_title");
        mNumber = getIntent().getStringExtra("call_number");
        initIcon();
        initViews();
    }

    private void initIcon() {
        // The "call_title" extra must be present, because equals is called on it. A title equal to
        // the call_roadside string gets the roadside icon; any other title gets the blue-link
        // icon.
        if(mTitleStr.equals(getResources().getString(R.string.call_roadside))){
            mCenterIconID = R.drawable.btn_call_roadside;
        } else {
            mCenterIconID = R.drawable.btn_call_blue_link;
        }
    }

    private void initViews() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mTitleView.setText(mTitleStr);
        mCenterIcon = (ImageView) findViewById(R.id.iv_center);
        mCenterIcon.setImageResource(mCenterIconID);
        mCenterIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_center:
                // When the permission is missing, a toast is shown and the method returns; no
                // permission request is made from here.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "No permission", Toast.LENGTH_LONG).show();
                    return;
                } else {
                        // ACTION_CALL places the call at once with a "tel:" URI built from the
                        // extra, instead of opening the dialer for the user to confirm.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                }
                break;
        }
    }
}
