/*
 * Sends one remote vehicle command, chosen by the RemoteId extra and the entered PIN, and shows a
 * progress view until the outcome is known. onCreate reads the extras, initView sets up the
 * screen, and initData sends the request and starts the progress view. A success or failure reply
 * for a remote action stores the message, payload and response code, then stops the view.
 * onProgressFinished, reported by the view with a timeout flag, reads those stored fields. It
 * returns to PIN entry on a PIN error, shows success on OK, and shows failure text otherwise.
 * Touches are blocked until that point. Afterwards a car-finder success lets the center image open
 * the find-my-car screen.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.component.CustomProgressView;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.RemoteEnum;

/**
 * 发送远程后的页面，显示发送中，等待返回
 */

public class SDMSendingActivity extends BaseActivity implements CustomProgressView.OnProgressListener, View.OnClickListener {

    private CustomProgressView delayedConfirmationView;
    // 基本 layout
    private View mBaseRelativeLayout;
    // 远程按钮名称
    private TextView mRemoteStatusTitleView;
    // 远程发送状态
    private TextView mRemoteStatusView;
    // 发送过了没
    private boolean isRemoteSendBack;
    // 远程类型
    private RemoteEnum mRemoteEnum;
    // 用户输入的pin码
    private String mPin;

    /**
     * Stays 0 until a reply for a remote action arrives; onProgressFinished compares it with
     * ResponseAction codes.
     */
    private int mResponseCode;

    private String mSuccessMessage;

