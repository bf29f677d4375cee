/*
 * Serves as the base for the watch app's activities: each lifecycle callback runs the platform
 * step and then a matching overridable Equally-suffixed hook inside a try block that routes any
 * exception to handleException. It also owns the link to the phone: it registers the wear data
 * client while resumed, builds request events with a common header and sends them on the inbound
 * path, and turns responses received on the outbound key into onDataReturn or onDataFailed calls.
 * A shared progress dialog is paired with a timeout timer that dismisses it if no answer arrives.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.dalsania.servermodule.context.SignContext;
import com.dalsania.servermodule.encrypt.AESUtil;
import com.dalsania.servermodule.model.AEUnit;
import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.dalsania.servermodule.model.request.AEClimateStartRequest;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.GeoAddressRequest;
import com.dalsania.servermodule.model.wear.ParkingMeterRequest;
import com.dalsania.servermodule.model.wear.RemoteActionRequest;
import com.dalsania.servermodule.model.wear.RequestBasicEvent;
import com.dalsania.servermodule.model.wear.RequestHeader;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.dalsania.servermodule.model.wear.VehicleClimateSettingsResponse;
import com.dalsania.servermodule.model.wear.VersionRequest;
import com.teltara.bluelink.app.WSDMApplication;
import com.teltara.bluelink.component.BlockDialog;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.helper.TimeoutCountDownTimer;
import com.teltara.bluelink.model.EngineStatus;
import com.teltara.bluelink.model.remotesettings.RemoteSettingsSingleton;
import com.teltara.bluelink.util.LogTool;
import com.teltara.bluelink.util.Util;
import com.teltara.commonlib.wear.WearDataConnectClient;
import com.teltara.commonlib.wear.WearDataConnectClientCallback;

import java.util.Objects;

public class BaseActivity extends FragmentActivity implements TimeoutCountDownTimer.OnTimeoutListener, WearDataConnectClientCallback {
    protected static final String TAG = "BaseActivity";
    /**
     * Request code passed to startActivityForResult in displaySpeechRecognizer; subclasses compare
     * against it in onActivityResultEqually to pick out recognition results.
     */
    protected static final int SPEECH_REQUEST_CODE = 0x110;
    protected BlockDialog mProgressDialog;
    /**
     * Created only in the base onCreateEqually and used without a null check by the show, dismiss
     * and destroy dialog methods, so any override of onCreateEqually must call super.
     */
    protected TimeoutCountDownTimer mTimeoutTimer;
    protected WearDataConnectClient wearDataConnectClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is configured before the subclass hook runs, so onCreateEqually may already
        // send requests; responses are expected under the outbound key set here.
        wearDataConnectClient = new WearDataConnectClient(this);
        wearDataConnectClient.setCallback(this);
        wearDataConnectClient.setDataReceivePath("/bus_outbound_path");
        wearDataConnectClient.putKey("bus_outbound_data_key");

        try {
            onCreateEqually(savedInstanceState);
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The timer is stopped and the dialog torn down before the subclass hook runs, and
            // because every exception is caught, super.onDestroy is always reached.
            this.unsubscriptionTimer();
            this.destroyProgressDialog();
            onDestroyEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ((WSDMApplication) getApplication()).stopGPSConnect();
        wearDataConnectClient.unregister();

        try {
            onPauseEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            onRestartEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ((WSDMApplication) getApplication()).startGPSConnect();
        wearDataConnectClient.register();

        try {
            onResumeEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            onStartEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            onStopEqually();
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            onActivityResultEqually(requestCode, resultCode, data);
        } catch (BaseException oe) {
            handleException(oe);
        } catch (Exception e) {
            handleException(e);
        }
    }

    public void onActivityResultEqually(int requestCode, int resultCode, Intent data) throws BaseException {

    }

    public void onDestroyEqually() throws BaseException {
    }

    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        mTimeoutTimer = new TimeoutCountDownTimer(this);
    }

    public void onPauseEqually() throws BaseException {
    }

    public void onRestartEqually() throws BaseException {
    }

    public void onResumeEqually() throws BaseException {
    }

    public void onStartEqually() throws BaseException {
    }

    public void onStopEqually() throws BaseException {
    }

    /**
     * Default handling only prints the stack trace; subclasses override it to react to failures
     * from any lifecycle hook.
     */
    public void handleException(Exception e) {
        e.printStackTrace();
    }

    /**
     * Every outgoing event carries this header: the action id, the send time in epoch
     * milliseconds, and the watch's app version, name, time offset, OS version and serial. All
     * callers in this class pass a null vin.
     */
    private RequestHeader createRequestHeader(ActionType actionType, String vin) {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setActionID(actionType.getValue());
        requestHeader.setTimeStamp(System.currentTimeMillis());
        requestHeader.setVin(vin);
        requestHeader.setWatchAppVersion(Util.getAppVersionName(this));
        requestHeader.setWatchName(Util.getDeviceName());
        requestHeader.setWatchOffset(Util.getTimeOffset());
        requestHeader.setWatchOSVersion(Util.getSoftwareVersionName());
        requestHeader.setWatchSN(Util.getDeviceId(this));
        return requestHeader;
    }

    public void sendGetVersionInfoRequest() {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.VERSION, null);
        requestBasicEvent.setHeader(header);
        VersionRequest versionRequest = new VersionRequest();
        versionRequest.setVersionCode(Util.getAppVersionCode(this));
        versionRequest.setVersionName(Util.getAppVersionName(this));

        // The payload is the Gson JSON of the version request, carried as a string inside the
        // event.
        requestBasicEvent.setPayload(new Gson().toJson(versionRequest));
        sendRequestEvent(requestBasicEvent);
    }

    public RequestBasicEvent sendGetLoginInfoRequest() {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        // Enrollment, schedule and climate-settings reads send the header alone, with no payload.
        RequestHeader header = createRequestHeader(ActionType.GET_ENROLLMENT, null);
        requestBasicEvent.setHeader(header);

        sendRequestEvent(requestBasicEvent);
        // The built event is returned so the caller can keep a reference to what was sent.
        return requestBasicEvent;
    }

    public RequestBasicEvent sendSelectVehicleRequest(EnrolledVehicleDetail detail) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.VEHICLE_SELECT, null);
        requestBasicEvent.setHeader(header);

        requestBasicEvent.setPayload(new Gson().toJson(detail));

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public RequestBasicEvent sendRefreshVehicleRequest(boolean refresh) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.VEHICLE_STATUS, null);
        requestBasicEvent.setHeader(header);

        // The flag travels as the text "true" or "false".
        requestBasicEvent.setPayload(String.valueOf(refresh));

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public RequestBasicEvent sendGetScheduleRequest() {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.VEHICLE_SCHEDULE, null);
        requestBasicEvent.setHeader(header);

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public RequestBasicEvent sendGetClimateSettings() {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.CLIMATE_SETTINGS, null);
        requestBasicEvent.setHeader(header);

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public RequestBasicEvent sendSetClimateSettings(VehicleClimateSettingsResponse target) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        // Reading and writing climate settings share the CLIMATE_SETTINGS action; only the
        // presence of the JSON payload tells the two apart.
        RequestHeader header = createRequestHeader(ActionType.CLIMATE_SETTINGS, null);
        requestBasicEvent.setHeader(header);
        requestBasicEvent.setPayload(new Gson().toJson(target));

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public RequestBasicEvent sendGetGeoAddress(double lat, double lon) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.GET_GEO_ADDRESS, null);
        requestBasicEvent.setHeader(header);

        GeoAddressRequest addressRequest = new GeoAddressRequest();
        addressRequest.setLat(lat);
        addressRequest.setLon(lon);
        requestBasicEvent.setPayload(new Gson().toJson(addressRequest));

        sendRequestEvent(requestBasicEvent);
        return requestBasicEvent;
    }

    public void sendParkingMeterRequest(ActionType actionType, int hours, int mins, String note) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(actionType, null);
        requestBasicEvent.setHeader(header);

        ParkingMeterRequest meterRequest = new ParkingMeterRequest();
        meterRequest.setNoteContent(note);
        meterRequest.setParkingMeterHours(hours);
        meterRequest.setParkingMeterMins(mins);

        // Unlike the Gson-based senders, this one sends as the payload whatever
        // ParkingMeterRequest.toString returns.
        requestBasicEvent.setPayload(meterRequest.toString());

        sendRequestEvent(requestBasicEvent);
    }

    public void sendRemoteSettingsRequest(EngineStatus engineStatus) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(ActionType.SET_REMOTE_START_SETTINGS, null);
        requestBasicEvent.setHeader(header);

        // A null engine status still sends the event, with a null payload.
        requestBasicEvent.setPayload(engineStatus != null ? engineStatus.toString() : null);

        sendRequestEvent(requestBasicEvent);
    }

    public void sendRemoteRequest(ActionType actionType, String pin, String remoteStartTime, String tempFValue) {
        // create
        RequestBasicEvent requestBasicEvent = new RequestBasicEvent();
        RequestHeader header = createRequestHeader(actionType, null);
        requestBasicEvent.setHeader(header);

        RemoteActionRequest actionRequest = new RemoteActionRequest();
        // The PIN goes through the two-argument AESUtil.encrypt with the key from SignContext,
        // which yields an empty string for a null or empty PIN rather than failing.
        actionRequest.setPin(AESUtil.encrypt(pin, SignContext.getAESKey()));

        // For CLIMATE_ON the content comes from the stored remote settings (temperature value and
        // defrost flag), with air control and unit fixed at 1, and the remoteStartTime and
        // tempFValue arguments are ignored. Other actions carry those two arguments instead.
        if (actionType == ActionType.CLIMATE_ON) {
            AEClimateStartRequest startRequest = new AEClimateStartRequest();
            startRequest.setAirCtrl(1);
            AEUnit airTemp = new AEUnit();
            airTemp.setUnit(1);
            airTemp.setValue(RemoteSettingsSingleton.getInstance().getTempValue());
            startRequest.setAirTemp(airTemp);
            startRequest.setDefrost(RemoteSettingsSingleton.getInstance().isDefrost());
            actionRequest.setContent(startRequest.toString());
        } else {
            actionRequest.setRemoteStartTime(remoteStartTime);
            actionRequest.setTempFValue(tempFValue);
        }

        requestBasicEvent.setPayload(actionRequest.toString());

        sendRequestEvent(requestBasicEvent);
    }

    public void sendRequestEvent(RequestBasicEvent requestBasicEvent) {
        String eventStr = requestBasicEvent.toString();
        LogTool.v(TAG, "sendRequestEvent Watch to phone:" + eventStr);
        // Requests go out on the inbound path and key, the opposite direction to the outbound
        // names registered in onCreate for responses.
        wearDataConnectClient.send("/bus_inbound_path", "bus_inbound_data_key", eventStr);
    }

    /**
     * The recognizer result arrives through onActivityResult and onActivityResultEqually with
     * SPEECH_REQUEST_CODE.
     */
    public void displaySpeechRecognizer() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Start the activity, the intent will be populated with the speech text
        startActivityForResult(intent, SPEECH_REQUEST_CODE);
    }

    public void showProgressDialog() {
        // The dialog is created once through Util and reused on later calls, and each show starts
        // the timeout timer so onTimeout can dismiss the dialog if no response comes.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = Util.showProgressDialog(this);
        } else {
            this.mProgressDialog.show();
        }
        mTimeoutTimer.start();
    }

    public void dismissProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }
        mTimeoutTimer.stop();
    }

    public void destroyProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
            // Clearing the reference means the next showProgressDialog builds a fresh dialog,
            // whereas dismissProgressDialog keeps the dialog for reuse.
            this.mProgressDialog = null;
        }
        mTimeoutTimer.stop();
    }

    public void unsubscriptionTimer() {
        // This is the only use of the timer that is guarded against null.
        if (this.mTimeoutTimer != null) {
            mTimeoutTimer.stop();
        }
    }

    @Override
    public void onTimeout() {
        // When the timer fires, the dialog is hidden, but the pending request is neither resent
        // nor cancelled.
        dismissProgressDialog();
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (!connected) {
            Util.isAppOnForeground(this);
        }
    }

    @Override
    public void onStringDataReceived(String path, String value) {
        LogTool.d(TAG, "GEWBaseActivity receiveResponseEvent: " + value);
        // A value is parsed only if it is non-empty, its path argument equals the outbound data
        // key set in onCreate, and it arrives while the app is in the foreground. Any other
        // message just dismisses the progress dialog.
        if (Objects.equals("bus_outbound_data_key", path) && !TextUtils.isEmpty(value) && Util.isAppOnForeground(this)) {
            ResponseBasicEvent responseBasicEvent = ResponseBasicEvent.toEvent(value);
            // A parsed event whose response code maps to ResponseAction.OK goes to onDataReturn.
            // Everything else, including a value that fails to parse, goes to onDataFailed, which
            // may therefore receive null.
            if (responseBasicEvent != null && ResponseAction.OK == ResponseAction.valueOf(responseBasicEvent.getResponseCode())) {
                // On this path the dialog stays up, so the overriding handlers are responsible for
                // dismissing it.
                onDataReturn(responseBasicEvent);
            } else {
                onDataFailed(responseBasicEvent);
            }
        } else {
            dismissProgressDialog();
        }
    }

    protected void onDataReturn(ResponseBasicEvent response) {
        // replaced by override
    }

    protected void onDataFailed(ResponseBasicEvent response) {
        // replaced by override
    }
}
