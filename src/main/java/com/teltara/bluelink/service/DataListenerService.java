/*
 * Runs as a sticky background service that listens for string messages on a wearable data channel,
 * decodes each one into a ResponseBasicEvent, and handles it in two steps. First, filterActionData
 * stores successful payloads in the UserInfo singleton and shared preferences and posts an
 * enrollment notice on RxBus. Then needNotificationAction uses the action's enum ordinal to decide
 * whether to show a system notification or forward a parking message. Notifications open an
 * activity chosen by getIntent, which reads the vehicle data that was just stored, so the store
 * step must run before the notify step.
 */
package com.teltara.bluelink.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.AEReservChargeInfoBase;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseAction;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.dalsania.servermodule.model.wear.VehicleGenerationResponse;
import com.dalsania.servermodule.model.wear.VehicleSelectedResponse;
import com.dalsania.servermodule.model.wear.WeatherResponse;
import com.teltara.bluelink.R;
import com.teltara.bluelink.activity.SDMAEVehicleActivity;
import com.teltara.bluelink.activity.SDMFindMyCarActivity;
import com.teltara.bluelink.activity.SDMHomeActivity;
import com.teltara.bluelink.activity.SDMVehicleStatusActivity;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.parkingmeter.ParkingMessenger;
import com.teltara.bluelink.util.EVCalculateUtil;
import com.teltara.bluelink.util.Util;
import com.teltara.bluelink.util.feature.FeatureUtil;
import com.teltara.commonlib.wear.WearDataConnectClient;
import com.teltara.commonlib.wear.WearDataConnectClientCallback;

import java.util.Objects;

public class DataListenerService extends Service implements WearDataConnectClientCallback {

