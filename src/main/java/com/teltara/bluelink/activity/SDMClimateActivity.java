/*
 * Lists the climate on and off choices in a curved wearable list and routes each tap. "Climate On"
 * opens the climate settings screen. "Climate Off" goes straight to PIN entry with the climate-off
 * remote ID, its title and icon, and the request type "remote_request".
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.wear.widget.WearableRecyclerView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.ClimateStartStopAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.helper.CircularOffChildHelper;
import com.teltara.bluelink.model.MenuClimateItem;
import com.teltara.bluelink.model.RemoteEnum;

public class SDMClimateActivity extends BaseActivity implements ClimateStartStopAdapter.OnItemListener {
    private WearableRecyclerView mListView;
    private ClimateStartStopAdapter mAdapter;
    private CircularOffChildHelper circularHelper;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_climate);
        initView();
        initData();
    }

    private void initView() {
        // The adapter is given this activity as context, and later as its item listener, so taps
        // arrive in onItemClick.
        mAdapter = new ClimateStartStopAdapter(this);
        mListView = (WearableRecyclerView) findViewById(R.id.listView);
        circularHelper = new CircularOffChildHelper(this, true);
        // The helper serves as the list's layout manager, so it decides how the rows are placed
        // along the curved screen.
        mListView.setLayoutManager(circularHelper);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemListener(this);
    }

    private void initData() {
    }


    @Override
    public void onItemClick(MenuClimateItem item) {
        if (item != null) {
            // Choices are matched by exact title text, so the adapter's titles must read exactly
            // "Climate On" or "Climate Off". A null item or any other title does nothing.
            if(TextUtils.equals("Climate On", item.getTitle())){
                startActivity(new Intent(this, SDMClimateSettingActivity.class));
            }else if(TextUtils.equals("Climate Off", item.getTitle())){
                // The PIN screen gets the remote command ID, a header title and icon, and
                // "remote_request" as the kind of request to send once the PIN is entered.
                Intent intent = new Intent(this, SDMRemoteEnterPinActivity.class);
                intent.putExtra("RemoteId", RemoteEnum.CLIMATE_OFF.getId());
                intent.putExtra("enter_pin_title",item.getTitle());
                intent.putExtra("enter_pin_title_icon", R.drawable.icon_climate_off_pinpad);
                intent.putExtra("which_send_request", "remote_request");
                startActivity(intent);
            }
        }
    }

}
