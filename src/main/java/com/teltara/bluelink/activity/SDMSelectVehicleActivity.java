/*
 * Shows the user's enrolled vehicles in a circular wearable list and lets them pick the one to
 * use. The list comes from the vehicle response cached in UserInfo. If that response is missing,
 * the screen asks for login info and fills the list later, when the RxBus handler receives the
 * enrollment notify string. Tapping a row sends a vehicle-select request under a progress dialog.
 * The VEHICLE_SELECT reply, success or failure, is handled by onDataReturn or onDataFailed, which
 * close the screen with RESULT_OK. initView must run before initReceiver and initData, because
 * both use the adapter and layout helper it creates.
 */
package com.teltara.bluelink.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.wear.widget.WearableRecyclerView;

import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.dalsania.servermodule.model.response.VehicleResponse;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.SelectVehicleAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.helper.CircularOffChildHelper;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.UserInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SDMSelectVehicleActivity extends BaseActivity implements SelectVehicleAdapter.OnItemListener {

    /**
     * Created in initView; the bus handler, initData and scrollToSelectedItem all dereference it
     * without null checks.
     */
    private SelectVehicleAdapter mAdapter;
    // listView
    private WearableRecyclerView mListView;

    /**
     * Serves both as the list's layout manager and as the object told to scroll first when data
     * arrives.
     */
    private CircularOffChildHelper circularHelper;

    /**
     * Kept so onDestroyEqually can end the bus subscription; otherwise the handler would keep
     * updating this activity's views after it is destroyed.
     */
    private Subscription mReceiverSubscription;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle);

        // Order matters: the receiver and data setup below both need mAdapter and circularHelper
        // from initView.
        initView();
        //注册接受订阅
        initReceiver();
        initData();
    }


    @Override
    public void onDestroyEqually() throws BaseException {
        // Null if creation failed before initReceiver ran; the isUnsubscribed check avoids
        // unsubscribing twice.
        if (mReceiverSubscription != null && !mReceiverSubscription.isUnsubscribed()) {
            mReceiverSubscription.unsubscribe();
        }
        super.onDestroyEqually();
    }


    private void initView() {
        mAdapter = new SelectVehicleAdapter(this);

        mAdapter.setOnItemListener(this);

        mListView = (WearableRecyclerView) findViewById(R.id.listView);

        circularHelper = new CircularOffChildHelper(this, true);
        mListView.setLayoutManager(circularHelper);
        mListView.setAdapter(mAdapter);
    }

    private void initReceiver() {
        Action1<String> onNextAction = s -> {
            // The bus carries plain strings, so only this exact value reacts and every other
            // posted string is ignored.
            if (TextUtils.equals(s, "com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY")) {
                mAdapter.setListData(UserInfo.getInstance().getEnrollmentResponse().getEnrolledVehicleDetails());
                int position = mAdapter.getIndexFromSelectedVehicle(UserInfo.getInstance().getSelectedVehicleDetail());
                // Scrolls twice: at once through the layout manager, then again through the list
                // view 200 ms later in scrollToSelectedItem.
                circularHelper.scrollToPosition(position);
                scrollToSelectedItem();
            }
        };
        Action1<Throwable> onErrorAction = throwable -> {
        };
        // observeOn the main thread because the handler changes the adapter and scrolls views.
        mReceiverSubscription = RxBus.getDefault()
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onErrorAction);
    }

    private void initData() {
        VehicleResponse enrollmentResponse = UserInfo.getInstance().getEnrollmentResponse();
        // Both the response and its vehicle list must be non-null; if either is missing, the
        // login-info fallback runs instead.
        if (enrollmentResponse != null && enrollmentResponse.getEnrolledVehicleDetails() != null) {
            mAdapter.setListData(enrollmentResponse.getEnrolledVehicleDetails());
            int position = mAdapter.getIndexFromSelectedVehicle(UserInfo.getInstance().getSelectedVehicleDetail());
            circularHelper.scrollToPosition(position);
            scrollToSelectedItem();
        } else {
            // After 300 ms, shows progress and requests login info; the list stays empty until the
            // bus handler gets the enrollment notify string.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                    sendGetLoginInfoRequest();
                }
            }, 300);

        }
    }


    private void scrollToSelectedItem() {
        // Reads the selected vehicle again when the 200 ms delay ends, so a selection changed
        // during the wait is still used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = mAdapter.getIndexFromSelectedVehicle(UserInfo.getInstance().getSelectedVehicleDetail());
                mListView.scrollToPosition(position);
            }
        }, 200);
    }

    @Override
    public void onItemClick(EnrolledVehicleDetail enrolledVehicleDetail) {
        sendSwitchVehicleRequest(enrolledVehicleDetail);
    }

    private void sendSwitchVehicleRequest(EnrolledVehicleDetail detail) {
        // The dialog shown here is dismissed only by a VEHICLE_SELECT reply in onDataReturn or
        // onDataFailed.
        showProgressDialog();

        sendSelectVehicleRequest(detail);
    }


    private void parseSwitchResponseResult(ResponseBasicEvent event) {
        // If the payload or the message is null, the dialog has already been dismissed but the
        // screen stays open with no toast.
        if (event.getPayload() != null && event.getMessage() != null) {
            String message = event.getMessage();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);
        ActionType actionType = ActionType.valueOf(event.getActionID());
        if (actionType == ActionType.VEHICLE_SELECT) {
            dismissProgressDialog();
            String message = event.getMessage();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            // Failure also closes the screen with RESULT_OK, the same result code as success,
            // after showing the server message.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);

        // Replies for other action IDs pass only to the base handler; only the select reply
        // dismisses the dialog here.
        ActionType actionType = ActionType.valueOf(event.getActionID());
        if (actionType == ActionType.VEHICLE_SELECT) {
            dismissProgressDialog();
            parseSwitchResponseResult(event);
        }
    }
}
