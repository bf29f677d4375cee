/*
 * Edits the climate start settings (air on or off, temperature and defrost), which are held in one
 * AEClimateStartRequest, then shows and submits them. initData seeds defaults and requests the
 * stored settings. A successful reply that carries settings replaces the request and repaints; an
 * OK reply without settings goes straight to PIN entry for Climate On. RemoteSettingsSingleton is
 * shared with the toggle screens: onResume copies its values into the request and refreshUI writes
 * them back, so edits made on those screens appear on return.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.AEUnit;
import com.dalsania.servermodule.model.request.AEClimateStartRequest;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.dalsania.servermodule.model.wear.VehicleClimateSettingsResponse;
import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.RemoteEnum;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;

public class SDMClimateSettingActivity extends BaseActivity implements View.OnClickListener{
    private TextView mDefrostIconTextView;
    private TextView mClimateIconTextView;
    private TextView mDefrostValueTextView;
    private TextView mClimateValueTextView;
    /**
     * The single working copy of the settings. initData creates it during creation, and
     * onResumeEqually and refreshUI read it afterwards. A successful settings reply replaces it.
     */
    private AEClimateStartRequest climateStartRequest;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_climate_settings);
        initView();
        initData();
    }

    @Override
    public void onResumeEqually() throws BaseException {
        super.onResumeEqually();
        // The singleton's climate flag becomes airCtrl 1 or 0, and the unit is reset to 1 each
        // time. On the first resume these singleton values overwrite the defaults set in initData.
        int acCtil = RemoteSettingsSingleton.getInstance().isClimateOn() ? 1 : 0;
        String temp = RemoteSettingsSingleton.getInstance().getTempValue();
        climateStartRequest.getAirTemp().setUnit(1);
        climateStartRequest.getAirTemp().setValue(temp);
        climateStartRequest.setAirCtrl(acCtil);
        boolean defrostState = RemoteSettingsSingleton.getInstance().isDefrost();
        climateStartRequest.setDefrost(defrostState);
        refreshUI();
    }

    private void initView() {
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.remotesetting_defrost_ll).setOnClickListener(this);
        findViewById(R.id.remotesetting_climate_ll).setOnClickListener(this);
        mClimateIconTextView = (TextView) findViewById(R.id.remotesetting_cliamte_icontxt);
        mClimateValueTextView = (TextView) findViewById(R.id.remotesetting_cliamte_onoff);
        mDefrostIconTextView = (TextView) findViewById(R.id.remotesetting_defrost_icontxt);
        mDefrostValueTextView = (TextView) findViewById(R.id.remotesetting_defrost_onoff);
    }

    private void initData() {
        climateStartRequest = new AEClimateStartRequest();
        climateStartRequest.setAirCtrl(1);
        climateStartRequest.setDefrost(false);
        AEUnit aeUnit = new AEUnit();
        aeUnit.setUnit(1);
        // These defaults (air on, defrost off, unit 1, value "72") stand until onResume or the
        // settings reply replaces them.
        aeUnit.setValue("72");
        climateStartRequest.setAirTemp(aeUnit);
        showProgressDialog();
        sendGetClimateSettings();
    }


    private void refreshUI() {
        String tempValue = climateStartRequest.getAirTemp().getValue();
        // The defrost icon is selected when defrost is on, whereas the climate icon below is
        // selected when air control is 0. Climate text shows the temperature with a degree sign
        // while air is on, so "72" shows as "72°"; otherwise it shows the OFF string.
        mDefrostIconTextView.setSelected( climateStartRequest.getDefrost() );
        mDefrostValueTextView.setText(climateStartRequest.getDefrost() ? getString(R.string.ON_txt) : getString(R.string.OFF_txt));
        mClimateIconTextView.setSelected(climateStartRequest.getAirCtrl() == 0);
        mClimateValueTextView.setText(climateStartRequest.getAirCtrl() != 0 ? String.format("%s°", tempValue) : getString(R.string.OFF_txt));
        // Writes the shown values back to the singleton, so the toggle screens and the next
        // onResume see the same state, including values that came from a server reply.
        RemoteSettingsSingleton.getInstance().setTempValue(tempValue);
        RemoteSettingsSingleton.getInstance().setDefrost(climateStartRequest.getDefrost());
        RemoteSettingsSingleton.getInstance().setClimateOn(climateStartRequest.getAirCtrl() != 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remotesetting_defrost_ll:
                Intent intent = new Intent(this, SDMDefrostToggleActivity.class);
                startActivity(intent);
                break;
            case R.id.remotesetting_climate_ll:
                Intent intent2 = new Intent(this, SDMClimateToggleValueActivity.class);
                startActivity(intent2);
                break;
            case R.id.submit_btn:
                // Submit wraps the current request in a settings response stamped with the current
                // time in milliseconds. The reply comes back to onDataReturn under the
                // CLIMATE_SETTINGS action.
                VehicleClimateSettingsResponse response = new VehicleClimateSettingsResponse();
                response.setLastUpdateTime(System.currentTimeMillis());
                response.setResponse(climateStartRequest);
                showProgressDialog();
                sendSetClimateSettings(response);
                break;

        }
    }
    @Override
    protected void onDataReturn(ResponseBasicEvent msg) {
        super.onDataReturn(msg);
        if (msg.getActionID() == ActionType.CLIMATE_SETTINGS.getValue()) {
            dismissProgressDialog();
            // Only an OK response code is acted on; any other code just closes the dialog.
            if(msg.getResponseCode() == ResponseAction.OK.getValue()) {
                VehicleClimateSettingsResponse response = new Gson().fromJson(msg.getPayload(), VehicleClimateSettingsResponse.class);
                if (response != null && response.getResponse() != null) {
                    climateStartRequest = response.getResponse();
                    refreshUI();
                } else {
                    // An OK reply with no stored settings skips the editing screen and opens PIN
                    // entry for Climate On with the same kind of extras the climate list uses.
                    Intent intent = new Intent(this, SDMRemoteEnterPinActivity.class);
                    intent.putExtra("RemoteId", RemoteEnum.CLIMATE_ON.getId());
                    intent.putExtra("enter_pin_title","Climate On");
                    intent.putExtra("enter_pin_title_icon",R.drawable.icon_climate_on_pinpad);
                    intent.putExtra("which_send_request","remote_request");
                    startActivity(intent);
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