    /**
     * Request code for every PendingIntent built here; with FLAG_UPDATE_CURRENT, the shared code
     * means each new notification replaces the extras of the earlier pending intent.
     */
    private static final int MESSAGE_ID = 0x10;
    private static final String TAG = "DataListenerService";
    /**
     * Single notification id used by buildNotification, so each new notification replaces the one
     * already shown instead of stacking.
     */
    public static final int NOTIFY_TAG = 0x10;
    private WearDataConnectClient wearDataConnectClient;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a fresh client; unregistering the old one first keeps a
        // repeated start from leaving two listeners that would each handle every message.
        if (wearDataConnectClient != null) {
            wearDataConnectClient.unregister();
        }
        wearDataConnectClient = new WearDataConnectClient(this);
        wearDataConnectClient.setCallback(this);
        wearDataConnectClient.setDataReceivePath("/bus_outbound_path");
        wearDataConnectClient.putKey("bus_outbound_data_key");
        wearDataConnectClient.register();
        // START_STICKY asks the system to recreate the service after it is killed, so listening
        // resumes without a new explicit start.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        wearDataConnectClient.unregister();
        super.onDestroy();
    }

    /**
     * Applies only events whose response code maps to OK; failed responses leave all stored state
     * unchanged. Each case deserializes the JSON payload with Gson into the type for that action,
     * and action types without a case are ignored.
     */
    private void filterActionData(ResponseBasicEvent response) {
        if (response == null) return;
        
        if (ResponseAction.OK != ResponseAction.valueOf(response.getResponseCode())) {
            return;
        }
        Gson gson = new Gson();
        switch (ActionType.valueOf(response.getActionID())) {
            case VEHICLE_STATUS: {
                if (response.getPayload() != null) {
                    UserInfo.getInstance().setVehicleStatus(gson.fromJson(response.getPayload(), VehicleStatusRes.class));
                }
                break;
            }
            case VEHICLE_SCHEDULE: {
                if (response.getPayload() != null) {
                    UserInfo.getInstance().setScheduleResponse(gson.fromJson(response.getPayload(), AEReservChargeInfoBase.class));
                }
                break;
            }
            case GET_ENROLLMENT: {
                if (response.getPayload() != null) {
                    VehicleGenerationResponse vehicleGenerationResponse = gson.fromJson(response.getPayload(), VehicleGenerationResponse.class);
                    UserInfo.getInstance().setEnrollmentResponse(vehicleGenerationResponse.getVehicleResponse());
                    if (vehicleGenerationResponse.getSelectedVehicle() != null) {
                        UserInfo.getInstance().setSelectedVehicleDetail(vehicleGenerationResponse.getSelectedVehicle());
                    }
                    // The raw feature response and the reconciled feature holder built from it are
                    // both stored in the normal shared preferences.
                    SharePreferenceHelper.getNormalSharePreference().setFeatureResponse(vehicleGenerationResponse.getFeatureResponse());
                    SharePreferenceHelper.getNormalSharePreference().setFeatureHolder(FeatureUtil.reconcileFeatures(vehicleGenerationResponse.getFeatureResponse()));
                    // Tells subscribers to this string that enrollment data changed; the same
                    // notice is posted after a vehicle selection and after logout.
                    RxBus.getDefault().post("com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY");
                }
                break;
            }
            case VEHICLE_SELECT: {
                if (response.getPayload() != null) {
                    VehicleSelectedResponse vehicleSelectedResponse = gson.fromJson(response.getPayload(), VehicleSelectedResponse.class);
                    // The notice is posted only when a vehicle detail actually arrived, so a
                    // selection payload without one changes nothing.
                    if (vehicleSelectedResponse.getEnrolledVehicleDetail() != null) {
                        UserInfo.getInstance().setSelectedVehicleDetail(vehicleSelectedResponse.getEnrolledVehicleDetail());
                        RxBus.getDefault().post("com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY");
                    }
                }
                break;
            }
            case GET_WEATHER: {
                if (response.getPayload() != null) {
                    WeatherResponse weatherResponse = gson.fromJson(response.getPayload(), WeatherResponse.class);
                    UserInfo.getInstance().setWeatherResponse(weatherResponse);
                }
                break;
            }
            // Logout needs no payload: user info is reset and listeners are notified even when the
            // payload is null.
            case LOGOUT: {
                UserInfo.getInstance().resetUserInfo();
                RxBus.getDefault().post("com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY");
                break;
            }
        }
    }

    /**
     * Unlike filterActionData, this runs whatever the response code is. Routing depends on enum
     * ordinals, so reordering or inserting constants in ActionType changes which branch an action
     * takes. Ordinals not listed do nothing.
     */
    private void needNotificationAction(ResponseBasicEvent response) {
        if (response == null) return;
        // Actions are grouped by their ActionType ordinal
        int ordinal = ActionType.valueOf(response.getActionID()).ordinal();
        switch (ordinal) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28: {
                // These ordinals produce a notification only when the app is not in the
                // foreground, whereas ordinal 29 always notifies.
                if (!Util.isAppOnForeground(this)) {
                    buildNotification(response);
                }
                break;
            }
            case 29: {
                buildNotification(response);
                break;
            }
            case 11:
            case 19: {
                // Parking actions get no notification; instead, the action's enum name is posted
                // on RxBus inside a ParkingMessenger.
                ParkingMessenger messenger = new ParkingMessenger();
                messenger.setAction(String.valueOf(ActionType.valueOf(response.getActionID())));
                RxBus.getDefault().post(messenger);
                break;
            }
        }
    }

    // Posts a local notification for the event
    private void buildNotification(ResponseBasicEvent response) {
        // Events without message text produce no notification at all.
        if (response.getMessage() != null) {
            Intent intent = getIntent(response.getActionID(), response.getPayload());
            String title = getString(R.string.app_myhyundai_name);
            Notification.Builder builder = buildBasicNotification(title, response.getMessage(), intent);

            Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
            wearableExtender.setContentAction(0);
            wearableExtender.setHintHideIcon(false);
            wearableExtender.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.shape_trans_bg));
            // Turns on default sound and vibration; the wearable extender keeps the icon visible
            // and uses a drawable resource as its background.
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.extend(wearableExtender);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFY_TAG, builder.build());
        }
    }

    private Notification.Builder buildBasicNotification(String title, String text, Intent intent) {
        return new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(this, MESSAGE_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    /**
     * Maps an action id to the activity a notification opens. Vehicle status opens one of two
     * status screens, depending on whether the stored selected vehicle reports EV status E.
     * Geo-address and car-finder open the finder screen with the raw payload as the FMCResponse
     * extra. Everything else opens the home screen.
     */
    private Intent getIntent(int actionID, String payload) {
        Intent intent = new Intent();
        if (actionID == ActionType.VEHICLE_STATUS.getValue()) {
            Class homeClass = EVCalculateUtil.isAEVehicle() ? SDMAEVehicleActivity.class : SDMVehicleStatusActivity.class;
            intent.setClass(this, homeClass);
        } else if (actionID == ActionType.GET_GEO_ADDRESS.getValue() || actionID == ActionType.CAR_FINDER.getValue()) {
            intent.setClass(this, SDMFindMyCarActivity.class);
            intent.putExtra("FMCResponse", payload);
        } else if (actionID == ActionType.FINISH_PARKING_METER.getValue() ) {
            intent.setClass(this, SDMHomeActivity.class);
        } else if (actionID == ActionType.VERSION.getValue()) {
                // open the app's store page
                Uri uri = Uri.parse("market://details?id=com.teltara.bluelink");
                Intent intentRef = new Intent(Intent.ACTION_VIEW, uri);
                intentRef.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Returned early, so the store intent keeps only FLAG_ACTIVITY_NEW_TASK and gets
                // neither the FromService extra nor CLEAR_TOP.
                return intentRef;
        } else {
            intent.setClass(this, SDMHomeActivity.class);
            
        }
        intent.putExtra("FromService", true);
        // setFlags replaces any earlier flags; CLEAR_TOP brings an existing instance of the target
        // activity forward by finishing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onStringDataReceived(String key, String value) {
        // Messages under any other key are ignored; the parsed event goes to both handlers in this
        // fixed order.
        if (Objects.equals(key, "bus_outbound_data_key")) {
            ResponseBasicEvent response = ResponseBasicEvent.toEvent(value);
            filterActionData(response);
            needNotificationAction(response);
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {

    }
}