    /**
     * Holds the raw success payload, which the center-image click forwards to the find-my-car
     * screen; cleared on failure.
     */
    private String mResponsePayload;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_sending);
        mPin = getIntent().getStringExtra("PinResult");
        // findById receives -1 when the extra is absent; initView and initData use mRemoteEnum
        // without null checks, so callers must pass a valid RemoteId.
        mRemoteEnum = RemoteEnum.findById(getIntent().getIntExtra("RemoteId", -1));
        initView();
        initData();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch until onProgressFinished sets isRemoteSendBack, so
        // nothing on screen reacts while the command is pending.
        if (!isRemoteSendBack) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initView() {
        mBaseRelativeLayout = findViewById(R.id.remote_sending_rl);
        // REMOTE_START has its own background and every other remote uses bg_select;
        // onProgressFinished replaces it with bg_sent.
        mBaseRelativeLayout.setBackgroundResource(mRemoteEnum == RemoteEnum.REMOTE_START ? R.drawable.bg_remote_start : R.drawable.bg_select);
        delayedConfirmationView = (CustomProgressView) findViewById(R.id.delayed_confirmation);
        delayedConfirmationView.setOnProgressListener(this);
        delayedConfirmationView.setVisibility(View.VISIBLE);
        delayedConfirmationView.setOnClick(this);
        delayedConfirmationView.setCenterPic(mRemoteEnum.getRes());
        // The center image stays unclickable until onProgressFinished enables it.
        delayedConfirmationView.setCenterClickable(false);
        mRemoteStatusTitleView = (TextView) findViewById(R.id.tv_remote_title);
        mRemoteStatusView = (TextView) findViewById(R.id.tv_remote_sending);
        mRemoteStatusTitleView.setText(mRemoteEnum.getName());
        mRemoteStatusView.setText(getString(R.string.remote_sending));
    }


    private void initData() {
        // The remote's ID is mapped to an ActionType, so each RemoteEnum ID must match an
        // ActionType value.
        sendRemoteRequest(ActionType.valueOf(mRemoteEnum.getId()),mPin,"10","72");
        delayedConfirmationView.start();
        isRemoteSendBack = false;

        // The TimeOut extra is optional; the default -1 leaves the progress view's own timeout in
        // place.
        long timeout = getIntent().getLongExtra("TimeOut", -1);
        if (timeout != -1) {
            delayedConfirmationView.setTimeOut(timeout);
        }
    }

    private void backToPIN() {
        // Rebuilds the PIN screen with the title, icon and request extras this screen received, so
        // the user retries the same command; finish removes this screen from the back stack.
        Intent intent = new Intent(this, SDMRemoteEnterPinActivity.class);
        intent.putExtra("RemoteId", mRemoteEnum.getId());
        intent.putExtra("enter_pin_title", getIntent().getStringExtra("enter_pin_title"));
        intent.putExtra("enter_pin_title_icon", getIntent().getIntExtra("enter_pin_title_icon", 0));
        intent.putExtra("which_send_request", getIntent().getStringExtra("which_send_request"));
        intent.putExtra("remoet_start_request", mRemoteEnum == RemoteEnum.REMOTE_START);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);
        ActionType actionType = ActionType.valueOf(event.getActionID());
        // Only remote command actions are handled; replies for other actions reach only the base
        // handler.
        switch (actionType) {

            case REMOTE_LOCK:
            case REMOTE_START:
            case REMOTE_STOP:
            case REMOTE_UNLOCK:
            case FLASH_LIGHTS:
            case HORN_LIGHTS:
            case CAR_FINDER:
            case CLIMATE_OFF:
            case CLIMATE_ON:
            case START_CHARGE:
            case STOP_CHARGE:
                // The fields are stored before stop() so that onProgressFinished, which reads
                // them, sees this reply's values.
                mSuccessMessage = event.getMessage();
                mResponsePayload = event.getPayload();
                mResponseCode = event.getResponseCode();
                delayedConfirmationView.stop();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);
        ActionType actionType = ActionType.valueOf(event.getActionID());
        switch (actionType) {

            case REMOTE_LOCK:
            case REMOTE_START:
            case REMOTE_STOP:
            case REMOTE_UNLOCK:
            case FLASH_LIGHTS:
            case HORN_LIGHTS:
            case CAR_FINDER:
            case CLIMATE_OFF:
            case CLIMATE_ON:
            case START_CHARGE:
            case STOP_CHARGE:
                // The payload is cleared and the failure's code kept, so a PIN error code still
                // routes back to PIN entry when progress finishes.
                mResponsePayload = null;
                mResponseCode = event.getResponseCode();
                delayedConfirmationView.stop();
                if (!TextUtils.isEmpty(event.getMessage())) {
                    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onProgressFinished(boolean isTimeOut) {
        isRemoteSendBack = true;
        delayedConfirmationView.setCenterClickable(true);
        // The sent background and the clickable center are set before the outcome is checked, even
        // when backToPIN is about to leave.
        mBaseRelativeLayout.setBackgroundResource(R.drawable.bg_sent);
        if (isTimeOut) {
            mRemoteStatusView.setText(getString(R.string.remote_send_timeout));
        } else {
            if (mResponseCode == ResponseAction.PIN_ERROR.getValue() || mResponseCode == ResponseAction.PIN_COUNT_ERROR.getValue()) {
                backToPIN();

            } else if (mResponseCode == ResponseAction.OK.getValue()) {
                delayedConfirmationView.setCenterPic(R.drawable.btn_sent);
                // The server's message is shown if one came back; otherwise the built-in success
                // string is used.
                mRemoteStatusView.setText(mSuccessMessage == null ? getString(R.string.remote_send_success) : mSuccessMessage);

            } else {
                mRemoteStatusView.setText(getString(R.string.remote_send_fail));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The center image is recognised by its "ImageCenter" tag; a click on any other view
        // closes the screen.
        if (v.getTag() != null && v.getTag().equals("ImageCenter")) {
            // Only a successful car-finder command does something on a center tap; for other
            // remotes the tap is ignored.
            if (mRemoteEnum == RemoteEnum.CAR_FINDER && mResponseCode == ResponseAction.OK.getValue()) {
                Intent intent = new Intent(this, SDMFindMyCarActivity.class);
                intent.putExtra("FMCResponse", mResponsePayload);
                startActivity(intent);
                finish();
                // cancelAll removes every notification this app has posted, not only the one for
                // this command.
                NotificationManagerCompat.from(this).cancelAll();
            }
        } else {
            finish();
        }
    }

}
