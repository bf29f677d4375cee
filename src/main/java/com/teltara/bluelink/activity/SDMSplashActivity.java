/*
 * Splash screen that starts the data listener service and then gates entry to the home screen. On
 * each resume it clears the app's notifications, listens for changes to the
 * "MyH_wear_transcription" capability and queries which nodes have it. When the query completes,
 * successful or not, or when the capability changes, a permission check is posted 1.5 s later. If
 * permissions are granted, a version request goes out. A VERSION success opens the home screen,
 * and a VERSION failure closes the splash after one second.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.service.DataListenerService;
import com.teltara.bluelink.util.LogTool;
import com.teltara.bluelink.util.PermissionUtil;

import java.util.Set;

public class SDMSplashActivity extends BaseActivity implements CapabilityClient.OnCapabilityChangedListener {

    /**
     * The last node found in a capability result; null when the query failed or no node reported
     * the capability.
     */
    private Node mAndroidPhoneNodeWithApp;

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent startService = new Intent(this, DataListenerService.class);
        // Started once per creation, before any capability or permission check runs.
        startService(startService);
    }

    @Override
    public void onResumeEqually() throws BaseException {
        super.onResumeEqually();
        NotificationManagerCompat.from(this).cancelAll();

        // Added on resume and removed on pause, so capability changes are handled only while this
        // screen is visible.
        Wearable.getCapabilityClient(this).addListener(this, "MyH_wear_transcription");
        checkIfPhoneHasApp();
    }

    @Override
    public void onPauseEqually() throws BaseException {
        super.onPauseEqually();

        Wearable.getCapabilityClient(this).removeListener(this, "MyH_wear_transcription");
    }


    private void checkIfPhoneHasApp() {
        Task<CapabilityInfo> capabilityInfoTask =
                Wearable.getCapabilityClient(this)
                        .getCapability(
                                "MyH_wear_transcription", CapabilityClient.FILTER_ALL);

        capabilityInfoTask.addOnCompleteListener(
                new OnCompleteListener<CapabilityInfo>() {
                    @Override
                    public void onComplete(Task<CapabilityInfo> task) {
                        if (task.isSuccessful()) {
                            LogTool.d("BaseActivity", "Capability request succeeded.");
                            CapabilityInfo capabilityInfo = task.getResult();
                            if (capabilityInfo != null) {
                                mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
                            }
                        } else {
                            LogTool.d("BaseActivity", "Capability request failed to return any results.");
                        }

                        // Runs on both branches, even with a null node, so the flow goes on
                        // whether or not a phone node was found.
                        verifyNode(mAndroidPhoneNodeWithApp);
                    }
                });
    }

    private void verifyNode(Node mAndroidPhoneNodeWithApp) {
        // The node argument is not read; each call posts its own delayed check, so the initial
        // query and any capability change can each schedule one.
        new Handler().postDelayed(this::checkPermissions, 1500);
    }

    private Node pickBestNodeId(Set<Node> nodes) {
        // Pick the last node in the set
        Node bestNodeId = null;
        LogTool.d("BaseActivity", "pickBestNodeId(): " + nodes);
        // Returns null for an empty set; which node comes last depends on the set's iteration
        // order.
        for (Node node : nodes) {
            bestNodeId = node;
        }
        return bestNodeId;
    }


    /**
     * call this in the main thread
     */
    public void checkPermissions() {
        // Check Permission's are required or Not
        try {
            // A false result closes the splash, and so does any exception thrown while checking;
            // only true moves on to the version request.
            PermissionUtil .checkPermissions(this, aBoolean -> {
                LogTool.i("PermissionUtil", "Boolean: " + aBoolean);
                if (aBoolean) {
                    sendGetVersionInfoRequest();

                } else {
                    finish();
                }
            });

        } catch (Exception e) {
            LogTool.w("", e.getMessage(), e);
            finish();
        }

    }


    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNode(mAndroidPhoneNodeWithApp);
    }


    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);
        // Compares the raw action ID, so replies for other actions reach only the base handler.
        if (event.getActionID() == ActionType.VERSION.getValue()) {
            startActivity(new Intent(this, SDMHomeActivity.class));

            finish();
        }
    }

    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);
        if (event.getActionID() == ActionType.VERSION.getValue()) {
            // Closing is delayed 1000 ms after the base failure handling has run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }
}
