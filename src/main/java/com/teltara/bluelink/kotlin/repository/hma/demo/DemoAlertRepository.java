/*
 * Stands in for a server-backed AlertRepository by answering every alert call locally with canned
 * data. Each create and update method ignores its arguments and returns a successful-looking
 * response whose body is an empty JSON object. Each get method passes the expected response class,
 * a RemoteTypeAction and the coroutine continuation to a new HMADemoDataFactory, which produces
 * the result. The class holds no fields, so calls share no state and may come in any order.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

import com.dalsania.servermodule.model.AlertStatusEnum;
import com.dalsania.servermodule.model.VehicleSwitchStatusItem;
import com.dalsania.servermodule.model.request.AlertCurfewRequest;
import com.dalsania.servermodule.model.request.AlertGeoRequest;
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest;
import com.dalsania.servermodule.model.request.AlertSpeedRequest;
import com.dalsania.servermodule.model.request.AlertValetRequest;
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse;
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse;
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse;
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse;
import com.dalsania.servermodule.model.response.ValetAlertGetResponse;
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.kotlin.repository.hma.AlertRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Has no fields, so one instance can serve any number of callers at once.
 */
public final class DemoAlertRepository implements AlertRepository {
    @Override
    public Object createCurfewAlert(UserInfo user, AlertCurfewRequest curfewRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // Returning a finished value instead of suspending hands the result straight back to the
        // calling coroutine. The user and request are never read, so any input, even an invalid
        // one, gets the same reply.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object createGeofenceAlert(UserInfo user, AlertGeoRequest geoRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // A new body is built on each call because an OkHttp ResponseBody can be consumed only
        // once. A shared instance would be empty for every caller after the first.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object createSpeedAlert(UserInfo user, AlertSpeedRequest speedRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // Same empty JSON reply as the other create methods, whatever speed values the request
        // holds.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object createSpeedEmptyAlert(UserInfo user, AlertSpeedEmptyRequest speedEmptyRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // The empty-speed request is ignored like the full one, so both calls give identical
        // results.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object createValetAlert(UserInfo user, AlertValetRequest valetRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object updateNotificationAlert(UserInfo user, NotificationAlertGetResponse notificationRequest, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // The submitted notification settings are dropped, and nothing here passes them to the
        // factory. A later getNotificationAlert therefore cannot show them.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object updateVehicleSwitchStatus(UserInfo user, ArrayList<VehicleSwitchStatusItem> state, Continuation<? super CommonResponse<ResponseBody>> coroutine) {
        // The switch states in the list are discarded. getVehicleSwitchStatus gives the factory
        // only a class and an action, so it cannot reflect this update.
        return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
    }

    @Override
    public Object getAlertStatus(UserInfo user, Continuation<? super CommonResponse<AlertStatusEnum>> coroutine) {
        // The continuation is handed to the factory, so whether this call suspends depends on the
        // factory. This action differs from the one getVehicleSwitchStatus uses, and the two must
        // not be swapped.
        return new HMADemoDataFactory().execute(AlertStatusEnum.class, RemoteTypeAction.GET_STATUSDOWNLOAD_ALERTS, coroutine);
    }

    @Override
    public Object getCurfewAlert(UserInfo user, Continuation<? super CommonResponse<CurfewAlertGetResponse>> coroutine) {
        return new HMADemoDataFactory().execute(CurfewAlertGetResponse.class, RemoteTypeAction.GET_CURFEW_ALERTS, coroutine);
    }

    @Override
    public Object getGeofenceAlert(UserInfo user, Continuation<? super CommonResponse<GeofenceAlertGetResponse>> coroutine) {
        // The class literal must match the generic type in the continuation; a mismatch would fail
        // only when the caller reads the result.
        return new HMADemoDataFactory().execute(GeofenceAlertGetResponse.class, RemoteTypeAction.GET_GEOFENCE_ALERTS, coroutine);
    }

    @Override
    public Object getNotificationAlert(UserInfo user, Continuation<? super CommonResponse<NotificationAlertGetResponse>> coroutine) {
        return new HMADemoDataFactory().execute(NotificationAlertGetResponse.class, RemoteTypeAction.GET_NOTIFICATION_ALERTS, coroutine);
    }

    @Override
    public Object getSpeedAlert(UserInfo user, Continuation<? super CommonResponse<SpeedAlertGetResponse>> coroutine) {
        // Each get call creates its own factory, so no factory state carries over between calls.
        return new HMADemoDataFactory().execute(SpeedAlertGetResponse.class, RemoteTypeAction.GET_SPEED_ALERTS, coroutine);
    }

    @Override
    public Object getValetAlert(UserInfo user, Continuation<? super CommonResponse<ValetAlertGetResponse>> coroutine) {
        return new HMADemoDataFactory().execute(ValetAlertGetResponse.class, RemoteTypeAction.GET_VALET_ALERTS, coroutine);
    }

    @Override
    public Object getVehicleSwitchStatus(UserInfo user, Continuation<? super CommonResponse<VehicleSwitchStatusRes>> coroutine) {
        // Uses GET_STATUS_ALERTS, the switch-status action, not the action used by getAlertStatus.
        return new HMADemoDataFactory().execute(VehicleSwitchStatusRes.class, RemoteTypeAction.GET_STATUS_ALERTS, coroutine);
    }
}
