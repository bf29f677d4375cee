/*
 * Shows electric-vehicle charge, charge schedule and vehicle status on three swipeable pages, and
 * keeps them current from cached user data and from replies to remote requests. Creation builds
 * the pager and its fragments and subscribes to two RxBus event types. 600 ms later it paints the
 * cached status and schedule and requests a fresh vehicle status. A status reply, whether it
 * succeeds or fails, closes the progress dialog and then requests the schedule, so the two results
 * arrive one after the other. The bus subscriptions are released on destroy.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.AEReservChargeInfoBase;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.PagerAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.fragment.SDMAEChargeFragment;
import com.teltara.bluelink.fragment.SDMAEScheduleFragment;
import com.teltara.bluelink.fragment.SDMAEVehicleFragment;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.eventbus.VehicleRefresh;
import com.teltara.bluelink.model.eventbus.VehicleScheduleRefresh;

import me.relex.circleindicator.CircleIndicator;

import rx.Observer;
import rx.Subscription;

public class SDMAEVehicleActivity extends BaseActivity {
    /**
     * The three page fragments are kept as fields so the refresh methods can call refreshUI on
     * them directly. They are created once in initView and must exist before any refresh runs.
     */
    private SDMAEChargeFragment mAEChargeFragment;
    private SDMAEScheduleFragment mAEScheduleFragment;
    private SDMAEVehicleFragment mAEVehicleFragment;


    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_aevehicle);
        initView();
        initReceiver();
        // Waits 600 ms after the views and bus subscriptions are set up before the first data
        // load. initData then paints from the cache and sends the first status request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 600);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the new intent, so getIntent on the next line reads the new extras
        // rather than those of the launching intent.
        setIntent(intent);
        boolean isDataFromBackground = getIntent().getBooleanExtra("FromService", false);
        // Only an intent whose "FromService" extra is true closes the progress dialog and repaints
        // all three pages from the UserInfo cache. Without the extra, the default false leaves the
        // screen unchanged.
        if (isDataFromBackground) {
            dismissProgressDialog();
            refreshAll();
        }
    }

    @Override
    public void onDestroyEqually() throws BaseException {
        super.onDestroyEqually();
        // Each subscription is unsubscribed only while it is still active, then set to null, so
        // the bus stops calling into this destroyed activity.
        if (null != vehicleRefreshSubscription && !vehicleRefreshSubscription.isUnsubscribed()) {
            vehicleRefreshSubscription.unsubscribe();
            vehicleRefreshSubscription = null;
        }
        if (null != vehicleScheduleSubscription && !vehicleScheduleSubscription.isUnsubscribed()) {
            vehicleScheduleSubscription.unsubscribe();
            vehicleScheduleSubscription = null;
        }
    }

    //***************** BEGIN RxBus Register**************************
    private Subscription vehicleRefreshSubscription;
    private Subscription vehicleScheduleSubscription;

    /**
     * Both observers ignore completion and errors. Their onNext shows the progress dialog and
     * sends a request whose reply comes back later through onDataReturn or onDataFailed.
     */
    private void initReceiver() {
        vehicleRefreshSubscription = RxBus.getDefault().toObservable(VehicleRefresh.class)
                .subscribe(new Observer<VehicleRefresh>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VehicleRefresh vehicleRefresh) {
                        showProgressDialog();
                        // A null event defaults to a forced update; otherwise the event's own flag
                        // decides. For example, an event whose isForceUpdate is false sends a
                        // non-forced refresh.
                        boolean isForceUpdate = true;
                        if (null != vehicleRefresh) {
                            isForceUpdate = vehicleRefresh.isForceUpdate();
                        }
                        sendRefreshVehicleRequest(isForceUpdate);
                    }
                });
        vehicleScheduleSubscription = RxBus.getDefault().toObservable(VehicleScheduleRefresh.class)
                .subscribe(new Observer<VehicleScheduleRefresh>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VehicleScheduleRefresh vehicleRefresh) {
                        // A schedule event fetches only the schedule. A vehicle event fetches the
                        // status, and the status reply then chains a schedule request as well.
                        showProgressDialog();
                        sendGetScheduleRequest();
                    }
                });
    }

    private void initView() {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        final ViewPager myPager = (ViewPager) findViewById(R.id.aevehicle_view_pager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        mAEChargeFragment = new SDMAEChargeFragment();
        mAEScheduleFragment = new SDMAEScheduleFragment();
        mAEVehicleFragment = new SDMAEVehicleFragment();
        adapter.addFragment(mAEChargeFragment);
        adapter.addFragment(mAEScheduleFragment);
        adapter.addFragment(mAEVehicleFragment);
        // With three pages, a limit of 3 keeps every fragment alive when it is off screen, so no
        // page is torn down when it is swiped away.
        myPager.setOffscreenPageLimit(3);
        myPager.setAdapter(adapter);
        indicator.setViewPager(myPager);
    }

    private void initData() {
        // Paints the cached data first, so the pages are not empty while the non-forced status
        // request started below is pending.
        refreshAll();
        showProgressDialog();
        sendRefreshVehicleRequest(false);
    }

    private void refreshAll() {
        // Each part of the cache is checked on its own. A missing status leaves the charge and
        // vehicle pages as they are, and a missing schedule leaves the schedule page as it is.
        VehicleStatusRes vehicleStatusRes = UserInfo.getInstance().getVehicleStatus();
        if (null != vehicleStatusRes) {
            if (null != vehicleStatusRes.getVehicleStatus()) {
                mAEChargeFragment.refreshUI(vehicleStatusRes.getVehicleStatus());
                mAEVehicleFragment.refreshUI(vehicleStatusRes.getVehicleStatus());
            }
        }
        AEReservChargeInfoBase reservChargeInfoBase = UserInfo.getInstance().getScheduleResponse();
        if (null != reservChargeInfoBase) {
            mAEScheduleFragment.refreshUI(reservChargeInfoBase);
        }

    }

    /**
     * A null schedule shows the generic send-failure toast and does not clear the page.
     */
    private void refreshScheduleUI(AEReservChargeInfoBase reservChargeInfoBase) {
        if (reservChargeInfoBase != null) {
            mAEScheduleFragment.refreshUI(reservChargeInfoBase);
        } else {
            Toast.makeText(this, getString(R.string.remote_send_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null status shows the same send-failure toast; otherwise the charge and vehicle pages both
     * receive the inner status object.
     */
    private void refreshVehicleUI(VehicleStatusRes vehicleStatusRes) {
        if (vehicleStatusRes != null) {
            mAEChargeFragment.refreshUI(vehicleStatusRes.getVehicleStatus());
            mAEVehicleFragment.refreshUI(vehicleStatusRes.getVehicleStatus());
        } else {
            Toast.makeText(this, getString(R.string.remote_send_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDataReturn(ResponseBasicEvent msg) {
        super.onDataReturn(msg);
        // Replies are routed by action ID. Only the schedule and status actions are handled here;
        // other replies are left to the base class.
        if (msg.getActionID() == ActionType.VEHICLE_SCHEDULE.getValue()) {
            dismissProgressDialog();
            AEReservChargeInfoBase reservChargeInfoBase = new Gson().fromJson(msg.getPayload(), AEReservChargeInfoBase.class);
            if (null != reservChargeInfoBase) {
                refreshScheduleUI(reservChargeInfoBase);
            }
        } else if (msg.getActionID() == ActionType.VEHICLE_STATUS.getValue()) {
            dismissProgressDialog();
            VehicleStatusRes vehicleStatusRes = new Gson().fromJson(msg.getPayload(), VehicleStatusRes.class);
            if (null != vehicleStatusRes) {
                refreshVehicleUI(vehicleStatusRes);
            }
            // The schedule request is sent after every successful status reply, even when the
            // payload did not parse, so a status refresh is always followed by a schedule fetch.
            sendGetScheduleRequest();
        }
    }

    @Override
    protected void onDataFailed(ResponseBasicEvent msg) {
        super.onDataFailed(msg);
        // A failed status request still goes on to request the schedule, so the schedule page can
        // update when the status fails. A failed schedule request only closes the dialog.
        if (msg.getActionID() == ActionType.VEHICLE_STATUS.getValue()) {
            dismissProgressDialog();
            sendGetScheduleRequest();
        } else if (msg.getActionID() == ActionType.VEHICLE_SCHEDULE.getValue()) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onTimeout() {
        // A timeout shows the generic send-failure toast after the base class has handled it.
        super.onTimeout();
        Toast.makeText(this, getString(R.string.remote_send_fail), Toast.LENGTH_SHORT).show();
    }
}
