/*
 * Lets the user pick a climate start temperature on a cover-flow pager and toggle defrost, then
 * hands off to PIN entry for Climate On. The pager is built at creation with page 0 highlighted.
 * 400 ms later the stored climate settings are requested, and the reply moves the pager to the
 * saved temperature and sets the defrost state. Page changes update mCurrentTemp and restyle the
 * new and previous pages, with mLastPagerIndex recording which page is currently styled as
 * selected. Submitting stores the temperature and defrost state in RemoteSettingsSingleton and
 * closes this screen.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.request.AEClimateStartRequest;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.dalsania.servermodule.model.wear.VehicleClimateSettingsResponse;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.ClimateStartPagerAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.RemoteEnum;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;

import java.util.Arrays;
import java.util.List;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

public class SDMClimateStartActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ClimateStartPagerAdapter mAdapter;
    private ViewPager mPager;
    private ImageButton mDefrostImageView;
    /**
     * Index of the page currently styled as selected; onPageSelected dims this page when a
     * different one is chosen.
     */
    private int mLastPagerIndex = 0;
    /**
     * Text of the selected page; on submit it is copied into the remote settings as the
     * temperature.
     */
    private String mCurrentTemp;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_climate_start);
        initView();
        // Requests the stored settings 400 ms after the pager has been built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                sendGetClimateSettings();
            }
        }, 400);

    }


    private void initView() {
        mDefrostImageView = (ImageButton) findViewById(R.id.climate_start_defrost_btn);
        findViewById(R.id.climate_start_submit_ll).setOnClickListener(this);
        mDefrostImageView.setOnClickListener(this);

        mPager = ((PagerContainer) findViewById(R.id.climate_start_viewpager_container)).getViewPager();
        mAdapter = new ClimateStartPagerAdapter(this);

        mPager.setAdapter(mAdapter);
        mPager.setClipChildren(false);
        // The limit equals the number of climate pages, so the view for every position stays
        // attached for the tag lookups in onPageSelected.
        mPager.setOffscreenPageLimit(mAdapter.getClimateCount());
        mPager.addOnPageChangeListener(this);
        // Cover flow shrinks neighbouring pages to half scale and uses the configured margin with
        // no extra spacing.
        new CoverFlow.Builder()
                .with(mPager)
                .scale(0.5f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                .spaceSize(0f)
                .build();

        // Styles page 0 as selected by hand. Because mLastPagerIndex is also 0, no previous page
        // is dimmed.
        onPageSelected(0);

    }

    private void refreshUI(AEClimateStartRequest climateStartRequest) {
        // Null settings fall back to temperature "72" and page 10 without reading the array, and
        // the defrost button is left unchanged.
        if(climateStartRequest == null) {
            mCurrentTemp = "72";
            mPager.setCurrentItem(10);
            mLastPagerIndex = 10;
        } else {
            String tempValue = climateStartRequest.getAirTemp().getValue();
            mDefrostImageView.setSelected(climateStartRequest.getDefrost());
            String[] arrays = getResources().getStringArray(R.array.tempValFah);
            List<String> list = Arrays.asList(arrays);
            // Otherwise the tempValFah array is searched for an exact string match. A match at
            // index i moves the pager to i and records that entry as the current temperature. A
            // value not in the array leaves the pager and mCurrentTemp as they were.
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                if (TextUtils.equals(s, tempValue)) {
                    mCurrentTemp = s;
                    mPager.setCurrentItem(i);
                    mLastPagerIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.climate_start_defrost_btn) {
            // The button's selected state is the defrost value that is stored on submit.
            mDefrostImageView.setSelected(!mDefrostImageView.isSelected());
        } else if (v.getId() == R.id.climate_start_submit_ll) {
            // The climate-on request takes its temperature and defrost from the remote settings.
            RemoteSettingsSingleton.getInstance().setTempValue(mCurrentTemp);
            RemoteSettingsSingleton.getInstance().setDefrost(mDefrostImageView.isSelected());
            Intent intent = new Intent(this, SDMRemoteEnterPinActivity.class);
            intent.putExtra("RemoteId", RemoteEnum.CLIMATE_ON.getId());
            intent.putExtra("enter_pin_title","Climate On");
            intent.putExtra("enter_pin_title_icon",R.drawable.icon_climate_on_pinpad);
            intent.putExtra("which_send_request","remote_request");
            startActivity(intent);
            // finish removes this screen, so going back from PIN entry does not return here.
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are looked up by a tag equal to their position. The selected page is brought to
        // the front so it draws over its overlapping cover-flow neighbours, shown at full alpha
        // and with its unit visible.
        View current = mPager.findViewWithTag(position);
        current.bringToFront();
        ImageView imageView = (ImageView) current.findViewById(R.id.image);
        TextView textView = (TextView) current.findViewById(R.id.text);
        TextView textUnit = (TextView) current.findViewById(R.id.text_unit);
        textUnit.setVisibility(View.VISIBLE);
        imageView.setAlpha(1.0f);
        // The current temperature is read from whatever text the selected page displays.
        mCurrentTemp = textView.getText().toString();

        // Restyling happens only when the selection actually moves: the previous page is dimmed to
        // 0.5 alpha, its unit view is hidden, and the temperature_unit_F string is stripped from
        // its text.
        if (mLastPagerIndex != position) {
            View last = mPager.findViewWithTag(mLastPagerIndex);
            ImageView imageViewLast = (ImageView) last.findViewById(R.id.image);
            TextView textViewLast = (TextView) last.findViewById(R.id.text);
            TextView textViewLastUnit = (TextView) last.findViewById(R.id.text_unit);
            imageViewLast.setAlpha(0.5f);
            textViewLast.setText(textViewLast.getText().toString().replace(getString(R.string.temperature_unit_F), ""));
            textViewLastUnit.setVisibility(View.INVISIBLE);
        }
        mLastPagerIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDataReturn(ResponseBasicEvent msg) {
        super.onDataReturn(msg);
        if (msg.getActionID() == ActionType.CLIMATE_SETTINGS.getValue()) {
            dismissProgressDialog();
            // Only OK replies are applied. A reply with null settings reaches the default branch
            // of refreshUI.
            if(msg.getResponseCode() == ResponseAction.OK.getValue()) {
                VehicleClimateSettingsResponse response = new Gson().fromJson(msg.getPayload(), VehicleClimateSettingsResponse.class);
                if (response != null) {
                    refreshUI(response.getResponse());
                }
            }
        }
    }

    @Override
    protected void onDataFailed(ResponseBasicEvent msg) {
        super.onDataFailed(msg);
        if (msg.getActionID() == ActionType.CLIMATE_SETTINGS.getValue()) {
            dismissProgressDialog();
            // A failure shows the server's message as a toast only when that message is not empty.
            if(!TextUtils.isEmpty(msg.getMessage())) {
                Toast.makeText(this, msg.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
